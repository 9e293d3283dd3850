package bh

import loans.Loan

/** Finds the signed-in patron's loan of an item among the loans last fetched from the server. */
class LoanChecker {

    fun findLoan(itemId: String): Loan? = loans.find { it.recordId == itemId }

    companion object {
        /** The patron's loans as last fetched; the history refreshes them with each page. */
        @Volatile
        var loans: List<Loan> = emptyList()
    }
}
