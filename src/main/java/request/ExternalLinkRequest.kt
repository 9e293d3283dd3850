package request

data class ExternalLinkRequest(val patronId: String, val recordId: String, val url: String)
