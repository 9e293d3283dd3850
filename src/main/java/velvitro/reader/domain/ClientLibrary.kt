package velvitro.reader.domain

/** A partner library; clientId is the id the library's services know it by. */
data class ClientLibrary(val id: String, val name: String, val clientId: String)
