/*
 * Shows an external URL passed in the intent extras inside a WebView, with a toolbar title and a
 * progress bar. onCreate sets up the WebView, reads the title, URL, resource id and experience
 * flag, and then loads the URL. A view model state flow drives the progress bar, and the page
 * finishing hides it as well. Time is measured from each onResume to the next onStop, and for
 * non-experience links with a resource id the view model posts that span as statistics.
 */
package velvitro.reader_kotlin.utils.openmanager.view

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.webkit.PermissionRequest
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.lifecycle.lifecycleScope
import velvitro.reader.main.BaseActivity
import app.databinding.ExternalLinkBindingBase as ExternalLinkActivityBinding
import velvitro.reader_kotlin.ui.recoverPass.viewmodels.RecoverPassViewModel
import velvitro.reader_kotlin.utils.openmanager.viewmodel.ExternalLinkViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import web.ExternalLinkChromeClient
import java.util.Calendar

class ExternalLinkActivity : BaseActivity() {

    private val viewModel: ExternalLinkViewModel by viewModel()
    private lateinit var binding: ExternalLinkActivityBinding

    private var title: String = ""
    private var url: String = ""
    private var resourceId = ""
    private var isExperience = false

    /**
     * -1 means no visit is being timed. onResume sets it, and onStop resets it after posting, so
     * each resume-stop pair posts at most once.
     */
    private var visitStartTime = -1L

    private fun readIntentExtras(intent: Intent) {
        // With no extras bundle, every field keeps its default. Missing keys also fall back to an
        // empty string or false.
        intent.extras?.let { bundle ->
            title = bundle.getString(BUNDLE_TITLE, "")
            url = bundle.getString(BUNDLE_URL, "")
            resourceId = bundle.getString(BUNDLE_RESOURCE_ID, "")
            // This flag is read under a literal key instead of one of the companion constants.
            isExperience = bundle.getBoolean("is_experience", false)
        }
    }

    private fun loadExternalUrl(url: String, title: String) {
        // An empty URL loads nothing and leaves the toolbar title unset.
        if (url.isNotEmpty()) {
            setToolbarTitle(title, true)
            if (url.contains("open.spotify")) {
                // This replaces the chrome client that setupWebView installed, so setupWebView has
                // to run first.
                setupWebChromeClient()
            }
            binding.webView.loadUrl(url)
        }
    }

    // Grants the page's permission request when it asks for protected media.
    private fun setupWebChromeClient() {
        // PermissionRequest exists only from API 21, so on older versions the client from
        // setupWebView stays in place.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            binding.webView.webChromeClient = object : WebChromeClient() {
                override fun onPermissionRequest(request: PermissionRequest) {
                    val permissionsRequested = request.resources
                    for (permission in permissionsRequested) {
                        if (PermissionRequest.RESOURCE_PROTECTED_MEDIA_ID == permission) {
                            // Once any requested resource is protected media, every requested
                            // resource is granted. For example, a request for video capture plus
                            // protected media grants both.
                            request.grant(permissionsRequested)
                            return
                        }
                    }
                    // Requests without protected media get the base class handling.
                    super.onPermissionRequest(request)
                }
            }
        }
    }

    private fun updateUI(viewState: RecoverPassViewModel.UiState) {
        when (viewState) {
            // Loading shows the progress bar, and Error, Data and Finished hide it.
            RecoverPassViewModel.UiState.Idle -> {
                // The page's own loading shows and hides the progress bar.
            }
            RecoverPassViewModel.UiState.Loading -> {
                binding.progressBar.visibility = View.VISIBLE
            }
            RecoverPassViewModel.UiState.Error -> {
                binding.progressBar.visibility = View.GONE
            }
            is RecoverPassViewModel.UiState.Data -> {
                binding.progressBar.visibility = View.GONE
            }
            RecoverPassViewModel.UiState.Finished -> {
                binding.progressBar.visibility = View.GONE
            }
        }
    }

    fun setupWebView() {
        binding.webView.setInitialScale(1)
        binding.webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                // This hides the bar when a page finishes, whatever the view model state is.
                binding.progressBar.visibility = View.GONE
            }
        }
        binding.webView.webChromeClient = ExternalLinkChromeClient(this@ExternalLinkActivity)
        binding.webView.settings.builtInZoomControls = true
        binding.webView.settings.displayZoomControls = false
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.userAgentString = viewModel.getDeviceUserAgent()
        binding.webView.settings.saveFormData = false
        binding.webView.settings.allowFileAccess = true
        binding.webView.settings.domStorageEnabled = true
        binding.webView.settings.setGeolocationEnabled(true)
        binding.webView.settings.allowUniversalAccessFromFileURLs = false
        binding.webView.settings.allowFileAccessFromFileURLs = false
        binding.webView.settings.loadWithOverviewMode = true
        binding.webView.settings.useWideViewPort = true
        binding.webView.settings.allowFileAccess = true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ExternalLinkActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        with(binding) {
            lifecycleOwner = this@ExternalLinkActivity
            viewModel = this@ExternalLinkActivity.viewModel
        }
        // Collection is suspended while the activity is below STARTED.
        lifecycleScope.launchWhenStarted {
            viewModel.viewState.collect {
                updateUI(it)
            }
        }

        setBackArrowIcon()
        // The WebView is configured before the extras are read and the URL is loaded, so the page
        // loads with these settings.
        setupWebView()

        readIntentExtras(intent)

        loadExternalUrl(url, title)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The page is replaced with a blank one before the WebView is paused and destroyed.
        binding.webView.loadUrl("about:blank")
        binding.webView.onPause()
        binding.webView.destroy()
    }

    override fun onResume() {
        super.onResume()
        binding.webView.onResume()
        // Every resume starts a new timing span.
        visitStartTime = Calendar.getInstance().timeInMillis
    }

    override fun onStop() {
        super.onStop()
        // For example, resuming at 1000 ms and stopping at 6000 ms posts 1000 to 6000. A later
        // onStop without a resume posts nothing because the start time is back at -1.
        if (!isExperience && resourceId.isNotEmpty() && visitStartTime > -1L) {
            val endTime = Calendar.getInstance().timeInMillis
            viewModel.postStatistics(resourceId, startTime = visitStartTime, endTime = endTime)
            visitStartTime = -1L
        }
    }

    companion object {
        /**
         * These are the keys readIntentExtras uses for the title, URL and resource id.
         */
        const val BUNDLE_TITLE = "bundler_title"
        const val BUNDLE_URL = "bundler_url"
        const val BUNDLE_RESOURCE_ID = "bundler_resource_id"
    }

}
