package usecases

import datasource.DataSource
import retrofit2.HttpException
import velvitro.reader.utils.network.exceptions.withServerReason

/** Changes the patron's password on the server; a change it refuses (a wrong current password) fails with its reason. */
class ChangePasswordUseCase(private val dataSource: DataSource) {

    suspend operator fun invoke(newPassword: String, oldPassword: String, patronId: String, sessionId: String) = try {
        dataSource.updatePatronPassword(newPassword, oldPassword, patronId, sessionId)
    } catch (e: HttpException) {
        throw e.withServerReason()
    }
}
