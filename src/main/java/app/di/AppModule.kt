package app.di

import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import preferences.PreferencesHandler
import qv.NetworkHandler
import storage.SessionStore
import storage.UpdateDateStore

/** The root module: the UI dispatcher, the app's settings, stores and network handler. */
val appModule = module {
    single { PreferencesHandler(androidContext()) }
    single { SessionStore(get()) }
    single { UpdateDateStore(get()) }
    single<CoroutineDispatcher> { Dispatchers.Main }
    single { NetworkHandler() }
}
