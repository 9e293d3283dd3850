/*
 * Fetches the signed-in patron's running challenges and emits them once as the pages' Challenge
 * entities.
 */
package challengesdata

import challengemapper.asUiEntity
import ct.Challenge
import datasource.DataSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import preferences.PreferencesHandler

/** The signed-in patron's challenges that have not ended. */
class ActiveChallengesUseCase(private val dataSource: DataSource) : KoinComponent {

    /**
     * Koin supplies this on first use, not when the class is built.
     */
    private val preferences: PreferencesHandler by inject()

    /**
     * The flow is cold: nothing is fetched until it is collected, and each collection fetches
     * again.
     */
    fun execute(): Flow<List<Challenge>> = flow {
        emit(dataSource.getChallengesActive(preferences.getPatronId()).map { it.asUiEntity() })
    }
}
