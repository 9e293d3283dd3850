package velvitro.reader_kotlin.ui.splash.views

import android.os.Bundle
import com.velvitro.bibliotheek.R
import velvitro.reader.main.BaseActivity

/**
 * The launcher: shows the library's splash while the app starts.
 */
class SplashActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
    }
}
