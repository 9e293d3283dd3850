package presenters

import com.velvitro.bibliotheek.R
import contracts.UserDataView
import datasource.DataSource
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import preferences.PreferencesHandler

/**
 * Shows the signed-in patron's data from the server in its adapter's rows and saves them back,
 * with the tutors' e-mails when the screen asked for them.
 */
class UserDataPresenter(private val view: UserDataView) : KoinComponent {

    private val dataSource: DataSource = get()
    private val preferences: PreferencesHandler = get()
    private val scope = CoroutineScope(get<CoroutineDispatcher>())
    private var withTutors = false

    val adapter = UserDataAdapter()

    init {
        view.showLoading()
        scope.launch {
            runCatching { dataSource.getPatronsInfo(preferences.getPatronId()) }
                .onSuccess {
                    adapter.setFields(listOf(UserDataField(NAME, R.string.USER_DATA_NAME, it.name),
                        UserDataField(EMAIL, R.string.USER_DATA_EMAIL, it.email)))
                }
                // Without the patron's data there is nothing to save.
                .onFailure { view.setSaveEnabled(false) }
            view.hideLoading()
        }
    }

    /** Whether the next [sendData] sends the tutors' e-mails last saved. */
    fun save(tutorsSaved: Boolean) {
        withTutors = tutorsSaved
    }

    fun sendData() {
        view.showLoading()
        view.setSaveEnabled(false)
        scope.launch {
            val sent = runCatching {
                dataSource.updatePatronData(preferences.getPatronId(), adapter.getValue(NAME), adapter.getValue(EMAIL),
                    if (withTutors) TutorsAdapterHolder.getTutors(preferences) else null)
            }
            view.hideLoading()
            view.setSaveEnabled(true)
            if (sent.isSuccess) view.showSaveSuccess() else view.showSaveError()
        }
    }

    private companion object {
        const val NAME = "name"
        const val EMAIL = "email"
    }
}
