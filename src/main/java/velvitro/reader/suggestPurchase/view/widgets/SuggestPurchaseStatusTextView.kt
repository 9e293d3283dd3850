/*
 * Turns a status name into a localized label. setStatus looks up the PurchaseStatus constant with
 * exactly that name and sets that constant's string resource as the text.
 */
package velvitro.reader.suggestPurchase.view.widgets

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.velvitro.bibliotheek.R
import purchase.PurchaseStatus

/** Shows a purchase suggestion's status, given by its PurchaseStatus name, as a label. */
class SuggestPurchaseStatusTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {

    fun setStatus(status: String) {
        setText(
            when (PurchaseStatus.valueOf(status)) {
                PurchaseStatus.PENDING -> R.string.SUGGEST_PURCHASE_STATUS_PENDING
                PurchaseStatus.ACCEPTED -> R.string.SUGGEST_PURCHASE_STATUS_ACCEPTED
                PurchaseStatus.REJECTED -> R.string.SUGGEST_PURCHASE_STATUS_REJECTED
            }
        )
    }
}
