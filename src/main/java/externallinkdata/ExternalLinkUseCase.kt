package externallinkdata

import datasource.DataSource

class ExternalLinkUseCase(private val dataSource: DataSource)
