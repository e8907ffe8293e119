// Stand-in for the Google Play services internal type zam: the type zap holds; no members are used.
package com.google.android.gms.internal.base;

public interface zam {
}
