/*
 * Keeps a fixed default zam from DefaultImplementation and returns the volatile current value from
 * zaa().
 */
package com.google.android.gms.internal.base;

import gms.DefaultImplementation;

public final class zap {
    private static final zam zaa = new DefaultImplementation();
    private static volatile zam zab = zap.zaa;

    public static zam zaa() {
        return zab;
    }

}
