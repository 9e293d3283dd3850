package favoritesdata

import datasource.DataSource

class FavoritesListUseCase(private val dataSource: DataSource) {

    /** Removes a record from the patron's favourites; the answer is the favourites left. */
    suspend fun deleteFavorite(patronId: String, recordId: String) = dataSource.deleteFavorite(patronId, recordId)
}
