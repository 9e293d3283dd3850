package velvitro.reader.utils.network.exceptions

import com.google.gson.JsonParser
import retrofit2.HttpException

/** A request the server answered with an error. */
class ResponseException(message: String?, val errorBody: String?) : Exception(message)

/** The server's refusal with its reason, the body's "error" text, else the HTTP status line. */
fun HttpException.withServerReason(): ResponseException {
    val body = response()?.errorBody()?.string()
    return ResponseException(runCatching { JsonParser.parseString(body).asJsonObject["error"].asString }.getOrNull() ?: message(), body)
}
