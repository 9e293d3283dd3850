/*
 * A library's ids and name, with its login settings when they are present.
 */
package response

data class ClientLibraryResponse(val id: String, val name: String, val clientId: String,
                                 val login: LoginResponse?)
