package com.vallalor.counterproapp.tic_ads.models;

/**
 * One app of the remote config's More-apps list.
 */
public class AdDetail {
    public String appName;
    public String packageName;

    public String getAppName() {
        return appName;
    }

    public String getPackageName() {
        return packageName;
    }
}
