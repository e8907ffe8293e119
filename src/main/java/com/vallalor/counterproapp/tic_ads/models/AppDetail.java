/*
 * Holds this app's entry of the remote config as plain strings, which Gson fills from cached JSON
 * whose keys match the field names. The ad code reads adstatus as the on switch, the admob fields
 * as ad unit ids and counter as the interstitial limit.
 */
package com.vallalor.counterproapp.tic_ads.models;

/**
 * The app's own entry of the remote config.
 */
public class AppDetail {
    /**
     * Kept as a string: readers trim it and compare it with "1", so " 1 " also turns ads on.
     */
    public String adstatus;
    public String admobbanner;
    public String admobnew;
    public String admobinter;
    public String counter;
    public String appscreennumber;
    public String privacy;
    public String packageName;

    public String getAdstatus() {
        return adstatus;
    }

    public String getAdmobbanner() {
        return admobbanner;
    }

    public String getAdmobnew() {
        return admobnew;
    }

    public String getAdmobinter() {
        return admobinter;
    }

    public String getCounter() {
        return counter;
    }

    public String getAppscreennumber() {
        return appscreennumber;
    }

    public String getPrivacy() {
        return privacy;
    }

    public String getPackageName() {
        return packageName;
    }
}
