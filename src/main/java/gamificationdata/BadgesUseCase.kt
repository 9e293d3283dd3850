/*
 * Holds a DataSource given at construction, private to this class.
 */
package gamificationdata

import datasource.DataSource

class BadgesUseCase(private val dataSource: DataSource)
