package presentation

import android.content.Context
import android.net.Uri
import android.view.View
import android.widget.AdapterView
import com.velvitro.bibliotheek.R
import contract.LoginView
import datasource.DataSource
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import navigation.BrowserLauncher
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject
import preferences.PreferencesHandler
import response.LoginResponse
import retrofit2.HttpException
import utils.AppSession
import velvitro.reader.domain.ClientLibrary
import velvitro.reader.domain.login.LoginOtk
import velvitro.reader.logIn.model.models.LoginOptions
import java.io.IOException
import useraccount.GetUserAccountData
import session.UserData

/**
 * Drives the login screen: loads the configuration and the libraries, applies the chosen
 * library's login settings and options, and signs the patron in with a user name and password,
 * a guest account or an external sign-in redirect.
 */
class LoginPresenter(private val context: Context, private val view: LoginView) :
    AdapterView.OnItemSelectedListener, KoinComponent {

    private val dataSource: DataSource by inject()
    private val preferences: PreferencesHandler by inject()
    private val scope = CoroutineScope(get<CoroutineDispatcher>() + SupervisorJob())
    private val loginOptionsAdapter = LoginOptionsAdapter(context)
    private var libraries: List<ClientLibrary> = emptyList()
    private var loadingLibraries = false
    private var selectedLibrary: ClientLibrary? = null

    private val loginResponse: LoginResponse?
        get() = AppSession.getInstance().loginResponse

    /** Support is offered as the configuration says; a configuration that fails to load offers none. */
    fun loadConfiguration() {
        scope.launch {
            val supportEnabled = try {
                dataSource.getConfiguration(null, "").isSupportEnabled
            } catch (e: Exception) {
                false
            }
            view.setSupportVisible(supportEnabled)
            view.updateForgotPasswordVisibility()
        }
    }

    /** A single library is chosen at once; libraries that fail to load end the screen. */
    fun loadLibraries() {
        loadingLibraries = true
        scope.launch {
            try {
                libraries = dataSource.getClientLibraries(context.getString(R.string.egeoTag))
            } catch (e: Exception) {
                view.showLibraryError(errorMessage(e))
                return@launch
            } finally {
                loadingLibraries = false
            }
            view.showLibraries(libraries)
            if (libraries.size == 1) {
                selectLibrary(libraries[0].id)
                view.showLibraryName(libraries[0].name)
            }
            view.setupLoginSpinners()
        }
    }

    /** Back on the screen with no libraries and none loading, they are loaded again. */
    fun resume() {
        if (libraries.isEmpty() && !loadingLibraries) view.onAppResumedHook()
    }

    fun getLibraries(): List<ClientLibrary> = libraries

    fun getLibraryCount(): Int = libraries.size

    fun getSelectedLibrary(): ClientLibrary? = selectedLibrary

    fun getLoginOptions(): List<LoginResponse.LibraryItem> = loginResponse?.libraries.orEmpty()

    fun getLoginOptionsAdapter(): LoginOptionsAdapter = loginOptionsAdapter

    fun isLoginAllowed(): Boolean = selectedLibrary != null

    /**
     * The library's login settings become the session's: its terms, register link, guest account
     * and login options. A library that signs in elsewhere (a redirect) asks for no credentials.
     */
    fun selectLibrary(libraryId: String) {
        val library = libraries.firstOrNull { it.id == libraryId } ?: return
        selectedLibrary = library
        val login = library.login
        AppSession.getInstance().loginResponse = login
        loginOptionsAdapter.setItems(getLoginOptions())
        view.setTermsVisible(login?.termsRequired == true)
        view.setRegisterUrl(login?.registerUrl)
        if (!login?.registerUrl.isNullOrEmpty() || login?.registerErrorInfo != null) {
            view.showRegisterLink()
        } else {
            view.hideRegisterLink()
        }
        if (login?.guestUser.isNullOrEmpty()) view.hideGuestLogin() else view.showGuestLogin()
        if (!login?.redirectUrl.isNullOrEmpty()) {
            view.hideCredentialFields()
            return
        }
        view.showCredentialFields()
        val options = getLoginOptions()
        when (options.size) {
            0 -> view.onLoginOptionsLoaded(null)
            1 -> selectOption(options[0])
            else -> view.setupLoginSpinners()
        }
    }

    fun selectLoginType(loginTypeId: String) {
        getLoginOptions().firstOrNull { it.id == loginTypeId }?.let { selectOption(it) }
    }

    override fun onItemSelected(parent: AdapterView<*>?, itemView: View?, position: Int, id: Long) {
        loginOptionsAdapter.getItem(position)?.let { selectOption(it) }
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {}

    /** An option that is an external link offers the link; any other asks for its credentials. */
    private fun selectOption(option: LoginResponse.LibraryItem) {
        if (!option.url.isNullOrEmpty()) {
            view.showExternalLinkDialog(context.getString(R.string.LOGIN_EXTERNAL_LINK, option.name), option.url)
        } else {
            view.onLoginOptionsLoaded(LoginOptions(option.userNameHints.orEmpty().toTypedArray(),
                option.passwordHint.orEmpty()))
        }
    }

    /** Signs in with the user name and password typed, at the chosen library. */
    fun login() {
        val library = selectedLibrary ?: return view.showError(context.getString(R.string.LOGIN_ERROR_NO_LIBRARY))
        when {
            !library.login?.redirectUrl.isNullOrEmpty() ->
                view.showRedirectPrompt(context.getString(R.string.LOGIN_REDIRECT_PROMPT))
            !view.isTermsAccepted() -> view.showTermsDialog()
            !view.areCredentialsFilled() -> view.showError(context.getString(R.string.LOGIN_ERROR_EMPTY_FIELDS))
            else -> signIn(view.userName, view.password, library)
        }
    }

    fun loginAsGuest() {
        val library = selectedLibrary ?: return
        signIn(library.login?.guestUser.orEmpty(), "", library)
    }

    private fun signIn(userName: String, password: String, library: ClientLibrary) {
        view.showAccessingSession()
        scope.launch {
            try {
                signedIn(dataSource.loginOtk(userName, password, library.id), userName)
            } catch (e: HttpException) {
                if (e.code() == MAX_DEVICES) showDevices(userName) else view.showError(errorMessage(e))
            } catch (e: Exception) {
                view.showError(errorMessage(e))
            }
        }
    }

    /** The redirect of an external sign-in (a library's or Google's) carries what signs the patron in. */
    fun handleRedirect(uri: Uri) {
        val client = if (uri.toString().startsWith(context.getString(R.string.oauth_redirect_uri))) {
            GOOGLE
        } else {
            loginResponse?.client
        } ?: return view.hideProgressDialog()
        scope.launch {
            try {
                signedIn(dataSource.postExternalLogin(client, uri.toString(), selectedLibrary?.id ?: ALL_LIBRARIES), "")
            } catch (e: Exception) {
                view.showError(errorMessage(e))
            }
        }
    }

    /** The register link of a deep link opens the chosen library's register page. */
    fun register() {
        view.hideProgressDialog()
        loginResponse?.registerUrl?.takeIf { it.isNotEmpty() }?.let { openUrl(it) }
    }

    fun openUrl(url: String) = BrowserLauncher(url).open()

    fun openTeaser(url: String) = openUrl(url)

    /**
     * The session is kept and the terms accepted are recorded; the first sign-in on this device
     * opens the introduction, any later one the main screen.
     */
    private suspend fun signedIn(login: LoginOtk, userName: String) {
        val patronId = login.patronId ?: userName
        preferences.setPatronId(patronId)
        preferences.setRefreshToken(login)
        preferences.putString(GetUserAccountData.LAST_LOGIN, System.currentTimeMillis().toString())
        selectedLibrary?.let { preferences.setLibrary(it) }
        if (loginResponse?.termsRequired == true) {
            runCatching { dataSource.updateTermsAccepted(true, patronId) }
        }
        // The patron's name and library configuration are saved before the main screen reads them.
        runCatching { preferences.putString(UserData.USER_NAME, dataSource.getPatronsInfo(patronId).name) }
        runCatching { dataSource.getConfiguration(null, patronId) }
        view.hideProgressDialog()
        if (loginResponse != null && preferences.getString(INTRODUCTION_SHOWN) == null) {
            preferences.putString(INTRODUCTION_SHOWN, "true")
            view.openIntroduction()
        } else {
            view.goToMainScreen()
        }
    }

    private suspend fun showDevices(patronId: String) {
        try {
            view.showDevices(dataSource.getDevices(PLATFORM, patronId))
        } catch (e: Exception) {
            view.onMaxDevicesReached()
        }
    }

    private fun errorMessage(e: Exception): String = context.getString(when {
        e is HttpException && (e.code() == 401 || e.code() == 403) -> R.string.LOGIN_ERROR_CREDENTIALS
        e is IOException -> R.string.ERROR_CONNECTION
        else -> R.string.REUSABLE_KEY_GENERIC_ERROR
    })

    companion object {
        /** The server refuses a sign-in with this code when the patron has no device left. */
        const val MAX_DEVICES = 409
        const val PLATFORM = "android"
        const val GOOGLE = "GOOGLE"
        const val ALL_LIBRARIES = "all"
        private const val INTRODUCTION_SHOWN = "introductionShown"
    }
}
