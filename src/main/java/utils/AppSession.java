package utils;

import android.net.Uri;

import appconfig.AppConfig;
import configuration.AbsConfiguration;
import configuration.ClientInfo;

import com.velvitro.bibliotheek.R;

import org.koin.java.KoinJavaComponent;

import preferences.PreferencesHandler;
import response.LoginResponse;
import velvitro.reader.base.view.App;
import wo.GetConfiguration;

/**
 * What the running app knows of the library and the patron's session.
 */
public final class AppSession {

    private static final AppSession INSTANCE = new AppSession();

    private static final String TEASER_SHOWN = "teaserShown";

    private final AppConfig appConfig = new AppConfig();
    private final Customization customization = new Customization();
    private LoginResponse loginResponse;
    private ClientInfo clientInfo;

    private AppSession() {
    }

    public static AppSession getInstance() {
        return INSTANCE;
    }

    /** The switches as set by the library's configuration that getConfiguration saved last; off before one is saved. */
    public AppConfig getAppConfig() {
        AbsConfiguration configuration = new GetConfiguration(preferences()).execute();
        appConfig.setZendeskEnabled(configuration != null && configuration.isZendeskEnabled());
        appConfig.setReadingTrackingEnabled(configuration != null && configuration.isReadingTrackingEnabled());
        return appConfig;
    }

    /** The library's texts for the app; those it leaves empty take the app's own. */
    public Customization getCustomization() {
        return customization;
    }

    /** The library server's address: the "base_url" setting, else the app's default. */
    public String getBaseUrl() {
        String url = preferences().getString("base_url");
        return url != null ? url : App.getStringResource(R.string.api_base_url);
    }

    /** The public link to a record in the library's catalogue. */
    public String buildShareLink(String title, String recordId) {
        return getBaseUrl() + "records/" + Uri.encode(recordId);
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

    public static class Customization {
        private String learningExperienceTitle = "";

        public String getLearningExperienceTitle() {
            return learningExperienceTitle;
        }
    }
}
