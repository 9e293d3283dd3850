/*
 * Holds a SessionStore and declares no operations of its own.
 */
package userdata

import storage.SessionStore

class SessionUseCase(private val sessionStore: SessionStore)
