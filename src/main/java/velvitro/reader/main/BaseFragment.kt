package velvitro.reader.main

import android.content.DialogInterface
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment

/**
 * Base of the app's fragments; the host activity shows the dialogs they ask for.
 */
abstract class BaseFragment : Fragment() {

    /** The dialogs and progress that the host activity shows for its fragments. */
    interface DialogCallbacks {
        fun hideProgress()
        fun showProgressDialog(title: String, message: String)
        fun showConfirmDialog(@StringRes title: Int, @StringRes message: Int, @StringRes positiveButton: Int,
                              positiveListener: DialogInterface.OnClickListener)
        fun showTwoButtonDialog(@StringRes title: Int, @StringRes message: Int,
                                @StringRes positiveButton: Int, positiveListener: DialogInterface.OnClickListener,
                                @StringRes negativeButton: Int, negativeListener: DialogInterface.OnClickListener)
        fun showDialogWithListeners(title: String, message: String,
                                    @StringRes positiveButton: Int, positiveListener: DialogInterface.OnClickListener,
                                    @StringRes negativeButton: Int, negativeListener: DialogInterface.OnClickListener)
        fun showAlertDialog(title: String, message: String, @StringRes dialogButtonText: Int,
                            buttonListener: DialogInterface.OnClickListener)
        fun showErrorAlert(errorMessage: String)
        fun showErrorMessageRes(message: Int, duration: Int)
    }

    /** Called when this fragment becomes the visible one after a back stack change. */
    open fun onVisible() {}
}
