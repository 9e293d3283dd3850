package information

import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import com.velvitro.bibliotheek.R
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import velvitro.reader.main.BaseActivity
import velvitro.reader_kotlin.ui.information.viewmodels.InformationWebViewViewModel
import wo.GetConfiguration

/**
 * An information page of the library: the server's HTML page for the url extra, under its title;
 * without one (the More row), the page of the library's own site.
 */
class InformationWebViewActivity : BaseActivity() {

    companion object {
        const val EXTRA_URL = "url"
        const val EXTRA_TITLE = "title"
    }

    private val viewModel: InformationWebViewViewModel by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.screen_titled_page)
        findViewById<TextView>(R.id.screen_title).text =
            intent.getStringExtra(EXTRA_TITLE) ?: getString(R.string.information_title)
        val web = findViewById<WebView>(R.id.screen_web).apply { visibility = View.VISIBLE }
        viewModel.pageUrl.observe(this) { web.loadUrl(it) }
        viewModel.error.observe(this) { event ->
            event.getContentIfNotHandled()?.let { showErrorAlert(it.message ?: getString(R.string.REUSABLE_KEY_GENERIC_ERROR)) }
        }
        (intent.getStringExtra(EXTRA_URL) ?: GetConfiguration(get()).execute()?.let { "https://" + it.host })
            ?.let { viewModel.loadPage(it) }
    }
}
