/*
 * A mutable holder of two feature switches. Both read false until their setters are called, and
 * the getters only return what was last set.
 */
package appconfig;

/**
 * The app's remote switches, read from the library's configuration (AppSession.getAppConfig).
 */
public class AppConfig {

    private boolean zendeskEnabled;

    private boolean readingTrackingEnabled;

    public boolean getZendeskEnabled() {
        return zendeskEnabled;
    }

    public boolean isReadingTrackingEnabled() {
        return readingTrackingEnabled;
    }

    public void setZendeskEnabled(boolean zendeskEnabled) {
        this.zendeskEnabled = zendeskEnabled;
    }

    public void setReadingTrackingEnabled(boolean readingTrackingEnabled) {
        this.readingTrackingEnabled = readingTrackingEnabled;
    }
}
