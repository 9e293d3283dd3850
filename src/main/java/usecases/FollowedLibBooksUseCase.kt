/*
 * Holds the injected DataSource privately and declares no other members.
 */
package usecases

import datasource.DataSource

class FollowedLibBooksUseCase(private val dataSource: DataSource)
