/*
 * Checks the active challenge banner's texts for a titles-read challenge with a target of 4. It
 * verifies the progress arguments, that the days remaining are rounded up, and that an end time in
 * the past shows as finished. Each page is a fresh view model bound to a challenge whose end time
 * is set relative to now.
 */
package velvitro.reader_kotlin.ui.challenges.viewmodels

import com.velvitro.bibliotheek.R
import challenge.ChallengeTimeUnit
import ct.Challenge
import if_.ChallengeType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BannerChallengeActiveViewModelTest {

    /**
     * No server is started here; only Koin is stopped after each test.
     */
    @After
    fun tearDown() = stopKoin()

    /**
     * The end time is now plus `endsIn`, so a negative value gives a challenge that has already
     * ended.
     */
    private fun page(type: ChallengeType, endsIn: Long) = BannerChallengeActiveViewModel().apply {
        bind(Challenge(1, "Read four books", type, ChallengeTimeUnit.MONTH, 4, 1, 0, System.currentTimeMillis() + endsIn, false))
    }

    @Test
    fun daysLeftRoundUpAndAnEndedChallengeIsFinished() {
        // 36 hours is 1.5 days, and the banner shows "2", so partial days round up.
        val page = page(ChallengeType.TITLES_READ_CHALLENGE, 36 * 3600000L)
        // The progress text takes its arguments in the order 1 then 4, the reverse of their order
        // in the constructor.
        assertEquals(listOf(1, 4), page.progressDescription.value!!.args.toList())
        assertEquals("2", page.daysRemaining.value!!.args[0])
        // An end two days in the past shows the finished string instead of a count.
        assertEquals(R.string.CHALLENGES_STATUS_FINISHED,
            page(ChallengeType.TITLES_READ_CHALLENGE, -2 * 86400000L).daysRemaining.value!!.stringResourceId)
    }
}
