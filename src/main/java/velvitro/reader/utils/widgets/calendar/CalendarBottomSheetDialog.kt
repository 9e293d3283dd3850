/*
 * A bottom sheet with a date picker that opens on initialDate and blocks days before now. Save
 * passes the chosen day to onDateSelected, keeping initialDate's time of day, and then closes the
 * sheet. Cancel only closes it.
 */
package velvitro.reader.utils.widgets.calendar

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.databinding.DatePickerDialogBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/** The phone's date picker sheet, opened on initialDate (epoch milliseconds); save hands the chosen day on. */
class CalendarBottomSheetDialog(
    private val onDateSelected: (Long) -> Unit,
    private val initialDate: Long
) : BottomSheetDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DatePickerDialogBinding.inflate(inflater, container, false)
        CalendarPicker.show(binding.datePicker, initialDate)
        binding.confirmButton.setOnClickListener {
            // With initialDate at 14:30 and 5 March picked, the result is 5 March at 14:30 in
            // epoch milliseconds.
            onDateSelected(CalendarPicker.selectedDate(binding.datePicker, initialDate))
            dismiss()
        }
        binding.cancelButton.setOnClickListener { dismiss() }
        return binding.root
    }
}
