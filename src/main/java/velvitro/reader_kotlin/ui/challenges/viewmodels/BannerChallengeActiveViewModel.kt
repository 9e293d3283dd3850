/*
 * Drives a banner for one active challenge. bind copies a Challenge's title, progress and target
 * into LiveData and turns its end date into a remaining-days label. onClickInfo emits the info
 * Event matching the challenge type. bind must run first: challenge is lateinit, so reading it
 * earlier throws UninitializedPropertyAccessException.
 */
package velvitro.reader_kotlin.ui.challenges.viewmodels

import android.text.format.DateUtils

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import app.binding.Event
import app.binding.LabelInfo

import com.velvitro.bibliotheek.R

import ct.Challenge

import if_.ChallengeType

import velvitro.reader_kotlin.ui.commons.viewmodel.BaseViewModel

class BannerChallengeActiveViewModel : BaseViewModel() {

    private lateinit var challenge: Challenge

    private val _title = MutableLiveData<String>()
    val title: LiveData<String> = _title

    /**
     * Holds 100 until bind replaces it with the challenge's target.
     */
    var target: Int = 100

    private val _progressBarProgress = MutableLiveData<Int>()
    val progressBarProgress: LiveData<Int> = _progressBarProgress

    private val _progressDescription = MutableLiveData<LabelInfo>()
    val progressDescription: LiveData<LabelInfo> = _progressDescription

    private val _daysRemaining = MutableLiveData<LabelInfo>()
    val daysRemaining: LiveData<LabelInfo> = _daysRemaining

    private val _showInfoCheckoutTitlesChallenge = MutableLiveData<Event<Boolean>>()
    val showInfoCheckoutTitlesChallenge: LiveData<Event<Boolean>> = _showInfoCheckoutTitlesChallenge

    private val _showInfoReadingTimeChallenge = MutableLiveData<Event<Boolean>>()
    val showInfoReadingTimeChallenge: LiveData<Event<Boolean>> = _showInfoReadingTimeChallenge

    private val _showInfoTitlesReadChallenge = MutableLiveData<Event<Boolean>>()
    val showInfoTitlesReadChallenge: LiveData<Event<Boolean>> = _showInfoTitlesReadChallenge

    private fun setDaysRemaining(endDate: Long) {
        val timeNow = System.currentTimeMillis()
        val timeLeft = endDate - timeNow
        // Long division truncates toward zero, so a partial day rounds up only in the else branch.
        // With 2.5 days left, days is 2 and the leftover is positive, so the label shows 3. With
        // exactly 1 day left, it shows 1. Anything under one day either side of the end date gives
        // days 0 and "ends today". Only a full day or more past the end gives a negative value and
        // "finished".
        val days = (timeLeft / DateUtils.DAY_IN_MILLIS).toInt()
        val leftoverMillis = timeLeft % DateUtils.DAY_IN_MILLIS
        when {
            days == 0 -> _daysRemaining.value = LabelInfo(R.string.REUSABLE_KEY_ENDS_TODAY, true, "")
            days < 0 -> _daysRemaining.value = LabelInfo(R.string.CHALLENGES_STATUS_FINISHED, true, "")
            else -> {
                val value = when {
                    leftoverMillis > 0L -> days.plus(1)
                    else -> days
                }
                // Here the day count itself is passed as the text argument, with 0 in the resource
                // slot.
                _daysRemaining.value = LabelInfo(0, true, value.toString())
            }
        }
    }

    fun bind(challenge: Challenge) {
        this.challenge = challenge
        _title.value = challenge.title
        _progressBarProgress.value = challenge.progress
        target = challenge.target
        _progressDescription.value = LabelInfo(R.string.REUSABLE_CHALLENGE_PROGRESS, false, challenge.progress, challenge.target)
        setDaysRemaining(challenge.endDate)
    }

    /**
     * Unlike AddChallengeViewModel, a type outside the three handled ones throws
     * IllegalArgumentException instead of doing nothing.
     */
    fun onClickInfo() {
        when (challenge.type) {
            ChallengeType.READING_TIME_CHALLENGE -> _showInfoReadingTimeChallenge.value = Event(true)

            ChallengeType.TITLES_READ_CHALLENGE -> _showInfoTitlesReadChallenge.value = Event(true)

            ChallengeType.CHECKOUT_TITLES_CHALLENGE -> _showInfoCheckoutTitlesChallenge.value = Event(true)

            else -> throw IllegalArgumentException("Unknown challenge type")
        }
    }
}
