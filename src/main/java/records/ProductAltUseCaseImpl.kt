/*
 * Keeps the DataSource it is built with and declares nothing else.
 */
package records

import datasource.DataSource

class ProductAltUseCaseImpl(private val dataSource: DataSource)
