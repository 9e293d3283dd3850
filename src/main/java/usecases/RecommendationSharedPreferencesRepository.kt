package usecases

import datasource.DataSource

class RecommendationSharedPreferencesRepository(private val dataSource: DataSource)
