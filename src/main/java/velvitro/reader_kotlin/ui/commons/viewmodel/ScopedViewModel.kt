/*
 * Gives view models a UI coroutine scope, delegated to UiCoroutineScope.Impl on the passed
 * dispatcher, opened in init and destroyed in onCleared. It also offers network checks through an
 * injected NetworkHandler.
 */
package velvitro.reader_kotlin.ui.commons.viewmodel

import app.binding.UiCoroutineScope
import kotlinx.coroutines.CoroutineDispatcher
import org.koin.core.component.inject
import qv.NetworkHandler

abstract class ScopedViewModel(
        uiDispatcher: CoroutineDispatcher) : BaseViewModel(), UiCoroutineScope by UiCoroutineScope.Impl(
        uiDispatcher) {

    private val networkHandler: NetworkHandler by inject()

    init {
        initScope()
    }

    /**
     * Checks connectivity once, at call time, and runs exactly one of the two actions on the
     * calling thread.
     */
    protected fun executesCase(action: () -> Unit, noInternetAction: () -> Unit) {
        if (isConnectionAvailable()) {
            action.invoke()
        } else {
            noInternetAction.invoke()
        }
    }

    override fun onCleared() {
        destroyScope()
        super.onCleared()
    }

    fun isConnectionAvailable() = networkHandler.isConnectionAvailable()

    fun isMobileConnection() = networkHandler.isMobileConnection()

}
