package app.challenges.views

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.velvitro.bibliotheek.R
import velvitro.reader_kotlin.ui.challenges.viewmodels.HistoryChallengesViewModel.Filter

/** The tablet's history filter: all challenges, the patron's own or the library's. */
class HistoryFilterDialog(private val selected: Filter) : DialogFragment() {

    private var onFilterSelected: ((Filter) -> Unit)? = null

    fun setOnFilterSelectedListener(listener: (Filter) -> Unit) {
        onFilterSelected = listener
    }

    /**
     * The row index maps to Filter by ordinal, so the array must list its rows in the enum's
     * order. The lambda reads the listener at tap time, so a listener set after the dialog shows
     * still gets later taps.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = AlertDialog.Builder(requireContext())
        .setTitle(R.string.CHALLENGES_FILTER)
        .setSingleChoiceItems(R.array.challenges_history_filter, selected.ordinal) { dialog, which ->
            onFilterSelected?.invoke(Filter.values()[which])
            dialog.dismiss()
        }
        .create()
}
