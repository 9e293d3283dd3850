package wo

import preferences.PreferencesHandler

/** The id of the patron signed in on this device. */
class GetLocalUserId(private val preferences: PreferencesHandler) {
    operator fun invoke(): String = preferences.getPatronId()
}
