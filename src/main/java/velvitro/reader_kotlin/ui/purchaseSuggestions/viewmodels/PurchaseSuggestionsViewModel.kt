package velvitro.reader_kotlin.ui.purchaseSuggestions.viewmodels

import purchasesuggestionsdata.PurchaseSuggestionsUseCase
import velvitro.reader_kotlin.ui.commons.viewmodel.BaseViewModel

class PurchaseSuggestionsViewModel(
    private val purchaseSuggestionsUseCase: PurchaseSuggestionsUseCase
) : BaseViewModel()
