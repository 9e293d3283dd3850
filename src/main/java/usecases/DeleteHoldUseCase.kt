/*
 * Cancels a hold by its key and returns the Hold the DataSource gives back.
 */
package usecases

import datasource.DataSource
import model.Hold

class DeleteHoldUseCase(private val dataSource: DataSource) {

    suspend operator fun invoke(hold: Hold): Hold = dataSource.cancelHolds(hold.key)
}
