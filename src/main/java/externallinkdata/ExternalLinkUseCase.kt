package externallinkdata

import datasource.DataSource
import record.ExternalLink

/** Reports a visit to a record's page outside the app; true when the library took it. */
class ExternalLinkUseCase(private val dataSource: DataSource) {

    suspend fun execute(link: ExternalLink): Boolean = dataSource.postExternalLink(link)
}
