package wo

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import preferences.PreferencesHandler
import velvitro.reader.domain.ClientLibrary

/** The library the patron signed in to; emits nothing before a library is chosen. */
class GetClientLibrary(private val preferences: PreferencesHandler) {
    operator fun invoke(): Flow<ClientLibrary> = flow { preferences.getLibrary()?.let { emit(it) } }
}
