/*
 * Declares the states the password recovery screen moves through, alongside a recovery use case
 * and a configuration getter, with no methods of its own.
 */
package velvitro.reader_kotlin.ui.recoverPass.viewmodels

import kotlinx.coroutines.CoroutineDispatcher
import recoverpassdata.RecoverPassUseCase
import velvitro.reader_kotlin.ui.commons.viewmodel.ScopedViewModel
import wo.GetConfiguration

/** The password recovery screen's view model; the external link screen shows the same states. */
class RecoverPassViewModel(
    uiDispatcher: CoroutineDispatcher,
    private val recoverPassUseCase: RecoverPassUseCase,
    private val getConfiguration: GetConfiguration
) : ScopedViewModel(uiDispatcher) {

    /**
     * Only Data carries a value, the message to show; Idle, Loading, Error and Finished are
     * singletons.
     */
    sealed class UiState {
        object Idle : UiState()
        object Loading : UiState()
        object Error : UiState()
        data class Data(val message: String) : UiState()
        object Finished : UiState()
    }
}
