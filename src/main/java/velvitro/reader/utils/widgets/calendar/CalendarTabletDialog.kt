/*
 * The tablet dialog version of the same picker. It shares its setup and read-back with
 * CalendarPicker but reports through a Listener, which hears both the chosen date and a cancel.
 */
package velvitro.reader.utils.widgets.calendar

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.databinding.DatePickerDialogBinding

/** The tablet's date picker dialog, opened on initialDate (epoch milliseconds). */
class CalendarTabletDialog(
    private val listener: Listener,
    private val initialDate: Long
) : DialogFragment() {

    interface Listener {
        fun onDateSelected(dateSelected: Long)
        fun onCancel()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DatePickerDialogBinding.inflate(inflater, container, false)
        CalendarPicker.show(binding.datePicker, initialDate)
        binding.confirmButton.setOnClickListener {
            // Only the year, month and day come from the picker; the hour and minute stay as they
            // were in initialDate.
            listener.onDateSelected(CalendarPicker.selectedDate(binding.datePicker, initialDate))
            dismiss()
        }
        // Only this button calls listener.onCancel, so closing the dialog any other way reports
        // nothing.
        binding.cancelButton.setOnClickListener {
            listener.onCancel()
            dismiss()
        }
        return binding.root
    }
}
