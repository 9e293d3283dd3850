package interactors

import velvitro.reader.base.view.App

/** Ends the patron's session on this device. */
class LogOutInteractorImpl {

    fun logOut() = App.closeAccount()
}
