/*
 * Keeps the DataSource it is built with and declares nothing else.
 */
package reminderdata

import datasource.DataSource

class ReminderSettingsUseCase(private val dataSource: DataSource)
