package app.di

import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module
import preferences.PreferencesHandler
import storage.SessionStore
import storage.UpdateDateStore

/** The root module: the app's settings and stores. */
val appModule = module {
    single { PreferencesHandler(androidContext()) }
    single { SessionStore(get()) }
    single { UpdateDateStore(get()) }
}
