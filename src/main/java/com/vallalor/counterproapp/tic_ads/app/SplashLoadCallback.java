package com.vallalor.counterproapp.tic_ads.app;

/**
 * Owner of a splash loading view.
 */
public interface SplashLoadCallback {
}
