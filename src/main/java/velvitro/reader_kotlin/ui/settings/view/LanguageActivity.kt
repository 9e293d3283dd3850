package velvitro.reader_kotlin.ui.settings.view

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import com.velvitro.bibliotheek.R
import velvitro.reader.main.BaseActivity
import velvitro.reader.main.view.MainActivity
import velvitro.reader_kotlin.ui.settings.viewmodels.LanguageViewModel
import java.util.Locale

/** The app's languages, each named in itself; the app starts again in the one chosen. */
class LanguageActivity : BaseActivity() {

    private val viewModel: LanguageViewModel by lazy { scope.get() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_settings_language)
        setToolbarTitle(getString(R.string.settings_language), true)
        val list = findViewById<RadioGroup>(R.id.languageList)
        viewModel.getLanguages().forEach { code ->
            list.addView(RadioButton(this).apply {
                id = View.generateViewId()
                tag = code
                text = Locale(code).let { it.getDisplayName(it).replaceFirstChar { c -> c.titlecase(it) } }
                isChecked = code == viewModel.getLanguage()
            })
        }
        list.setOnCheckedChangeListener { _, id -> viewModel.changeLanguage(list.findViewById<View>(id).tag as String) }
        viewModel.chosen.observe(this) { restartForLanguage(it) }
    }

    /** Started again in a new language, it is the only screen left: back leads to the main screen. */
    override fun onBackPressed() {
        if (intent.getBooleanExtra("bundle_need_refresh", false)) startActivity(Intent(this, MainActivity::class.java))
        super.onBackPressed()
    }
}
