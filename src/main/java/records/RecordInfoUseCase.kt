package records

import datasource.DataSource

class RecordInfoUseCase(private val dataSource: DataSource)
