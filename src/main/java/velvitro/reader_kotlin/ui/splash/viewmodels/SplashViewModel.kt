package velvitro.reader_kotlin.ui.splash.viewmodels

import splashdata.SplashUseCase
import userdata.LoginStatusUseCase
import velvitro.reader_kotlin.ui.commons.viewmodel.BaseViewModel

class SplashViewModel(
    private val loginStatusUseCase: LoginStatusUseCase,
    private val splashUseCase: SplashUseCase
) : BaseViewModel()
