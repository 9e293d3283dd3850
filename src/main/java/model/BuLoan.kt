package model

/** The result of a checkout or a return: key is the loan's id. */
data class BuLoan(val key: String, val recordId: String, val endDate: String)
