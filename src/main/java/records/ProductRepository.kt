/*
 * Keeps the DataSource it is built with and declares nothing else.
 */
package records

import datasource.DataSource

class ProductRepository(private val dataSource: DataSource)
