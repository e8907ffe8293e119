package com.vallalor.counterproapp.tic_ads.models;

import java.util.ArrayList;

/**
 * The config server's answer: this app's detail and the apps to list.
 */
public class AppResponse {
    public AppDetail appdetail;
    public ArrayList<AdDetail> adsdetail;

    public AppDetail getAppdetail() {
        return appdetail;
    }

    public ArrayList<AdDetail> getAdsdetail() {
        return adsdetail;
    }
}
