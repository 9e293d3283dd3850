/*
 * Fetches the patron's first 50 favourites, starting from offset zero.
 */
package favoritesdata

import datasource.DataSource
import favorites.Favorites

class FavoritesUseCase(private val dataSource: DataSource) {

    suspend fun getFavorites(patronId: String): Favorites = dataSource.getFavorites(patronId, size = 50, offset = 0)
}
