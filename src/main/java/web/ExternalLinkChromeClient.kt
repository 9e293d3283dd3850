package web

import android.app.Activity
import android.webkit.WebChromeClient

/** The external link screen's chrome client; the page's dialogs and progress keep the defaults. */
class ExternalLinkChromeClient(activity: Activity) : WebChromeClient()
