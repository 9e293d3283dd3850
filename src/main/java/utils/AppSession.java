package utils;

import appconfig.AppConfig;

/**
 * What the running app knows of the library and the patron's session.
 */
public final class AppSession {

    private static final AppSession INSTANCE = new AppSession();

    private final AppConfig appConfig = new AppConfig();

    private AppSession() {
    }

    public static AppSession getInstance() {
        return INSTANCE;
    }

    public AppConfig getAppConfig() {
        return appConfig;
    }
}
