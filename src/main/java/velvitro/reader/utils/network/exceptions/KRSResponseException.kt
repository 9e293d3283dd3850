package velvitro.reader.utils.network.exceptions

/** An error the library's loan service answered, with its message for the patron. */
class KRSResponseException(message: String?) : Exception(message)
