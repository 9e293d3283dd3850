/*
 * Deletes a challenge of the signed-in patron on the server, then emits its id once.
 */
package challengesdata

import datasource.DataSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import preferences.PreferencesHandler

/** Deletes one of the signed-in patron's challenges and emits its id. */
class DeleteChallengeUseCase(private val dataSource: DataSource) : KoinComponent {

    private val preferences: PreferencesHandler by inject()

    fun execute(challengeId: Int): Flow<Int> = flow {
        dataSource.deleteChallenge(preferences.getPatronId(), challengeId)
        // Only reached once the delete returns; if the delete throws, the flow ends with nothing
        // emitted.
        emit(challengeId)
    }
}
