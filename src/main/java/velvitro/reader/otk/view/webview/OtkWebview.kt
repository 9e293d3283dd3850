package velvitro.reader.otk.view.webview

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

/** The app's web view, as its layouts name it. */
class OtkWebview @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : WebView(context, attrs)
