package library

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import com.velvitro.bibliotheek.R
import velvitro.reader.domain.ClientLibrary

/** Tells a patron without an account to sign up at the chosen library. */
class LibraryDialog(context: Context, library: ClientLibrary) : AlertDialog(context) {
    init {
        setTitle(library.name)
        setMessage(context.getString(R.string.LIBRARY_REGISTER_INFO, library.name))
        setButton(DialogInterface.BUTTON_POSITIVE, context.getString(R.string.REUSABLE_KEY_ACCEPT)) { dialog, _ ->
            dialog.dismiss()
        }
    }
}
