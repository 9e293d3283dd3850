package messages

import android.content.Context
import com.velvitro.bibliotheek.R
import dialogs.AlertDialogBuilder

/** A message with a title and an accept button. */
class MessageDialog(private val context: Context, private val title: String?, private val message: String?) {

    fun show() {
        AlertDialogBuilder(context).setTitle(title).setMessage(message)
            .setPositiveButton(R.string.REUSABLE_KEY_ACCEPT) { dialog, _ -> dialog.dismiss() }.show()
    }
}
