package velvitro.reader.main.model.network.response

/** The library's footer, as HTML. */
data class FooterResponse(val html: String = "")
