package velvitro.reader_kotlin.ui.splash.viewmodels

import android.app.Activity
import splashdata.SplashUseCase
import userdata.LoginStatusUseCase
import velvitro.reader.logIn.view.LoginActivity
import velvitro.reader.main.view.MainActivity
import velvitro.reader_kotlin.ui.commons.viewmodel.BaseViewModel

class SplashViewModel(
    private val loginStatusUseCase: LoginStatusUseCase,
    private val splashUseCase: SplashUseCase
) : BaseViewModel() {

    /** The screen the app opens on: the main screen for a signed-in patron, else the login screen. */
    fun nextScreen(): Class<out Activity> =
        if (loginStatusUseCase.isLoggedIn()) MainActivity::class.java else LoginActivity::class.java
}
