package velvitro.reader_kotlin.ui.splash.views

import android.content.Intent
import android.os.Bundle
import com.velvitro.bibliotheek.R
import velvitro.reader.main.BaseActivity
import velvitro.reader_kotlin.ui.splash.viewmodels.SplashViewModel

/**
 * The launcher: shows the library's splash, then the main screen for a signed-in patron or the
 * login screen.
 */
class SplashActivity : BaseActivity() {

    private val viewModel: SplashViewModel by lazy { scope.get() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        startActivity(Intent(this, viewModel.nextScreen()))
        finish()
    }
}
