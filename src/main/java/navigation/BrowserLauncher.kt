package navigation

import android.content.Intent
import android.net.Uri
import velvitro.reader.base.view.App

/** Opens a URL in the device's browser. */
class BrowserLauncher(private val url: String) {

    fun open() {
        App.getAppContext().startActivity(
            Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
