/*
 * Converts one Challenge into observable display values for an active-challenge list item. The
 * public entry point is bind, which calls the private setters one after another, and each setter
 * writes its own LiveData. The description string is chosen in three steps: first by time unit,
 * then by challenge type, then by whether the amount is singular. The remaining-days label is
 * computed from the wall clock at the moment of binding. The plain progressBarMax var sits beside
 * the LiveData fields and changes together with the progress value.
 */
package velvitro.reader_kotlin.ui.challenges.viewmodels

import android.text.format.DateUtils
import android.view.View

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.velvitro.bibliotheek.R

import app.binding.LabelInfo

import itemdisplay.ItemDisplayOptions

import ct.Challenge

import challengeenums.ChallengeStatus
import challenge.ChallengeTimeUnit
import if_.ChallengeType

import java.text.DateFormat
import java.util.Locale

import velvitro.reader_kotlin.ui.commons.viewmodel.BaseViewModel

/**
 * isTablet and typeView affect only which "created by" label is chosen. Every other value depends
 * on the bound Challenge alone.
 */
class ItemActiveChallengeViewModel(val isTablet: Boolean,
                                   val typeView: ItemDisplayOptions.ItemMode)
    : BaseViewModel() {


    private val _name = MutableLiveData<String>()
    val name: LiveData<String> = _name

    private val _createdBy = MutableLiveData<Int>()
    val createdBy: LiveData<Int> = _createdBy

    private val _description = MutableLiveData<LabelInfo>()
    val description: LiveData<LabelInfo> = _description

    private val _icon = MutableLiveData<Int>()
    val icon: LiveData<Int> = _icon

    /**
     * This is a plain var, not LiveData, so observers get no notice when it changes. setProgress
     * assigns it before publishing the progress, so a binding that reads it when the progress
     * changes sees the new maximum. It stays 100 until the first bind.
     */
    var progressBarMax: Int = 100

    private val _progressBarProgress = MutableLiveData<Int>()
    val progressBarProgress: LiveData<Int> = _progressBarProgress

    private val _startDate = MutableLiveData<String>()
    val startDate: LiveData<String> = _startDate

    private val _tintCircleState = MutableLiveData<Int>()
    val tintCircleState: LiveData<Int> = _tintCircleState

    private val _circleStateVisibility = MutableLiveData<Int>()
    val circleStateVisibility: LiveData<Int> = _circleStateVisibility

    private val _daysRemaining = MutableLiveData<LabelInfo>()
    val daysRemaining: LiveData<LabelInfo> = _daysRemaining

    private val _visibilityRemove = MutableLiveData<Int>()
    val visibilityRemove: LiveData<Int> = _visibilityRemove

    /**
     * Used when the challenge has no time unit. An amount of exactly 1 picks the singular key and
     * any other amount, including 0, picks the plural key. A type outside these three throws,
     * which makes bind fail.
     */
    private fun getResourceDescriptionByType(type: ChallengeType, amount: Int) = when(type) {
        ChallengeType.READING_TIME_CHALLENGE -> {
            if (amount == 1)
                R.string.CHALLENGES_DESCRIPTION_SPEND_1_HOUR
            else
                R.string.CHALLENGES_DESCRIPTION_SPEND_X_HOURS
        }
        ChallengeType.CHECKOUT_TITLES_CHALLENGE -> {
            if (amount == 1)
                R.string.CHALLENGES_DESCRIPTION_BORROW_1_BOOK
            else
                R.string.CHALLENGES_DESCRIPTION_BORROW_X_BOOKS
        }
        ChallengeType.TITLES_READ_CHALLENGE -> {
            if (amount == 1)
                R.string.CHALLENGES_DESCRIPTION_END_1_BOOK
            else
                R.string.CHALLENGES_DESCRIPTION_END_X_BOOKS
        }
        else -> throw IllegalStateException("Unexpected value: $type")
    }

    /**
     * Per-day wording exists only for reading-time and titles-read challenges. A checkout
     * challenge with a DAY unit reaches the else branch and throws.
     */
    private fun getResourceDescriptionDayByType(type: ChallengeType, amount: Int) = when(type) {
        ChallengeType.READING_TIME_CHALLENGE -> {
            if (amount == 1)
                R.string.CHALLENGES_DESCRIPTION_SPEND_1_HOUR_PER_DAY
            else
                R.string.CHALLENGES_DESCRIPTION_SPEND_X_HOURS_PER_DAY
        }
        ChallengeType.TITLES_READ_CHALLENGE -> {
            if (amount == 1)
                R.string.CHALLENGES_DESCRIPTION_END_1_BOOK_PER_DAY
            else
                R.string.CHALLENGES_DESCRIPTION_END_X_BOOKS_PER_DAY
        }
        else -> throw IllegalStateException("Unexpected value: $type")
    }

    /**
     * Like the per-day lookup, a checkout challenge with a MONTH unit throws here.
     */
    private fun getResourceDescriptionMonthByType(type: ChallengeType, amount: Int) = when(type) {
        ChallengeType.READING_TIME_CHALLENGE -> {
            if (amount == 1)
                R.string.CHALLENGES_DESCRIPTION_SPEND_1_HOUR_PER_MONTH
            else
                R.string.CHALLENGES_DESCRIPTION_SPEND_X_HOURS_PER_MONTH
        }
        ChallengeType.TITLES_READ_CHALLENGE -> {
            if (amount == 1)
                R.string.CHALLENGES_DESCRIPTION_END_1_BOOK_PER_MONTH
            else
                R.string.CHALLENGES_DESCRIPTION_END_X_BOOKS_PER_MONTH
        }
        else -> throw IllegalStateException("Unexpected value: $type")
    }

    /**
     * Like the per-day lookup, a checkout challenge with a WEEK unit throws here.
     */
    private fun getResourceDescriptionWeekByType(type: ChallengeType, amount: Int) = when(type) {
        ChallengeType.READING_TIME_CHALLENGE -> {
            if (amount == 1)
                R.string.CHALLENGES_DESCRIPTION_SPEND_1_HOUR_PER_WEEK
            else
                R.string.CHALLENGES_DESCRIPTION_SPEND_X_HOURS_PER_WEEK
        }
        ChallengeType.TITLES_READ_CHALLENGE -> {
            if (amount == 1)
                R.string.CHALLENGES_DESCRIPTION_END_1_BOOK_PER_WEEK
            else
                R.string.CHALLENGES_DESCRIPTION_END_X_BOOKS_PER_WEEK
        }
        else -> throw IllegalStateException("Unexpected value: $type")
    }

    /**
     * On a tablet in normal item mode the label is a short word for the creator. Every other
     * combination uses the longer "created by" string. Only a resource id is published, not the
     * text.
     */
    private fun setCreatedBy(challenge: Challenge) {
        if(isTablet && typeView == ItemDisplayOptions.ItemMode.ITEM_MODE_NORMAL) {
            if (challenge.isCreatedByAdmin())
                _createdBy.value = R.string.REUSABLE_KEY_ADMINISTRATOR
            else
                _createdBy.value = R.string.REUSABLE_KEY_YOU
        } else {
            if (challenge.isCreatedByAdmin())
                _createdBy.value = R.string.CHALLENGES_CREATED_BY_ADMIN
            else
                _createdBy.value = R.string.CHALLENGES_CREATED_BY_USER
        }
    }

    /**
     * A FINISHED challenge shows a tinted circle with a completed or not-completed label. Any
     * other status hides the circle and shows a countdown to endDate.
     */
    private fun setDaysRemaining(status: ChallengeStatus, endDate: Long, completed: Boolean) {
        if (status == ChallengeStatus.FINISHED) {
            if (completed) {
                _tintCircleState.value = R.color.color_104
                _daysRemaining.value = LabelInfo(R.string.REUSABLE_KEY_COMPLETED, true, "")
            } else {
                _tintCircleState.value = R.color.color_110
                _daysRemaining.value = LabelInfo(R.string.REUSABLE_KEY_NOT_COMPLETED, true, "")
            }
            _circleStateVisibility.value = View.VISIBLE
        } else {
            _circleStateVisibility.value = View.GONE
            val today = System.currentTimeMillis()
            // This is negative when the end date has passed but the status is not yet FINISHED.
            val time = endDate - today
            // Leftover milliseconds beyond whole days. It is only read when days > 0, where it is
            // never negative.
            val leftoverMillis = time.rem(DateUtils.DAY_IN_MILLIS).toDouble()
            // Integer division truncates toward zero. For example, 2.5 days left gives 2, and 0.5
            // days either side of the end gives 0 ("ends today"). Only from a full day past the
            // end, such as -1.5 giving -1, does the label switch to finished.
            var days = (time / DateUtils.DAY_IN_MILLIS).toInt()

            if (days == 0){
                _daysRemaining.value = LabelInfo(R.string.REUSABLE_KEY_ENDS_TODAY, true, "")
            } else if (days < 0) {
                _daysRemaining.value = LabelInfo(R.string.CHALLENGES_STATUS_FINISHED, true, "")
            } else {
                // A partial day rounds up. With 2.5 days left, days becomes 3 and the label reads
                // " 3".
                if (leftoverMillis > 0.0) {
                    days++
                }
                _daysRemaining.value = LabelInfo(R.string.REUSABLE_KEY_REMAINING_DAYS, true, " $days")
            }
        }
    }

    private fun setDescription(challenge: Challenge) {
        val amount = challenge.getAmount()
        // The end date is formatted in medium style for the default locale, and that text fills
        // the description's date argument.
        val date = DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.getDefault()).format(challenge.getEndDate())
        // As an expression, this when must cover every ChallengeTimeUnit. Adding a unit therefore
        // needs a branch here before the code compiles.
        val resource = when (challenge.getTimeUnit()) {
            ChallengeTimeUnit.NO_TIME_UNIT -> getResourceDescriptionByType(challenge.getType(), amount)
            ChallengeTimeUnit.DAY -> getResourceDescriptionDayByType(challenge.getType(), amount)
            ChallengeTimeUnit.WEEK -> getResourceDescriptionWeekByType(challenge.getType(), amount)
            ChallengeTimeUnit.MONTH -> getResourceDescriptionMonthByType(challenge.getType(), amount)
        }
        // The singular form passes only the date. The plural form passes the amount followed by
        // the date, so the plural string resources must take arguments in that order.
        _description.value = if (amount == 1)
            LabelInfo(resource, false, date)
        else
            LabelInfo(resource, false, amount, date)
    }

    /**
     * Used as a statement, this leaves _icon untouched for any other type. A reused view model
     * would then keep the previous challenge's icon.
     */
    private fun setIcon(type: ChallengeType) {
        when(type) {
            ChallengeType.READING_TIME_CHALLENGE -> _icon.value = R.drawable.i_clock_24
            ChallengeType.CHECKOUT_TITLES_CHALLENGE -> _icon.value = R.drawable.i_loan_24
            ChallengeType.TITLES_READ_CHALLENGE -> _icon.value = R.drawable.i_book_24
        }
    }

    /**
     * The maximum is assigned first so it is already current when observers react to the new
     * progress.
     */
    private fun setProgress(progress: Int, max: Int) {
        progressBarMax = max
        _progressBarProgress.value = progress
    }

    /**
     * Uses the same medium, default-locale format as the end date in the description.
     */
    private fun setStartDate(startDateMillis: Long) {
        val dateFormat = DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.getDefault())
        _startDate.value = dateFormat.format(startDateMillis)
    }

    /**
     * It assigns LiveData through value, which must happen on the main thread. It can be called
     * again with a new Challenge, and each call overwrites every field except the icon and the
     * createdBy label.
     */
    fun bind(item: Challenge) {
        _name.value = item.getName()
        setIcon(item.getType())
        setCreatedBy(item)
        setDescription(item)
        setProgress(item.getProgress(), item.getProgressMax())
        setStartDate(item.getStartDate())
        // The countdown reflects the time of this call only. It is not refreshed until bind runs
        // again.
        setDaysRemaining(item.getStatus(), item.getEndDate(), item.isCompleted())
        setVisibilityRemove(item.getStatus())
    }

    /**
     * The remove control stays visible for every status except FINISHED.
     */
    private fun setVisibilityRemove(status: ChallengeStatus) {
        if (status != ChallengeStatus.FINISHED) {
            _visibilityRemove.value = View.VISIBLE
        } else {
            _visibilityRemove.value = View.GONE
        }
    }
}
