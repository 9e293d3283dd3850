package wo

import datasource.DataSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import preferences.PreferencesHandler

/**
 * The logo of the patron's library: the saved configuration's first, then the server's. While the
 * server cannot be reached, the saved one stays.
 */
class GetClientLibrary(
    private val dataSource: DataSource,
    private val preferences: PreferencesHandler,
    private val getConfiguration: GetConfiguration
) {

    fun execute(): Flow<String> = flow {
        val saved = getConfiguration.execute()
        saved?.let { emit(it.logo) }
        val current = runCatching { dataSource.getConfiguration(saved?.host, preferences.getPatronId()) }
        current.getOrNull()?.let { emit(it.logo) }
    }
}
