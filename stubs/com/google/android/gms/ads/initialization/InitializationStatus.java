// Stand-in for the Google Mobile Ads SDK type InitializationStatus: carries no data.
package com.google.android.gms.ads.initialization;

public final class InitializationStatus {
}
