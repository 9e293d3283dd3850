package usecases

import datasource.DataSource
import model.Hold

class ProcessHolds(private val dataSource: DataSource) {

    /** The patron's holds, each with its record's title. */
    suspend operator fun invoke(): List<Pair<Hold, String>> =
        dataSource.getHolds(null, null).map { it to dataSource.getRecord(it.recordId).title }
}
