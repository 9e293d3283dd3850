package appconfig;

/**
 * The app's remote switches, read from the library's configuration.
 */
public class AppConfig {

    private boolean zendeskEnabled;

    public boolean getZendeskEnabled() {
        return zendeskEnabled;
    }

    public void setZendeskEnabled(boolean zendeskEnabled) {
        this.zendeskEnabled = zendeskEnabled;
    }
}
