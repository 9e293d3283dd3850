package velvitro.reader.main

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import catalog.CatalogItem
import com.velvitro.bibliotheek.R
import org.koin.android.ext.android.inject
import org.koin.androidx.scope.ScopeFragment
import preferences.PreferencesHandler
import tabs.CatalogTab
import velvitro.reader.main.view.MainView
import session.UserData

/**
 * Base of the app's fragments; the host activity shows the dialogs they ask for. Each fragment is
 * a Koin scope component keyed by its own class, so its `scoped` view model resolves from it.
 */
abstract class BaseFragment : ScopeFragment() {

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

    /** The host while attached, for Java subclasses. */
    @JvmField
    protected var mContext: Context? = null

    @JvmField
    protected var activity: FragmentActivity? = null

    @JvmField
    protected var baseActivity: BaseActivity? = null

    private val preferences: PreferencesHandler by inject()
    private val backActions = mutableListOf<() -> Unit>()
    private val pendingActions = mutableListOf<() -> Unit>()

    /** True while the fragment is not resumed; [postWhenReady] then waits for the next resume. */
    protected val isSuspended: Boolean
        get() = !isResumed

    private val dialogs: DialogCallbacks?
        get() = activity as? DialogCallbacks

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
        activity = context as? FragmentActivity
        baseActivity = context as? BaseActivity
    }

    override fun onDetach() {
        super.onDetach()
        mContext = null
        activity = null
        baseActivity = null
    }

    /** The view a subclass inflated itself and keeps; null lets [getLayoutId] be inflated. */
    open fun getRootView(): View? = null

    protected open fun getLayoutId(): Int = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        getRootView() ?: inflater.inflate(getLayoutId(), container, false)

    override fun onResume() {
        super.onResume()
        val actions = pendingActions.toList()
        pendingActions.clear()
        actions.forEach { it() }
    }

    /** The toolbar title this fragment last set, and whether it had navigation; shown again by [onVisible]. */
    private var toolbarTitle: Pair<String?, Boolean>? = null

    /** The fragment [showDialogFragment] last stacked over this one; while it shows, its own title stays. */
    private var cover: Fragment? = null

    /** Called when this fragment becomes the visible one after a back stack change: its own title shows again. */
    open fun onVisible() {
        if (cover?.isVisible == true) return
        toolbarTitle?.let { (title, navigationEnabled) -> baseActivity?.setToolbarTitle(title, navigationEnabled) }
    }

    /** Hook for a host that shows and hides this fragment. */
    open fun onVisibilityChanged(visible: Boolean) {}

    /** Hook for a host whose own visibility changed while this fragment is inside it. */
    open fun onParentVisibilityChanged(visible: Boolean) {}

    /** Runs the action now while resumed, else at the next resume. */
    fun postWhenReady(action: () -> Unit) {
        if (isSuspended) pendingActions += action else action()
    }

    fun runOnUiThread(action: Runnable) {
        activity?.runOnUiThread(action)
    }

    fun getSettings(): PreferencesHandler = preferences

    fun getUserData(): UserData = UserData(preferences)

    @JvmOverloads
    fun setToolbarTitle(title: String?, navigationEnabled: Boolean = true) {
        toolbarTitle = title to navigationEnabled
        baseActivity?.setToolbarTitle(title, navigationEnabled)
    }

    open fun setTitle(title: String) = setToolbarTitle(title)

    /** Opens, through the host, the record of a catalog item (its first record). */
    fun openDetail(item: CatalogItem) {
        (activity as? MainView)?.openRecord(item.records.first().id, CatalogTab.CATALOG)
    }

    /** Opens a list, by its id, through the host. */
    fun openList(id: Int) {
        (activity as? MainView)?.openSection(id.toString(), CatalogTab.LISTS)
    }

    /** Opens a resource URL in the given section through the host. */
    fun openResource(url: String, tab: CatalogTab) {
        (activity as? MainView)?.navigateTo(url, tab)
    }

    /** Opens the record [bookId] through the host, opened from [tab]; a record read outside the app opens the same way. */
    fun openBook(bookId: String, tab: CatalogTab, shouldGoOutOfTheApp: Boolean) {
        (activity as? MainView)?.openRecord(bookId, tab)
    }

    /** Adds the fragment over this one in the same container, hiding this one until back. */
    fun addFragment(fragment: Fragment, tag: String) {
        parentFragmentManager.beginTransaction().add(id, fragment, tag).hide(this).addToBackStack(tag).commit()
    }

    /** Adds the fragment over this one in the same container, leaving this one shown beneath. */
    fun showDialogFragment(fragment: Fragment, tag: String) {
        cover = fragment
        parentFragmentManager.beginTransaction().add(id, fragment, tag).addToBackStack(tag).commit()
    }

    /** An action run when the next message shown by [showMessage] is accepted. */
    fun addBackAction(action: () -> Unit) {
        backActions += action
    }

    fun showMessage(message: String) {
        dialogs?.showAlertDialog("", message, R.string.REUSABLE_KEY_ACCEPT) { dialog, _ ->
            dialog.dismiss()
            val actions = backActions.toList()
            backActions.clear()
            actions.forEach { it() }
        }
    }

    fun showMessage(@StringRes message: Int) = showMessage(getString(message))

    fun showMessageDialog(@StringRes title: Int, message: String, @StringRes positiveButtonLabel: Int,
                          positiveOnClickListener: DialogInterface.OnClickListener) {
        // -1 means no title
        val titleText = if (title == -1) "" else getString(title)
        dialogs?.showAlertDialog(titleText, message, positiveButtonLabel, positiveOnClickListener)
    }

    fun showMessageDialog(message: String, listener: DialogInterface.OnClickListener) =
        showMessageDialog(-1, message, R.string.REUSABLE_KEY_ACCEPT, listener)

    fun showDialog(@StringRes title: Int, @StringRes message: Int, @StringRes positiveButtonLabel: Int,
                   positiveOnClickListener: DialogInterface.OnClickListener) {
        dialogs?.showConfirmDialog(title, message, positiveButtonLabel, positiveOnClickListener)
    }

    fun showConfirmDialog(@StringRes title: Int, @StringRes messageRes: Int,
                          @StringRes positiveButtonLabel: Int, positiveOnClickListener: DialogInterface.OnClickListener,
                          @StringRes negativeButtonLabel: Int, negativeOnClickListener: DialogInterface.OnClickListener) {
        dialogs?.showTwoButtonDialog(title, messageRes, positiveButtonLabel, positiveOnClickListener,
            negativeButtonLabel, negativeOnClickListener)
    }

    fun showConfirmDialog(title: String, message: String,
                          @StringRes positiveButtonLabel: Int, positiveOnClickListener: DialogInterface.OnClickListener,
                          @StringRes negativeButtonLabel: Int, negativeOnClickListener: DialogInterface.OnClickListener) {
        dialogs?.showDialogWithListeners(title, message, positiveButtonLabel, positiveOnClickListener,
            negativeButtonLabel, negativeOnClickListener)
    }

    /** An error dialog; a null message shows the generic error. */
    open fun showError(message: String?) {
        dialogs?.showErrorAlert(message ?: getString(R.string.REUSABLE_KEY_GENERIC_ERROR))
    }

    fun showError(@StringRes message: Int) = showError(getString(message))

    /** A toast with the error text. */
    fun showErrorMessage(@StringRes message: Int) = showToastMessage(message, Toast.LENGTH_LONG)

    fun showToastMessage(@StringRes message: Int, duration: Int) {
        dialogs?.showErrorMessageRes(message, duration)
    }

    fun showOffline() = showErrorMessage(R.string.ERROR_NO_INTERNET_CONNECTION)

    /** Shows the view with id loading_view in this fragment's layout, if it has one. */
    open fun showLoading() {
        view?.findViewById<View>(R.id.loading_view)?.visibility = View.VISIBLE
    }

    /** Shows or hides the view with id empty_view in this fragment's layout, if it has one. */
    fun showEmptyResults(show: Boolean) {
        view?.findViewById<View>(R.id.empty_view)?.visibility = if (show) View.VISIBLE else View.GONE
    }

    fun showProgressDialog(title: String, message: String) {
        dialogs?.showProgressDialog(title, message)
    }

    open fun hideProgress() {
        dialogs?.hideProgress()
    }
}
