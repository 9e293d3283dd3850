package challengesdata

import datasource.DataSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import preferences.PreferencesHandler

/**
 * Whether the signed-in patron may start another challenge: fewer than [MAX_CHALLENGES] of the
 * challenges they created are still running. The library's challenges do not count.
 */
class ChallengesProgressUseCase(private val dataSource: DataSource) : KoinComponent {

    private val preferences: PreferencesHandler by inject()

    fun execute(): Flow<Boolean> = flow {
        emit(dataSource.getChallengesActive(preferences.getPatronId()).count { !it.createdByAdmin } < MAX_CHALLENGES)
    }

    companion object {
        const val MAX_CHALLENGES = 5
    }
}
