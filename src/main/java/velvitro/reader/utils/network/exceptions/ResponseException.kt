package velvitro.reader.utils.network.exceptions

import com.google.gson.JsonParser
import retrofit2.HttpException

/** A request the server answered with an error. */
class ResponseException(message: String?, val errorBody: String?) : Exception(message)

/** The reason the server gives, in its answer's "error", for refusing a request; null without one. */
fun HttpException.serverReason(): String? = response()?.errorBody()?.string()
    ?.let { runCatching { JsonParser.parseString(it).asJsonObject["error"]?.asString }.getOrNull() }

/** The server's refusal with its reason, else the HTTP status line. */
fun HttpException.withServerReason(): ResponseException = ResponseException(serverReason() ?: message(), null)
