/*
 * Keeps the DataSource it is built with and declares nothing else.
 */
package records

import datasource.DataSource

class RecordRssUseCase(private val dataSource: DataSource)
