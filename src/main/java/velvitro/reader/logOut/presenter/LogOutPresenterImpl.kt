package velvitro.reader.logOut.presenter

import device.DeviceCapabilities
import interactors.LogOutInteractorImpl
import logout.LogOutView

/** Signs the patron out and tells the view each step. */
class LogOutPresenterImpl(private val view: LogOutView, private val interactor: LogOutInteractorImpl) {

    /** The patron's own log out: shown in progress, and only with a connection. */
    fun logOut() {
        if (!DeviceCapabilities.isNetworkAvailable()) {
            view.showLogoutNoInternetError()
            return
        }
        view.showLogoutProgress()
        interactor.logOut()
        view.hideLogoutProgress()
        view.signOutFromGoogle()
        view.onLogoutSuccess()
    }

    /** Signs out a device that may no longer hold the session, without asking or showing progress. */
    fun deactivate() {
        interactor.logOut()
        view.signOutFromGoogle()
        view.onLogoutSuccess()
    }
}
