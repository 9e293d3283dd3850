/*
 * Keeps the DataSource it is given as its only, private property.
 */
package usecases

import datasource.DataSource

class PasswordRulesUseCase(private val dataSource: DataSource)
