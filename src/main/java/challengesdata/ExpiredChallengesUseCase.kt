/*
 * Keeps the given DataSource as a private value; the class has no body.
 */
package challengesdata

import datasource.DataSource

class ExpiredChallengesUseCase(private val dataSource: DataSource)
