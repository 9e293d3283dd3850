package downloads

import android.content.Context
import com.velvitro.bibliotheek.R
import messages.MessageDialog

/** The formats a record downloads in, or why this device cannot download it. */
class DownloadDialog(
    private val context: Context,
    private val recordId: String,
    private val notCompatible: Boolean,
    private val formats: List<String>
) {

    fun show() = MessageDialog(context, context.getString(R.string.LIBRARY_DOWNLOAD),
        if (notCompatible) context.getString(R.string.FREE_DOWNLOAD_NOT_COMPATIBLE) else formats.joinToString()).show()
}
