package velvitro.reader.domain.login

/** The token pair a login returns. */
data class LoginOtk(val accessToken: String, val refreshToken: String)
