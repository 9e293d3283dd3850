package favoritesdata

import datasource.DataSource

class FavoritesListUseCase(private val dataSource: DataSource)
