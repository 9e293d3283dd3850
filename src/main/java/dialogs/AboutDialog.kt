package dialogs

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import com.velvitro.bibliotheek.R

/** About the app: its name and where patrons get help with their account. */
class AboutDialog(context: Context) : AlertDialog(context) {
    init {
        setTitle(R.string.app_name)
        setMessage(context.getString(R.string.ABOUT_MESSAGE))
        setButton(DialogInterface.BUTTON_POSITIVE, context.getString(R.string.REUSABLE_KEY_ACCEPT)) { dialog, _ ->
            dialog.dismiss()
        }
    }
}
