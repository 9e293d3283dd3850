package response

data class CarrouselResponse(val id: String, val title: String, val layout: String, val records: List<RecordResponse>)
