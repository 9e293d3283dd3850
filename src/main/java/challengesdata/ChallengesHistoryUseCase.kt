package challengesdata

import challengemapper.asUiEntity
import ct.Challenge
import datasource.DataSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import preferences.PreferencesHandler

/**
 * One page of the signed-in patron's ended challenges. The filter is the data source's: null for
 * all, "own" for the patron's own, any other value for the library's.
 */
class ChallengesHistoryUseCase(private val dataSource: DataSource) : KoinComponent {

    private val preferences: PreferencesHandler by inject()

    fun execute(filter: String?, page: Int, size: Int): Flow<List<Challenge>> = flow {
        emit(dataSource.getChallengesHistory(preferences.getPatronId(), filter, page, size).map { it.asUiEntity() })
    }
}
