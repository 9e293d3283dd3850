/*
 * Converts the login and client-library responses into domain objects by copying their fields in
 * order.
 */
package loginmapper

import response.ClientLibraryResponse
import response.LoginResponse
import velvitro.reader.domain.ClientLibrary
import velvitro.reader.domain.login.LoginOtk

fun LoginResponse.asAbsEntity() = LoginOtk(accessToken, refreshToken, patronId)

fun ClientLibraryResponse.asApiEntities() = ClientLibrary(id, name, clientId, login)
