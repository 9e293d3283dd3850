package wo

import com.google.gson.Gson
import datasource.DataSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import preferences.PreferencesHandler
import velvitro.reader.domain.ClientLibrary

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

    /** The library the patron signed in to, as the session keeps it; one with no ids before any. */
    operator fun invoke(): Flow<ClientLibrary> = flow {
        emit(preferences.getString("library")?.let { Gson().fromJson(it, ClientLibrary::class.java) }
            ?: ClientLibrary("", "", ""))
    }
}
