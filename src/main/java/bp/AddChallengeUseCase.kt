package bp

import challenge.ChallengeRecord
import challenge.ChallengeTimeUnit
import datasource.DataSource
import if_.ChallengeType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import preferences.PreferencesHandler
import validation.FieldError
import velvitro.reader.data.exceptions.ChallengeException
import kotlin.math.ceil

/**
 * Creates a challenge for the signed-in patron, running until endDate (epoch milliseconds). A blank
 * name, a target under one or an end date not in the future is refused with its field.
 */
class AddChallengeUseCase(private val dataSource: DataSource) : KoinComponent {

    private val preferences: PreferencesHandler by inject()

    operator fun invoke(name: String, type: ChallengeType, endDate: Long, amount: Int,
                        timeUnit: ChallengeTimeUnit): Flow<ChallengeRecord> = flow {
        if (name.isBlank()) throw ChallengeException(FieldError.Titles)
        if (amount < 1) throw ChallengeException(
            if (type == ChallengeType.CHECKOUT_TITLES_CHALLENGE) FieldError.Checkouts else FieldError.Hours)
        val days = ceil((endDate - System.currentTimeMillis()) / DAY_MILLIS.toDouble()).toLong()
        if (days < 1) throw ChallengeException(FieldError.EndDate)
        emit(dataSource.addChallenge(preferences.getPatronId(), name.trim(), timeUnit, days, amount, type))
    }

    companion object {
        private const val DAY_MILLIS = 24 * 60 * 60 * 1000L
    }
}
