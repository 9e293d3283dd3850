/*
 * Backs a bottom sheet of options. loadData passes the options to the injected adapter, and each
 * option click is reposted as an Event on clickOptionSelected.
 */
package velvitro.reader_kotlin.ui.commons.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.binding.Event
import it.CustomSheetAdapter
import jt.SheetOption
import kotlinx.coroutines.CoroutineDispatcher
import org.koin.core.component.inject

class CustomBottomSheetDialogViewModel(
        uiDispatcher: CoroutineDispatcher) : ScopedViewModel(uiDispatcher){

    val adapter: CustomSheetAdapter by inject()

    private val _clickOptionSelected = MutableLiveData<Event<SheetOption>>()
    val clickOptionSelected: LiveData<Event<SheetOption>> = _clickOptionSelected

    init {
        // Registering here resolves the lazily injected adapter during construction, so clicks are
        // forwarded from then on.
        adapter.setOnOptionClick {
            _clickOptionSelected.value = Event(it)
        }
    }

    fun loadData(list: List<SheetOption>){
        adapter.setItems(list)
    }
}
