package model

data class History(val recordId: String, val title: String, val format: String,
                   val checkoutDate: String, val returnDate: String)
