package velvitro.reader_kotlin.ui.settings.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import usecases.LanguageChangeUseCase
import usecases.LanguageListUseCase
import usecases.LanguageSettingsUseCase
import velvitro.reader_kotlin.ui.commons.viewmodel.BaseViewModel

/**
 * The languages the app has strings for and the one in use. A language chosen is sent to the
 * library, then given in [chosen] for the app to start again in it, even when the library is not
 * reached.
 */
class LanguageViewModel(
    private val languageSettingsUseCase: LanguageSettingsUseCase,
    private val languageListUseCase: LanguageListUseCase,
    private val languageChangeUseCase: LanguageChangeUseCase
) : BaseViewModel() {

    private val _chosen = MutableLiveData<String>()
    val chosen: LiveData<String> = _chosen

    fun getLanguages(): List<String> = languageListUseCase()

    fun getLanguage(): String = languageSettingsUseCase()

    fun changeLanguage(language: String) = viewModelScope.launch {
        runCatching { languageChangeUseCase(language) }
        _chosen.value = language
    }
}
