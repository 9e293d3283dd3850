package velvitro.reader.domain.login

/** The token pair a login returns, and the patron signed in when the server names one. */
data class LoginOtk(val accessToken: String, val refreshToken: String, val patronId: String? = null)
