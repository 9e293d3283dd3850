package velvitro.reader_kotlin.ui.gamification.viewmodels

import gamificationdata.ScoreDetailsUseCase
import velvitro.reader_kotlin.ui.commons.viewmodel.BaseViewModel

class ScoreDetailsViewModel(
    private val scoreDetailsUseCase: ScoreDetailsUseCase
) : BaseViewModel()
