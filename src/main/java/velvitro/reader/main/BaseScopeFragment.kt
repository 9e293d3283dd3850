package velvitro.reader.main

import android.content.DialogInterface
import android.graphics.drawable.ColorDrawable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.widget.Toast
import androidx.annotation.ColorInt
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowInsetsControllerCompat
import com.velvitro.bibliotheek.R
import org.koin.android.ext.android.inject
import org.koin.androidx.scope.ScopeFragment
import storage.SessionStore

/**
 * Base of the app's screens and pages that are not [BaseFragment]s. Each is a Koin scope component
 * keyed by its own class; initialiseScope false leaves the scope to open on first use, as pages do.
 */
abstract class BaseScopeFragment(initialiseScope: Boolean = true) : ScopeFragment(0, initialiseScope) {

    private val sessionStore: SessionStore by inject()

    private val dialogs: BaseFragment.DialogCallbacks?
        get() = activity as? BaseFragment.DialogCallbacks

    fun getSession(): SessionStore = sessionStore

    fun runOnUi(action: () -> Unit) {
        activity?.runOnUiThread(action)
    }

    fun setToolbarTitle(title: String?, navigationEnabled: Boolean = true) {
        (activity as? BaseActivity)?.setToolbarTitle(title, navigationEnabled)
    }

    /** The host's action bar background. */
    fun setHeaderColor(@ColorInt color: Int) {
        (activity as? AppCompatActivity)?.supportActionBar?.setBackgroundDrawable(ColorDrawable(color))
    }

    /** The colour of the host's action bar title. */
    fun setHeaderTextColor(@ColorInt color: Int) {
        val actionBar = (activity as? AppCompatActivity)?.supportActionBar ?: return
        val title = SpannableString(actionBar.title ?: "")
        title.setSpan(ForegroundColorSpan(color), 0, title.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        actionBar.title = title
    }

    /** Dark status bar icons over a light header, light ones over a dark header. */
    fun applyHeaderStyle(lightHeader: Boolean) {
        val window = activity?.window ?: return
        WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = lightHeader
    }

    fun showDialog(@StringRes title: Int, @StringRes message: Int, @StringRes positiveButton: Int,
                   positiveListener: DialogInterface.OnClickListener) {
        dialogs?.showConfirmDialog(title, message, positiveButton, positiveListener)
    }

    fun showDialog(@StringRes title: Int, @StringRes message: Int,
                   @StringRes positiveButton: Int, positiveListener: DialogInterface.OnClickListener,
                   @StringRes negativeButton: Int, negativeListener: DialogInterface.OnClickListener) {
        dialogs?.showTwoButtonDialog(title, message, positiveButton, positiveListener, negativeButton, negativeListener)
    }

    fun showErrorDialog(@StringRes message: Int) {
        (activity as? BaseActivity)?.showErrorDialog(R.string.ALERT_TITLE_ERROR, message)
    }

    fun showError(@StringRes message: Int) {
        dialogs?.showErrorAlert(getString(message))
    }

    /** A toast with the error text. */
    fun showErrorMessage(@StringRes message: Int) {
        dialogs?.showErrorMessageRes(message, Toast.LENGTH_LONG)
    }

    fun showDeviceError() = showError(R.string.ERROR_TITLE_NOT_COMPATIBLE_WITH_DEVICE)
}
