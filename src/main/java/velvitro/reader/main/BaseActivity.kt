/*
 * Base activity that every screen extends to share its toolbar handling, dialogs, locale,
 * immersive modes and the in-app update check. Locale wrapping runs in attachBaseContext and again
 * in onResume; onCreate builds the dialog helpers and hooks the back stack, so dialog and progress
 * calls only work after onCreate. Dialog requests from this class or its fragments funnel into
 * showCustomDialog, which posts to the UI thread and reuses one AlertDialogBuilder. On each resume
 * the activity may check for root, then may run the Play update flow. That flow runs only when a
 * bookshelf or catalog fragment is visible and the stored date check lets it through.
 */
package velvitro.reader.main

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentSender
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.view.WindowInsets
import android.view.WindowInsetsController
import android.view.WindowManager
import androidx.appcompat.app.AppCompatDelegate
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import bookshelf.views.BookshelfFragment
import app.banner.CatalogFragment
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS
import com.google.android.play.core.install.model.UpdateAvailability.UPDATE_AVAILABLE
import com.velvitro.bibliotheek.R
import utils.AppSession
import utils.ColorUtils
import progress.CustomProgressDialog
import analytics.Analytics
import analytics.RootedDeviceTracker
import velvitro.reader.base.view.App
import org.koin.android.ext.android.inject
import org.koin.androidx.scope.ScopeActivity
import org.koin.core.component.getScopeName
import org.koin.core.error.ClosedScopeException
import preferences.PreferencesHandler
import storage.SessionStore
import storage.UpdateDateStore
import session.UserSession
import dialogs.AlertDialogBuilder
import zendesk.chat.Chat
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Implements the fragment dialog callbacks, so fragments can show dialogs and progress through
 * their host activity instead of building their own.
 */
abstract class BaseActivity : ScopeActivity(), BaseFragment.DialogCallbacks {

    /**
     * Both dialog helpers are lateinit and are assigned in onCreate after super.onCreate.
     */
    private lateinit var progressDialog: CustomProgressDialog
    private lateinit var alertDialogBuilder: AlertDialogBuilder
    /**
     * Assigned only in startAppUpdateFlow; the snackbar, restart and unregister paths read it and
     * throw if no update flow has started in this instance.
     */
    private lateinit var appUpdateManager: AppUpdateManager
    /**
     * Created in startAppUpdateFlow before either update info callback can fire, so
     * checkUpdateInfo can register it and showUpdateSnackbar can unregister it.
     */
    private lateinit var installStateUpdatedListener: InstallStateUpdatedListener
    /**
     * Remembers the current navigation icon so setToolbarTitle and tintNavigationIcon redraw the
     * same icon that setBackArrowIcon, setCloseIcon or setCloseSuggestIcon last chose.
     */
    private var navigationIconRes: Int = R.drawable.i_arrow_back_header_24
    val settings: PreferencesHandler by inject()
    private val sessionStore: SessionStore by inject()
    private val updateDateStore: UpdateDateStore by inject()
    /**
     * Compared against the client version staleness in days: a flexible update starts only when
     * the installed version has been stale for at least this many days.
     */
    private val minUpdatePriority = 15

    override fun applyOverrideConfiguration(overrideConfiguration: Configuration?) {
        // Only uiMode is kept from the requested override; every other field is reset to the
        // application configuration. The override therefore changes only day/night handling, and
        // locale and the other values follow the app context.
        overrideConfiguration?.let { configuration ->
            val uiMode = configuration.uiMode
            configuration.setTo(applicationContext.resources.configuration)
            configuration.uiMode = uiMode
        }

        super.applyOverrideConfiguration(overrideConfiguration)
    }

    fun enforcePortrait() {
        // Phones are forced to portrait; tablets keep the full-sensor orientation that onCreate
        // requests.
        if (ColorUtils.isTablet(this).not()) requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    fun lockPortrait() {
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    open fun shouldUseImmersive(): Boolean = false

    open fun setFullscreenImmersive() {
        // From API 30 the insets controller hides both bar types, and a swipe shows them only for
        // a short time; older versions only clear the fullscreen window flag.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
            window.setDecorFitsSystemWindows(false)
            window.insetsController?.let { controller ->
                controller.hide(WindowInsets.Type.statusBars() or WindowInsets.Type.navigationBars())
                controller.systemBarsBehavior = WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            }
        } else {
            @Suppress("DEPRECATION")
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }
    }

    fun setBackArrowIcon() {
        navigationIconRes = R.drawable.i_arrow_back_header_24
        setNavigationIcon(ContextCompat.getDrawable(this, navigationIconRes))
    }

    fun setCloseIcon() {
        navigationIconRes = R.drawable.i_close_24
        setNavigationIcon(ContextCompat.getDrawable(this, navigationIconRes))
    }

    open fun setCloseSuggestIcon() {
        navigationIconRes = R.drawable.i_close_24_suggest
        setNavigationIcon(ContextCompat.getDrawable(this, navigationIconRes))
    }

    /**
     * Sets the <code>actionBar</code> title
     *
     * @param title             toolbar title
     * @param navigationEnabled if <code>true</code>, navigation enabled
     */
    @Synchronized
    fun setToolbarTitle(title: String?, navigationEnabled: Boolean) {
        // Nothing happens when the activity has no support action bar. The title is applied
        // through setTitle, which posts it to the UI thread, so the title can appear after the
        // other action bar changes.
        supportActionBar?.let { actionBar ->
            actionBar.show()
            actionBar.setDisplayShowTitleEnabled(true)
            if (navigationEnabled) {
                actionBar.setDisplayHomeAsUpEnabled(true)
                actionBar.setDisplayShowHomeEnabled(true)
                // The up indicator is rebuilt from navigationIconRes, so a close icon chosen
                // earlier survives a title change.
                actionBar.setHomeAsUpIndicator(ContextCompat.getDrawable(this, navigationIconRes))
                actionBar.setHomeActionContentDescription(R.string.STRING_REUSABLE_BACK_BUTTON)
            } else {
                actionBar.setDisplayHomeAsUpEnabled(false)
                actionBar.setDisplayShowHomeEnabled(false)
            }
            setTitle(title)
        }
    }

    /** Hook: a fragment over the screen was closed and the one below it shows again. */
    open fun onFragmentShown() {}

    /** Hook: a fragment that hides the one below it is now shown. */
    open fun onFragmentHidden() {}

    open fun setHomeButtonEnabled(enabled: Boolean) {
        // refreshActionBar shows the bar again if it was hidden, so turning the home button on or
        // off also makes the bar visible.
        supportActionBar?.let { actionBar ->
            actionBar.setDisplayHomeAsUpEnabled(enabled)
            actionBar.setDisplayShowHomeEnabled(enabled)
            refreshActionBar()
        }
    }

    private fun setNavigationIcon(drawable: Drawable?) {
        // Any icon change also turns on home-as-up, even when setToolbarTitle had turned
        // navigation off.
        supportActionBar?.let { actionBar ->
            actionBar.setDisplayHomeAsUpEnabled(true)
            actionBar.setHomeButtonEnabled(true)
            actionBar.setDisplayShowHomeEnabled(true)
            actionBar.setHomeAsUpIndicator(drawable)
            actionBar.setHomeActionContentDescription(R.string.STRING_REUSABLE_BACK_BUTTON)
        }
    }

    open fun setToolbarElevationFlat() {
        // Throws if the activity has no support action bar.
        supportActionBar!!.elevation = 0f
    }

    open fun setToolbarElevationLow() {
        supportActionBar!!.elevation = 4f
    }

    fun setAppBarElevation(flat: Boolean, appBar: AppBarLayout?) {
        // The appBar must be passed in; a null appBar does nothing and so does any device below
        // Lollipop. Flat gives elevation 0, otherwise 4.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            appBar?.also {
                if (flat) it.elevation = 0f else it.elevation = 4f
            }
        }
    }

    /**
     * Tints the navigation icon with a color.
     *
     * @param tintColor the tint for the navigation icon
     */
    fun tintNavigationIcon(tintColor: Int) {
        // Takes either a color resource id or a raw color int. A resource id such as
        // R.color.app_color resolves to its color. A packed ARGB value is not a resource, so the
        // lookup throws NotFoundException and the value is used as given.
        val color = try {
            ContextCompat.getColor(this, tintColor)
        } catch (e: Resources.NotFoundException) {
            tintColor
        }

        // A fresh drawable is loaded for the current navigation icon and tinted with SRC_ATOP, so
        // only the icon's opaque pixels take the color.
        val drawable = ResourcesCompat.getDrawable(resources, navigationIconRes, null)
        drawable?.colorFilter =
            BlendModeColorFilterCompat.createBlendModeColorFilterCompat(color, BlendModeCompat.SRC_ATOP)
        setNavigationIcon(drawable)
    }

    fun refreshActionBar() {
        supportActionBar?.let { actionBar ->
            if (actionBar.isShowing.not()) actionBar.show()
        }
    }

    override fun hideProgress() {
        // progressDialog is created in onCreate; calling this earlier throws because the lateinit
        // field is unset. Posted like the show, so a hide right after a show from a background
        // thread runs after it.
        runOnUiThread { if (progressDialog.isShowing) progressDialog.dismiss() }
    }

    override fun setTitle(title: CharSequence?) {
        // Any thread may call this, since the update is posted to the UI thread.
        runOnUiThread { setTitleOnUi(title) }
    }

    fun hideActionBar() {
        supportActionBar?.let { actionBar ->
            if (actionBar.isShowing) {
                actionBar.hide()
            }
        }
    }

    fun enterImmersiveMode() {
        // Returns immediately unless shouldUseImmersive() is true; otherwise bars are hidden and
        // layout extends under them.
        if (!shouldUseImmersive()) return
        // Sticky immersive mode: bars come back briefly on a swipe and hide again, and the layout
        // flags keep content laid out as if the bars were absent.
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN
        window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN)
    }

    fun enableLowProfileMode() {
        // Bars are hidden as in immersive mode, but the action bar stays shown and the
        // layout-stable flags are not set.
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN)
        supportActionBar?.show()
    }

    override fun showProgressDialog(title: String, message: String) {
        // isShowing is read on the calling thread before the post. Two quick calls can therefore
        // both pass the check, and showProgressDialogOnUi then runs twice on the same dialog.
        if (progressDialog.isShowing.not()) runOnUiThread { showProgressDialogOnUi(title, message) }
    }

    open fun showErrorDialog(
        @StringRes errorDialogTitle: Int,
        @StringRes errorDialogMessage: Int
    ) {

        // A negative title id shows the empty string resource instead of failing in getString.
        val title = getString(if (errorDialogTitle < 0) R.string.empty else errorDialogTitle)
        val message = getString(errorDialogMessage)
        showCustomDialog(
            cancelable = false,
            title = title,
            message = message,
            positiveButton = R.string.REUSABLE_KEY_ACCEPT,
            negativeListener = { dialog, which -> onNoOpClicked(dialog, which) }
        )
    }

    open fun showErrorDialogWithListener(
        @StringRes errorDialogTitle: Int,
        @StringRes errorDialogMessage: Int,
        listener: DialogInterface.OnClickListener
    ) {

        val title = getString(if (errorDialogTitle < 0) R.string.empty else errorDialogTitle)
        val message = getString(errorDialogMessage)
        showCustomDialog(
            cancelable = false,
            title = title,
            message = message,
            positiveButton = R.string.REUSABLE_KEY_ACCEPT,
            positiveListener = listener
        )
    }

    override fun showConfirmDialog(
        @StringRes title: Int,
        @StringRes message: Int,
        @StringRes positiveButton: Int,
        positiveListener: DialogInterface.OnClickListener
    ) {

        // -1 means no title
        val titleText = if (title == -1) "" else getString(title)
        // The message id must be valid; only the title has the -1 escape here.
        val messageText = getString(message)
        showCustomDialog(
            cancelable = false,
            title = titleText,
            message = messageText,
            positiveButton = positiveButton,
            positiveListener = positiveListener
        )
    }

    override fun showTwoButtonDialog(
        @StringRes title: Int,
        @StringRes message: Int,
        @StringRes positiveButton: Int,
        positiveListener: DialogInterface.OnClickListener,
        @StringRes negativeButton: Int,
        negativeListener: DialogInterface.OnClickListener
    ) {
        // -1 means no title or message
        val titleText = if (title == -1) "" else getString(title)
        val messageText = if (message == -1) "" else getString(message)
        showCustomDialog(
            cancelable = false,
            title = titleText,
            message = messageText,
            positiveButton = positiveButton,
            positiveListener = positiveListener,
            negativeButton = negativeButton,
            negativeListener = negativeListener
        )
    }

    override fun showDialogWithListeners(
        title: String,
        message: String,
        @StringRes positiveButton: Int,
        positiveListener: DialogInterface.OnClickListener,
        @StringRes negativeButton: Int,
        negativeListener: DialogInterface.OnClickListener
    ) {
        // Takes ready-made title and message strings, so callers can show text built at runtime.
        showCustomDialog(
            cancelable = false,
            title = title,
            message = message,
            positiveButton = positiveButton,
            positiveListener = positiveListener,
            negativeButton = negativeButton,
            negativeListener = negativeListener
        )
    }

    override fun showAlertDialog(
        title: String,
        message: String,
        @StringRes dialogButtonText: Int,
        buttonListener: DialogInterface.OnClickListener
    ) {
        showCustomDialog(
            cancelable = false,
            title = title,
            message = message,
            positiveButton = dialogButtonText,
            positiveListener = buttonListener
        )
    }

    override fun showErrorAlert(errorMessage: String) {
        showErrorMessage(errorMessage) { dialog, which -> onDismissClicked(dialog, which) }
    }

    open fun showErrorMessage(errorMessage: String, listener: DialogInterface.OnClickListener) {

        // Any message that contains "timeout" in any letter case is replaced by the generic error
        // text. "Read TIMEOUT" becomes the generic message, while other server messages are shown
        // as given.
        val validMessage = if (errorMessage.contains("timeout", ignoreCase = true)) getString(R.string.REUSABLE_KEY_GENERIC_ERROR) else errorMessage
        val title = getString(R.string.ALERT_TITLE_ERROR)

        showCustomDialog(
            cancelable = false,
            title = title,
            message = validMessage,
            positiveButton = R.string.REUSABLE_KEY_ACCEPT,
            positiveListener = listener
        )
    }

    open fun showErrorWithListener(@StringRes errorMessage: Int, listener: DialogInterface.OnClickListener) {
        showErrorMessage(getString(errorMessage), listener)
    }

    open fun showGenericError() {
        // The retry listener only dismisses the dialog, the same as showErrorAlert's listener.
        showErrorMessage(getString(R.string.REUSABLE_KEY_GENERIC_ERROR), { dialog, which -> onDismissRetryClicked(dialog, which) })
    }

    open fun showErrorRes(errorMessage: Int) {
        // Reaches the same dialog as showErrorAlert, with a dismiss-only accept button.
        showErrorAlert(getString(errorMessage))
    }

    /**
     * Duration takes Toast.LENGTH_SHORT or Toast.LENGTH_LONG.
     */
    open fun showToast(message: String, duration: Int) {
        Toast.makeText(this, message, duration).show()
    }

    override fun showErrorMessageRes(message: Int, duration: Int) {
        showToast(getString(message), duration)
    }

    open fun restartForLanguage(codeLanguage: String) {
        // The language is stored before the restart, so the new instance's attachBaseContext wraps
        // its context with the new locale.
        settings.language = codeLanguage
        val restartIntent = Intent(this, this::class.java)
        restartIntent.putExtra("bundle_need_refresh", true)
        // Clearing the task removes every activity started with the old locale; only the new
        // instance of this same class is left.
        restartIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(restartIntent)
    }

    private fun showCustomDialog(
        cancelable: Boolean,
        title: String,
        message: String,
        @StringRes positiveButton: Int? = null,
        positiveListener: DialogInterface.OnClickListener? = null,
        @StringRes negativeButton: Int? = null,
        negativeListener: DialogInterface.OnClickListener? = null
    ) {
        // Each dialog request goes through here and is posted to the UI thread, so background
        // callers can show dialogs.
        runOnUiThread {
            showCustomDialogOnUi(
                cancelable = cancelable,
                title = title,
                message = message,
                positiveButton = positiveButton,
                positiveListener = positiveListener,
                negativeButton = negativeButton,
                negativeListener = negativeListener
            )
        }
    }

    private fun showCustomDialogOnUi(
        cancelable: Boolean,
        title: String,
        message: String,
        @StringRes positiveButton: Int? = null,
        positiveListener: DialogInterface.OnClickListener? = null,
        @StringRes negativeButton: Int? = null,
        negativeListener: DialogInterface.OnClickListener? = null
    ) {

        // The same builder is reused for every dialog. A button is set only when its text resource
        // is given, and a listener without a button text is not applied.
        alertDialogBuilder
            .setCancelable(cancelable)
            .setTitle(title)
            .setMessage(message)

        positiveButton?.let {
            alertDialogBuilder.setPositiveButton(positiveButton, positiveListener)
        }

        negativeButton?.let {
            alertDialogBuilder.setNegativeButton(negativeButton, negativeListener)
        }

        alertDialogBuilder.show()
    }

    private fun showProgressDialogOnUi(title: String, message: String) {
        // Skipping this when the activity is finishing avoids showing a window for an activity
        // that is going away.
        if (!isFinishing) {
            progressDialog.apply {
                setTitle(title)
                setMessage(message)
                setCancelable(false)
                show()
            }
        }
    }

    private fun setTitleOnUi(title: CharSequence?) {
        supportActionBar?.title = title
    }

    override fun onResume() {
        super.onResume()
        // The returned context is not used here. The call is made for its side effects: it sets
        // the default Locale from settings and, when enabled, applies the configuration and starts
        // Zendesk chat again.
        wrapWithLocale(applicationContext)
        // The keep-screen-on flag is only added here, never cleared, so turning the setting off
        // takes effect only in a window that never had the flag.
        if (settings.isKeepScreenOn) window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        checkRootedDevice()
        // Root detection runs before the update check on every resume, so on a rooted device the
        // root dialog can be followed by update prompts.
        checkInAppUpdate()
    }

    open fun onAppResumedHook() {}

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The home/up button acts like the system back button, and the item is still passed to
        // super.
        if (item.itemId == android.R.id.home) onBackPressed()
        return super.onOptionsItemSelected(item)
    }

    /**
     * Gets the currently visible fragment in FragmentManager
     * @return - visible fragment
     */
    val visibleFragment: Fragment?
        get() {
            // Returns the first visible fragment in the FragmentManager's list order; when several
            // are visible, later ones are never returned.
            val fragments = supportFragmentManager.fragments
            for (frg in fragments) {
                if (frg != null && frg.isVisible) return frg
            }
            return null
        }

    override fun attachBaseContext(base: Context) {
        // Wrapping the base context here makes the activity's resources use the stored language
        // from the start, before onCreate.
        super.attachBaseContext(wrapWithLocale(base))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // 16 is the in-app update request code
        if (requestCode == 16) {
            when (resultCode) {
                Activity.RESULT_OK -> {
                    Log.i("Update version", "" + requestCode)
                    Analytics.getInstance().trackEvent("EVENT_ACCEPT_UPDATE_APP")
                }
                Activity.RESULT_CANCELED -> {
                    Analytics.getInstance().trackEvent("EVENT_DISCARD_UPDATE_APP")
                }
            }
        }

        super.onActivityResult(requestCode, resultCode, data)
    }

    open fun onUpdateReady() { //no-op
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Tablets may rotate freely; phones keep the manifest orientation unless enforcePortrait
        // or lockPortrait is called.
        if (ColorUtils.isTablet(this)) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR
        }

        // High contrast is the night theme, kept across starts of the app.
        if (settings.isHighContrastEnabled()) AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
        // The default night mode is set before super.onCreate, so the delegate already applies it
        // when this activity is created.
        super.onCreate(savedInstanceState)
        // Dialog and progress helpers exist only from here on; any dialog or progress call made
        // earlier throws.
        alertDialogBuilder = AlertDialogBuilder(this)
        progressDialog = CustomProgressDialog(this)
        // Every back stack change, push or pop, notifies the fragment that is now visible.
        supportFragmentManager.addOnBackStackChangedListener {
            notifyFragmentVisible()
        }
    }

    /**
     * Returns a context configured with the language stored in the settings.
     *
     * @param context               App context
     */
    private fun wrapWithLocale(context: Context): Context {
        val appLanguage = settings.language
        // The stored language code becomes a Locale with no country, so "es" becomes Locale("es").
        return updateLocale(context, Locale(appLanguage))
    }

    private fun initZendesk(
        context: Context,
        appLanguage: String,
        configuration: Configuration
    ) {
        // Runs only when the app config enables Zendesk. It pushes the locale configuration into
        // the given context's resources before chat is started with the account key from the user
        // session.
        if (AppSession.getInstance().appConfig.getZendeskEnabled()) {
            context.resources.updateConfiguration(configuration, context.resources.displayMetrics)
            val key = UserSession.getInstance().getZendeskAccountKey()
            Chat.init(App.getInstance(), String(key))
        }
    }

    private fun updateLocale(context: Context, locale: Locale): Context {
        // The locale is set on the Configuration object the context's resources return, then a new
        // configuration context is created from it.
        val configuration: Configuration = context.resources.configuration
        configuration.setLocale(locale)
        initZendesk(context, locale.toString(), configuration)
        // The JVM default Locale is changed too, which affects formatting everywhere that uses
        // Locale.getDefault(), including the update date format.
        Locale.setDefault(locale)
        return context.createConfigurationContext(configuration)
    }

    private fun checkRootedDevice() {
        // Runs on every resume. A rooted device tracks the event, notifies RootedDeviceTracker and
        // shows a dialog whose only button finishes the activity.
        if (ColorUtils.isRootedDevice()) {
            Analytics.getInstance().trackEvent("EVENT_NOTIFY_ROOT_DEVICE")
            RootedDeviceTracker.onRootDetected()
            runOnUiThread { showRootedDeviceDialog() }
        }
    }

    private fun showRootedDeviceDialog() {
        // A ClosedScopeException from the dialog call is caught and ignored, so no dialog is shown
        // in that case.
        try {
            showCustomDialog(
                cancelable = false,
                title = getString(R.string.STRING_ERROR_MESSAGE_DIALOG_TITLE_ROOTED_DEVICES),
                message = getString(R.string.STRING_ERROR_MESSAGE_DIALOG_MESSAGE_ROOTED_DEVICES),
                positiveButton = R.string.REUSABLE_KEY_ACCEPT,
                positiveListener = { _, _ -> finish() }
            )
        } catch (e: ClosedScopeException) {
        }
    }

    @SuppressLint("SimpleDateFormat")
    private fun checkInAppUpdate() {
        // Skip when the update status is hidden by configuration
        if (resources.getBoolean(R.bool.hiddenStatusUpdate)) return
        // The check runs only when a visible fragment exists and has a Koin scope name.
        if (visibleFragment != null && visibleFragment?.getScopeName() != null) {
            try {
                // The scope name value is compared with the class names of BookshelfFragment and
                // CatalogFragment.
                val tagView: String = visibleFragment?.getScopeName()?.value ?: ""
                //in App update only BookshelfFragment and CatalogFragment have implemented
                if (tagView == BookshelfFragment::class.java.name
                    || tagView == CatalogFragment::class.java.name
                ) {
                    // A stored date that is empty starts the update flow at once. Otherwise it
                    // must parse as yyyy/MM/dd and be before now.
                    val lastUpdateDate = sessionStore.lastUpdateDate()
                    val dateFormat: DateFormat = SimpleDateFormat("yyyy/MM/dd")
                    val currentDate = dateFormat.format(Date())
                    //Check if date is lower that write on store
                    if (lastUpdateDate.isNotEmpty()) {
                        val date = dateFormat.parse(lastUpdateDate)
                        // Calling format on these strings with dateFormat as an argument returns
                        // them unchanged, since they contain no format specifiers. The test below
                        // therefore compares the stored date string with today's string: a date
                        // from an earlier day starts the flow, while today's date skips it.
                        val currentDateToLong = currentDate.format(dateFormat)
                        val lastDateToLong = lastUpdateDate.format(dateFormat)

                        if (date.before(Date()) && currentDateToLong != lastDateToLong) {
                            startAppUpdateFlow()
                        }
                    } else {
                        startAppUpdateFlow()
                    }
                }
            } catch (e: ClosedScopeException) {
            }
        }
    }

    private fun startAppUpdateFlow() {
        // A new AppUpdateManager is created on each call and replaces the field the snackbar and
        // restart paths use.
        appUpdateManager = AppUpdateManagerFactory.create(this)
        // Two update info requests are made: this one decides whether to start a flexible update,
        // and the second one handles a download that already finished or an immediate update
        // already in progress.
        val appUpdateInfoTask = appUpdateManager.appUpdateInfo
        installStateUpdatedListener =
            InstallStateUpdatedListener { state -> onInstallStateChanged(state) }
        //On Success
        appUpdateInfoTask.addOnSuccessListener { result -> checkUpdateInfo(result) }

        appUpdateManager.appUpdateInfo.addOnSuccessListener { appUpdateInfo ->
            onUpdateStatusChanged(appUpdateInfo)
        }
    }

    private fun checkUpdateInfo(appUpdateInfo: AppUpdateInfo) {
        // Results that arrive after the activity has dropped below STARTED are ignored, so no
        // update flow or dialog is started for a stopped screen.
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            val dateFormat: DateFormat = SimpleDateFormat("yyyy/MM/dd", Locale.getDefault())
            val date = Date()
            val currentDate = dateFormat.format(date)
            // Today's date is saved on every checked result, whatever the outcome below.
            updateDateStore.save(currentDate)
            // A null staleness counts as 0, which fails the staleness test below. With staleness
            // 20 and a flexible update allowed, the flexible flow starts; with staleness 10
            // nothing happens.
            val staleness = appUpdateInfo.clientVersionStalenessDays() ?: 0
            if (appUpdateInfo.updateAvailability() == UPDATE_AVAILABLE
                && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)
                && staleness >= minUpdatePriority
            ) {
                // The install listener is registered only on the flexible path, before the flow
                // starts, so the DOWNLOADED state can show the restart snackbar.
                appUpdateManager.registerListener(installStateUpdatedListener)
                startFlexibleUpdate(appUpdateInfo)
            } else if (appUpdateInfo.updateAvailability() != UPDATE_AVAILABLE
                && appUpdateInfo.availableVersionCode() > 4880
            ) {
                // The string resource gets the fixed argument "kb", formatted with Locale.ROOT so
                // the result does not depend on the default locale.
                val message = String.format(
                    Locale.ROOT,
                    getString(R.string.ERROR_UNSUPPORTED_ANDROID_VERSION), "kb"
                )
                showAlertDialog(
                    title = "",
                    message = message,
                    dialogButtonText = R.string.REUSABLE_KEY_ACCEPT,
                    buttonListener = { dialogInterface, _ -> dialogInterface.dismiss() }
                )
            }
        }
    }

    private fun startImmediateUpdate(appUpdateInfo: AppUpdateInfo) {
        try {
            // A SendIntentException is swallowed, so the update is simply not shown; the result
            // arrives in onActivityResult with request code 16.
            appUpdateManager.startUpdateFlowForResult(
                appUpdateInfo, AppUpdateType.IMMEDIATE, this, 16
            )

        } catch (e: IntentSender.SendIntentException) {
            //Nothing to do
        }
    }

    private fun startFlexibleUpdate(appUpdateInfo: AppUpdateInfo) {
        try {
            appUpdateManager.startUpdateFlowForResult(
                appUpdateInfo, AppUpdateType.FLEXIBLE, this, 16
            )
        } catch (e: IntentSender.SendIntentException) {
            // Nothing to do
        }
    }

    private fun onInstallStateChanged(installState: InstallState) {
        // Only the DOWNLOADED state acts here; the other states are ignored.
        if (installState.installStatus() == InstallStatus.DOWNLOADED) {
            showUpdateSnackbar()
        }
    }

    private fun onUpdateStatusChanged(appUpdateInfo: AppUpdateInfo) {
        // Covers a flexible download that finished while the activity was away, so the restart
        // snackbar appears again on the next qualifying resume.
        if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
            showUpdateSnackbar()
        }
        // An update started earlier through the update flow that is still running is resumed as an
        // immediate update.
        if (appUpdateInfo.updateAvailability() == DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
            startImmediateUpdate(appUpdateInfo)
        }
    }

    private fun showUpdateSnackbar() {
        // The snackbar stays until acted on, and is attached to the window content view.
        val snackbar = Snackbar.make(
            findViewById(android.R.id.content), R.string.ALERT_APP_UPDATE, Snackbar.LENGTH_INDEFINITE
        )
        snackbar.setAction(R.string.REUSABLE_KEY_RESTART) { v -> onRestartClicked(v) }
        snackbar.setActionTextColor(resources.getColor(R.color.app_color))
        snackbar.show()
        // Unregistering after the first snackbar stops later install state callbacks from stacking
        // more snackbars for the same download.
        unregisterInstallListener()
    }

    private fun unregisterInstallListener() {
        appUpdateManager.unregisterListener(installStateUpdatedListener)
    }

    private fun onRestartClicked(view: View) {
        // Finishes the downloaded flexible update, which installs it and restarts the app.
        appUpdateManager.completeUpdate()
    }

    /**
     * Called from the back stack listener set in onCreate, so the fragment shown after a push or
     * pop gets its onVisible callback.
     */
    private fun notifyFragmentVisible() {
        // A BaseFragment receives onVisible; any other fragment is ignored.
        when (val fragment = visibleFragment) {
            is BaseFragment -> fragment.onVisible()
            else -> {
                //no op
            }
        }
    }

    private fun onDismissClicked(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }

    private fun onDismissRetryClicked(dialog: DialogInterface, which: Int) {
        // Dismisses only; no retry action is run here.
        dialog.dismiss()
    }

    /**
     * Used where a click listener is required but the click needs no action.
     */
    private fun onNoOpClicked(dialog: DialogInterface, which: Int) {
        // no-op method
    }
}
