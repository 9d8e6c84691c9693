/*
 * Lazily created, process-wide singleton holding one AppConfig; newInstance is synchronized so
 * concurrent first calls share one instance.
 */
package com.wb.baselib.appconfig;

public class AppConfigManager {
    private static AppConfigManager instance;
    private final AppConfig appConfig = new AppConfig();

    public static synchronized AppConfigManager newInstance() {
        if (instance == null) {
            instance = new AppConfigManager();
        }
        return instance;
    }

    public AppConfig getAppConfig() {
        return appConfig;
    }
}
