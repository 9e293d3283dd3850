package utils;

import appconfig.AppConfig;
import configuration.ClientInfo;

import org.koin.java.KoinJavaComponent;

import preferences.PreferencesHandler;
import response.LoginResponse;

/**
 * What the running app knows of the library and the patron's session.
 */
public final class AppSession {

    private static final AppSession INSTANCE = new AppSession();

    private static final String TEASER_SHOWN = "teaserShown";

    private final AppConfig appConfig = new AppConfig();
    private LoginResponse loginResponse;
    private ClientInfo clientInfo;

    private AppSession() {
    }

    public static AppSession getInstance() {
        return INSTANCE;
    }

    public AppConfig getAppConfig() {
        return appConfig;
    }

    /** The login settings of the library chosen on the login screen; null before one is chosen. */
    public LoginResponse getLoginResponse() {
        return loginResponse;
    }

    public void setLoginResponse(LoginResponse loginResponse) {
        this.loginResponse = loginResponse;
    }

    public void setClientInfo(ClientInfo clientInfo) {
        this.clientInfo = clientInfo;
    }

    /** The teaser is shown once on a device: this stays true until markTeaserShown. */
    public boolean shouldShowTeaser() {
        return preferences().getString(TEASER_SHOWN) == null;
    }

    public void markTeaserShown() {
        preferences().putString(TEASER_SHOWN, "true");
    }

    /** Forgets the session's login settings and client, as at the start of a new session. */
    public void clear() {
        loginResponse = null;
        clientInfo = null;
    }

    private static PreferencesHandler preferences() {
        return KoinJavaComponent.get(PreferencesHandler.class);
    }
}
