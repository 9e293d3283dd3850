package progress

import android.app.ProgressDialog
import android.content.Context

/**
 * The modal progress dialog that activities show during long work.
 */
@Suppress("DEPRECATION")
class CustomProgressDialog(context: Context) : ProgressDialog(context)
