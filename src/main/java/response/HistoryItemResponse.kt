package response

data class HistoryItemResponse(val recordId: String, val title: String, val format: String,
                               val checkoutDate: String, val returnDate: String)
