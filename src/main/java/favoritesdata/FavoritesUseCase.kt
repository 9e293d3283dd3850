package favoritesdata

import datasource.DataSource

class FavoritesUseCase(private val dataSource: DataSource)
