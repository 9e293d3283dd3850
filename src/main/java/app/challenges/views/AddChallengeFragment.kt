/*
 * Shows a form for creating a reading challenge, binding its layout to AddChallengeViewModel and
 * reacting to two kinds of output from it. One-shot LiveData events open the end-date calendar,
 * show info dialogs, log analytics, cancel, or report a generic error. The viewState flow drives
 * updateUI, which marks an invalid field or closes the screen on success. The spinner, text
 * watchers and observers are set up in onViewCreated, and each text watcher switches its field
 * back to the active background as soon as the user types, undoing any error highlight.
 * isCalendarShowing stops a second tablet calendar from opening over the first.
 */
package app.challenges.views

import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.databinding.FragmentAddChallengeBinding
import com.velvitro.bibliotheek.R
import utils.ColorUtils
import challenge.ChallengeTimeUnit
import java.util.Calendar
import kotlinx.coroutines.flow.collect
import analytics.Analytics
import velvitro.reader.base.view.App
import velvitro.reader.main.BaseScopeFragment
import velvitro.reader.utils.widgets.calendar.CalendarBottomSheetDialog
import velvitro.reader.utils.widgets.calendar.CalendarTabletDialog
import velvitro.reader_kotlin.ui.challenges.viewmodels.AddChallengeViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import validation.FieldError
import adapters.SpinnerSelectionAdapter

class AddChallengeFragment : BaseScopeFragment() {

    /**
     * Called only on SuccessState, just before navigating back; while null, success only navigates
     * back.
     */
    private var onCloseListener: (() -> Unit)? = null
    /**
     * Only the tablet branch of showCalendarDialog sets this flag, and only that dialog's two
     * listener callbacks clear it.
     */
    private var isCalendarShowing = false

    private val viewModel: AddChallengeViewModel by viewModel()

    private lateinit var frequencyAdapter : SpinnerSelectionAdapter
    private lateinit var binding: FragmentAddChallengeBinding

    companion object {
        fun newInstance(): AddChallengeFragment
        {
            return AddChallengeFragment()
        }
    }

    /**
     * Returns the calendar's initial selection in epoch millis: now plus one step of the selected
     * frequency. For example, WEEK gives now plus seven days. MONTH keeps the day of month where
     * it can, but Calendar.add clamps it, so the 31st before a 30-day month becomes the 30th.
     */
    private fun computeDefaultEndDate(): Long {
        val calendarOfToday =  Calendar.getInstance()
        val frequency = viewModel.frequencySelected
        frequency?.let {
            when(frequency){
                ChallengeTimeUnit.DAY -> calendarOfToday.add(Calendar.DAY_OF_YEAR, 1)
                ChallengeTimeUnit.WEEK -> calendarOfToday.add(Calendar.WEEK_OF_YEAR, 1)
                ChallengeTimeUnit.MONTH -> calendarOfToday.add(Calendar.MONTH, 1)
                else -> return Calendar.getInstance().timeInMillis
            }
        }?: run {
            // No frequency has been picked yet, so the dialog opens on the current moment.
            return Calendar.getInstance().timeInMillis
        }
        return calendarOfToday.timeInMillis
    }

    /**
     * Spinner entries come from the spinner_frequency string array. The closed spinner and its
     * drop-down list use different item layouts.
     */
    private fun setupFrequencySpinner(){
        frequencyAdapter = SpinnerSelectionAdapter(App.getContext(), R.layout.spinner_view_text_item,
            resources.getStringArray(R.array.spinner_frequency))
        frequencyAdapter.setDropDownViewResource(R.layout.spinner_drop_view_text_item)
        with(binding) {
            spinnerFrequency.adapter = frequencyAdapter
        }
    }

    /**
     * All three watchers act only in onTextChanged, so any edit, even one that clears the text,
     * restores the active background set over the error background from updateUI.
     */
    private fun setupTextWatchers(){
        binding.textboxNameChallenge.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable) {

            }

            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
                binding.textboxNameChallenge.setBackgroundResource(R.drawable.text_box_rectangle_active)
            }

        })
        binding.textboxNumerToReadValue.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable) {

            }

            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
                binding.textboxNumerToReadValue.setBackgroundResource(R.drawable.text_box_rectangle_active)
            }

        })
        binding.textboxNumerValueCheckouts.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable) {

            }

            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
                binding.textboxNumerValueCheckouts.setBackgroundResource(R.drawable.text_box_rectangle_active)
            }

        })
    }

    /**
     * Each observer compares with true, so a null from getContentIfNotHandled or a false payload
     * does nothing.
     */
    private fun observeViewModel(){
        viewModel.showCalendar.observe(viewLifecycleOwner) { event ->
            if (event.getContentIfNotHandled() == true) {
                showCalendarDialog()
            }
        }

        // The three info observers share the same title, accept button and analytics event name.
        // They differ only in the message resource, and the button simply dismisses the dialog.
        viewModel.showInfoCheckoutTitlesChallenge.observe(viewLifecycleOwner) { event ->
            if (event.getContentIfNotHandled() == true) {
                Analytics.getInstance().trackEvent("EVENT_CHALLENGES_INFO")
                showDialog(R.string.CHALLENGES_JOIN, R.string.CHALLENGES_INFO_TYPE_CHECKOUTS, R.string.REUSABLE_KEY_ACCEPT) { dialogInterface: DialogInterface, _ ->
                    dialogInterface.dismiss()
                }
            }
        }

        viewModel.showInfoReadingTimeChallenge.observe(viewLifecycleOwner) { event ->
            if (event.getContentIfNotHandled() == true) {
                Analytics.getInstance().trackEvent("EVENT_CHALLENGES_INFO")
                showDialog(R.string.CHALLENGES_JOIN, R.string.CHALLENGES_INFO_TYPE_HOURS, R.string.REUSABLE_KEY_ACCEPT) { dialogInterface: DialogInterface, _ ->
                    dialogInterface.dismiss()
                }
            }
        }

        viewModel.showInfoTitlesReadChallenge.observe(viewLifecycleOwner) { event ->
            if (event.getContentIfNotHandled() == true) {
                Analytics.getInstance().trackEvent("EVENT_CHALLENGES_INFO")
                showDialog(R.string.CHALLENGES_JOIN, R.string.CHALLENGES_INFO_TYPE_TITLES, R.string.REUSABLE_KEY_ACCEPT) { dialogInterface: DialogInterface, _ ->
                    dialogInterface.dismiss()
                }
            }
        }

        // The cancel event is logged before the back press, while the fragment is still attached.
        viewModel.cancelPressed.observe(viewLifecycleOwner){ event ->
            if (event.getContentIfNotHandled() == true) {
                Analytics.getInstance().trackEvent("EVENT_CANCEL_CHALLENGE_CREATION")
                requireActivity().onBackPressed()
            }
        }

        viewModel.showGenericError.observe(viewLifecycleOwner){ event ->
            if (event.getContentIfNotHandled() == true) {
                showErrorDialog(R.string.REUSABLE_KEY_GENERIC_ERROR)
            }
        }
    }

    /**
     * Nothing opens if the activity is gone or finishing. On tablets, nothing opens while a tablet
     * calendar is already showing. currentCalendar holds epoch millis, not a Calendar.
     */
    private fun showCalendarDialog() {
        if (activity != null && !activity!!.isFinishing && !isCalendarShowing) {
            val currentCalendar = computeDefaultEndDate()
            if (ColorUtils.isTablet()) {
                // The flag is set before show, so a repeated showCalendar event that arrives while
                // the dialog is up is ignored.
                isCalendarShowing = true
                val dialogTablet = CalendarTabletDialog(object : CalendarTabletDialog.Listener {
                    override fun onDateSelected(dateSelected: Long) {
                        isCalendarShowing = false
                        viewModel.setEndDateValue(dateSelected)
                    }

                    override fun onCancel() {
                        isCalendarShowing = false
                    }
                }, currentCalendar)
                // The dialog is not cancelable, so it can only close through its own controls,
                // which lead to onDateSelected or onCancel and reset the flag.
                dialogTablet.isCancelable = false
                dialogTablet.show(activity!!.supportFragmentManager, "Dialog")
            } else {
                // The phone sheet gets only a selection callback, and isCalendarShowing is not
                // touched on this path.
                val dialog = CalendarBottomSheetDialog(
                    { endTimeMillis ->
                        viewModel.setEndDateValue(endTimeMillis)
                    }, currentCalendar)
                dialog.isCancelable = false
                dialog.show(activity!!.supportFragmentManager, "Dialog")
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // attachToRoot is false because the fragment framework adds the returned root to the
        // container itself.
        binding = FragmentAddChallengeBinding.inflate(inflater, container, false)
        binding.viewModel = viewModel
        binding.lifecycleOwner = this

        return binding.root
    }

    override fun onDestroyView() {
        // Unbinding before super detaches the binding from the view model's observables while the
        // view still exists.
        binding.unbind()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The block runs only once the lifecycle is STARTED, after onViewCreated returns. The
        // spinner, watchers and observers are therefore in place before the first updateUI, and
        // collection pauses while the view is stopped and ends with it.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.viewState.collect {state ->
                updateUI(state)
            }
        }
        // These run synchronously, before the launched block can collect its first state.
        setupFrequencySpinner()
        setupTextWatchers()
        observeViewModel()
    }

    /**
     * InitialState changes nothing. Both error states show the same creation-error dialog.
     * SpecificError also highlights the offending field, and SuccessState closes the screen.
     */
    fun updateUI(viewState: AddChallengeViewModel.ViewState) {
        when (viewState) {
            AddChallengeViewModel.ViewState.InitialState -> {}
            is AddChallengeViewModel.ViewState.GenericError ->{
                showErrorDialog(R.string.CHALLENGES_CREATION_ERROR)
            }
            is AddChallengeViewModel.ViewState.SpecificError ->{
                showErrorDialog(R.string.CHALLENGES_CREATION_ERROR)
                // Text fields get focus plus the error background. The end-date label gets only
                // the background, since it is filled through the calendar, not by typing.
                when(viewState.error.field){
                    FieldError.Checkouts -> {
                        binding.textboxNumerValueCheckouts.requestFocus()
                        binding.textboxNumerValueCheckouts.setBackgroundResource(R.drawable.text_box_rectangle_error)
                    }
                    FieldError.Titles -> {
                        binding.textboxNameChallenge.requestFocus()
                        binding.textboxNameChallenge.setBackgroundResource(R.drawable.text_box_rectangle_error)
                    }
                    FieldError.Hours ->{
                        binding.textboxNumerToReadValue.requestFocus()
                        binding.textboxNumerToReadValue.setBackgroundResource(R.drawable.text_box_rectangle_error)
                    }
                    FieldError.EndDate -> binding.dateLabel.setBackgroundResource(R.drawable.text_box_rectangle_error)
                }
            }
            AddChallengeViewModel.ViewState.SuccessState ->{
                // The listener runs before onBackPressed, so the caller hears of success before
                // this fragment is popped.
                onCloseListener?.let { it() }
                requireActivity().onBackPressed()
            }
        }
    }

    /**
     * Passing null removes a previously set listener.
     */
    fun setOnCloseListener(callBack: (() -> Unit)?) {
        onCloseListener = callBack
    }
}
