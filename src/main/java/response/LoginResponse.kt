package response

data class LoginResponse(val accessToken: String, val refreshToken: String)
