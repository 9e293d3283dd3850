package usecases

import datasource.DataSource

class InformationWebViewUseCase(private val dataSource: DataSource) {

    /** The address of the server's HTML page for the information at [url]. */
    suspend operator fun invoke(url: String): String = dataSource.getHtmlFiles(url)
}
