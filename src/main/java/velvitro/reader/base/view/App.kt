/*
 * The Application tracks the activity in front through its own lifecycle callbacks and starts Koin
 * with the app's modules in onCreate. Its companion offers statics for resources, screen size, the
 * database and the session. applyBrightness and getLocalizedString act on whichever activity is
 * tracked at the time, and closeAccount erases the patron's stored session state.
 */
package velvitro.reader.base.view

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import androidx.annotation.BoolRes
import androidx.annotation.StringRes
import app.di.accountModule
import app.di.appModule
import app.di.bookshelfModule
import app.di.catalogModule
import app.di.challengesModule
import app.di.dataModule
import app.di.followedModule
import app.di.historyModule
import app.di.notificationModule
import app.di.moreModule
import app.di.screensModule
import app.di.ViewModelModule
import bookshelf.LoanRepository
import db.AppDatabase
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import preferences.PreferencesHandler
import reminderdata.ReminderUseCase
import repository.BookRepository
import session.UserData
import utils.AppSession
import java.text.DateFormat

/**
 * The Application: starts Koin and offers the app-wide statics the screens call.
 */
class App : Application(), Application.ActivityLifecycleCallbacks {

    /**
     * The last activity created or resumed. It is cleared only when that same activity is
     * destroyed, so it is null whenever no activity has replaced the destroyed one.
     */
    private var currentActivity: Activity? = null
    /**
     * Built on the first getDBInstance call and then reused for the life of the process.
     */
    private val database by lazy { AppDatabase(this) }

    override fun onCreate() {
        super.onCreate()
        // Set first, because every companion static reads it.
        instance = this
        registerActivityLifecycleCallbacks(this)
        startKoin {
            androidContext(this@App)
            modules(appModule, dataModule, screensModule, catalogModule, notificationModule, moreModule,
                followedModule, historyModule, accountModule, challengesModule, bookshelfModule, ViewModelModule)
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        currentActivity = activity
    }

    override fun onActivityResumed(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivityDestroyed(activity: Activity) {
        // This is an identity check, because a newer activity may already have taken its place on
        // create or resume, and that newer one must stay tracked.
        if (currentActivity === activity) currentActivity = null
    }

    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    companion object {
        /**
         * Set in onCreate; any companion call made before onCreate throws, because the lateinit
         * field is still unset.
         */
        private lateinit var instance: App

        @JvmStatic
        fun getInstance(): App = instance

        @JvmStatic
        fun getAppContext(): Context = instance.applicationContext

        @JvmStatic
        fun getContext(): Context = instance.applicationContext

        @JvmStatic
        fun getCurrentActivity(): Activity? = instance.currentActivity

        @JvmStatic
        fun getStringResource(@StringRes id: Int): String = instance.getString(id)

        /**
         * Uses the tracked activity's resources when there is one, and the application's resources
         * otherwise.
         */
        @JvmStatic
        fun getLocalizedString(@StringRes id: Int): String = (instance.currentActivity ?: instance).getString(id)

        fun getString(@StringRes id: Int, vararg args: Any?): String = instance.getString(id, *args)

        @JvmStatic
        fun getBooleanResource(@BoolRes id: Int): Boolean = instance.resources.getBoolean(id)

        @JvmStatic
        fun getScreenWidth(): Int = instance.resources.displayMetrics.widthPixels

        @JvmStatic
        fun getScreenHeight(): Int = instance.resources.displayMetrics.heightPixels

        /** Starts the session's state afresh, as the login screen opens. */
        @JvmStatic
        fun initialize() = AppSession.getInstance().clear()

        /** Sets the current screen's brightness, given from 1 to 100. */
        @JvmStatic
        fun applyBrightness(brightness: Float) {
            // With no tracked activity, nothing changes.
            val window = instance.currentActivity?.window ?: return
            // A value of 50 becomes 0.5 on the window's 0 to 1 scale. The attributes are assigned
            // back to the window so that the change applies.
            window.attributes = window.attributes.apply { screenBrightness = brightness / 100f }
        }

        /** Ends the patron's session on this device: who signed in, their name, tokens, library, reminders with their alarms, loans and books opened. */
        @JvmStatic
        fun closeAccount() {
            val preferences = GlobalContext.get().get<PreferencesHandler>()
            // Each reminder runs through ReminderUseCase as a disabled copy. This reads the stored
            // reminders, so it must come before the next line clears the reminders key.
            preferences.getReminders().forEach { ReminderUseCase(instance).execute(it.copy(enabled = false)) }
            // Writes null under each of these keys. The lastLogin value and the teaser flag are
            // not in this list, so they stay.
            listOf("patronId", "refreshToken", "library", UserData.USER_NAME, "reminders").forEach { preferences.putString(it, null) }
            GlobalContext.get().get<LoanRepository>().clear()
            BookRepository.clear()
        }

        /** The app's local store. */
        @JvmStatic
        fun getDBInstance(): AppDatabase = instance.database

        /**
         * Returns a new DateFormat on each call, in the device's date format; AppUtils.formatDate
         * uses it.
         */
        @JvmStatic
        fun getDateFormat(): DateFormat = android.text.format.DateFormat.getDateFormat(instance)
    }
}
