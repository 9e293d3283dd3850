package utils;

import android.net.Uri;

import appconfig.AppConfig;

import com.velvitro.bibliotheek.R;

import org.koin.java.KoinJavaComponent;

import preferences.PreferencesHandler;
import velvitro.reader.base.view.App;

/**
 * What the running app knows of the library and the patron's session.
 */
public final class AppSession {

    private static final AppSession INSTANCE = new AppSession();

    private final AppConfig appConfig = new AppConfig();
    private final Customization customization = new Customization();

    private AppSession() {
    }

    public static AppSession getInstance() {
        return INSTANCE;
    }

    public AppConfig getAppConfig() {
        return appConfig;
    }

    /** The library's texts for the app; those it leaves empty take the app's own. */
    public Customization getCustomization() {
        return customization;
    }

    /** The library server's address: the "base_url" setting, else the app's default. */
    public String getBaseUrl() {
        PreferencesHandler preferences = KoinJavaComponent.get(PreferencesHandler.class);
        String url = preferences.getString("base_url");
        return url != null ? url : App.getStringResource(R.string.api_base_url);
    }

    /** The public link to a record in the library's catalogue. */
    public String buildShareLink(String title, String recordId) {
        return getBaseUrl() + "records/" + Uri.encode(recordId);
    }

    public static class Customization {
        private String learningExperienceTitle = "";

        public String getLearningExperienceTitle() {
            return learningExperienceTitle;
        }
    }
}
