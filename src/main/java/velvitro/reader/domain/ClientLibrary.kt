package velvitro.reader.domain

/**
 * A partner library; clientId is the id the library's services know it by. showNubePlayer: the
 * library plays loans in its cloud player; isOnloadComplete: that player has loaded.
 */
data class ClientLibrary(val id: String, val name: String, val clientId: String,
                         val showNubePlayer: Boolean = false, val isOnloadComplete: Boolean = false)
