package usecases

import datasource.DataSource

/** Tells the library the patron's language. */
class LanguageChangeUseCase(private val dataSource: DataSource) {
    suspend operator fun invoke(language: String) = dataSource.updateLocale(language)
}
