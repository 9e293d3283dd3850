/*
 * Holds a DataSource and declares no methods of its own.
 */
package signupdata

import datasource.DataSource

class ValidateBarcode(private val dataSource: DataSource)
