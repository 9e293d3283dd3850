/*
 * Supplies subclasses with a PreferencesHandler and an Android Context, each resolved lazily
 * through Koin on first access.
 */
package velvitro.reader_kotlin.ui.commons.viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import preferences.PreferencesHandler

abstract class BaseViewModel : ViewModel(), KoinComponent {

    protected val handlePreferences: PreferencesHandler by inject()
    protected val context: Context by inject()

}
