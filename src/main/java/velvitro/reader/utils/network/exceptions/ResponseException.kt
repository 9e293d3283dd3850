package velvitro.reader.utils.network.exceptions

/** A request the server answered with an error. */
class ResponseException(message: String?, val errorBody: String?) : Exception(message)
