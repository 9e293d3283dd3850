/*
 * Shows a loan's start and end dates, formatted into one localized text, in an information message
 * dialog.
 */
package loandetails

import android.content.Context
import messages.MessageDialog
import com.velvitro.bibliotheek.R

/** The dates a loan started and ends. */
class LoanDialog(private val context: Context, private val startDate: String, private val endDate: String) {

    fun show() = MessageDialog(context, context.getString(R.string.MENU_POPUP_INFORMATION_LABEL),
        context.getString(R.string.LIBRARY_LOAN_DATES, startDate, endDate)).show()
}
