/*
 * Shows a single-choice list from challenges_history_filter with the current type checked, passes
 * the tapped type to the listener set beforehand, and closes.
 */
package app.challenges.views

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.velvitro.bibliotheek.R
import velvitro.reader_kotlin.ui.challenges.viewmodels.HistoryChallengesViewModel.HistoryType

/** The phone's history filter menu: all challenges, the patron's own or the library's. */
class FilterDialog(private val selected: HistoryType) : DialogFragment() {

    private var onTypeSelected: ((HistoryType) -> Unit)? = null

    fun setOnTypeSelectedListener(listener: (HistoryType) -> Unit) {
        onTypeSelected = listener
    }

    /**
     * Rows are matched to HistoryType by ordinal, so the array must list its rows in the enum's
     * order. Here, which is the index of the tapped row.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = AlertDialog.Builder(requireContext())
        .setTitle(R.string.CHALLENGES_FILTER)
        .setSingleChoiceItems(R.array.challenges_history_filter, selected.ordinal) { dialog, which ->
            onTypeSelected?.invoke(HistoryType.values()[which])
            dialog.dismiss()
        }
        .create()
}
