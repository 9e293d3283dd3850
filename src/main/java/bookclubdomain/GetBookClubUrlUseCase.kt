package bookclubdomain

import datasource.DataSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import preferences.PreferencesHandler

/** The address of a book club's page, asked at its link with the session's bearer token. */
class GetBookClubUrlUseCase(private val dataSource: DataSource, private val preferences: PreferencesHandler) {

    fun execute(link: String): Flow<String> = flow {
        emit(dataSource.getBookClubUrl(link, "Bearer ${preferences.getRefreshToken()?.accessToken ?: ""}"))
    }
}
