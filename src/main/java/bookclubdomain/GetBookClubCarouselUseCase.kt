package bookclubdomain

import bookclub.BookClubCarousel
import datasource.DataSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import preferences.PreferencesHandler

/** The book clubs offered to the signed-in patron: the carousel, or none when it holds no club. */
class GetBookClubCarouselUseCase(private val dataSource: DataSource, private val preferences: PreferencesHandler) {

    fun execute(): Flow<List<BookClubCarousel>> = flow {
        emit(listOf(dataSource.getBookClubCarousel(preferences.getPatronId())).filter { it.clubs.isNotEmpty() })
    }
}
