package wo

import datasource.DataSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import model.Hold
import velvitro.reader.base.view.App

/** The patron's holds from the server; the local hold store is kept to the holds loaded. */
class GetHoldsList(private val dataSource: DataSource) {

    operator fun invoke(size: Int?, offset: Int?): Flow<List<Hold>> = flow {
        val holds = dataSource.getHolds(size, offset)
        App.getDBInstance().holdDao().replaceAll(holds)
        emit(holds)
    }
}
