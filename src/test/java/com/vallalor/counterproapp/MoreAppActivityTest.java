/*
 * Checks MoreAppActivity against the ad_details list that AppTests.cacheConfig stores: each cached
 * entry becomes a row, and a row click opens the store page for its packageName. The no-apps text
 * hides when apps are listed and shows when none are.
 */
package com.vallalor.counterproapp;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testsupport.AppTests;

/** More apps screen: the cached apps, a tap to the store page, and the empty text. */
@RunWith(RobolectricTestRunner.class)
public class MoreAppActivityTest {

    @Before
    public void setUp() {
        AppTests.reset();
    }

    @Test
    public void listsCachedAppsAndOpensStorePage() {
        AppTests.cacheConfig(null, "[{\"appName\":\"Alpha\",\"packageName\":\"com.a\"},"
                + "{\"appName\":\"Beta\",\"packageName\":\"com.b\"}]");
        MoreAppActivity a = Robolectric.buildActivity(MoreAppActivity.class).setup().get();
        assertEquals(View.GONE, a.findViewById(R.id.notxt).getVisibility());
        RecyclerView list = a.findViewById(R.id.more_app_recycler);
        assertEquals(2, list.getAdapter().getItemCount());
        // Measuring and laying out the list at 480 by 800 makes it create row views, so child 1 is
        // the Beta row.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        View row = list.getChildAt(1);
        assertEquals("Beta", ((TextView) row.findViewById(R.id.app_name)).getText().toString());
        row.performClick();
        Intent open = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        // The ACTION_VIEW data is the store details address with id set to the clicked row's
        // packageName.
        assertEquals("https://play.google.com/store/apps/details?id=com.b", open.getDataString());
    }

    @Test
    public void showsNoAppsTextWhenNoneCached() {
        // Shown both when no ad_details are stored at all and when they hold an empty JSON array.
        assertEquals(View.VISIBLE, Robolectric.buildActivity(MoreAppActivity.class).setup().get()
                .findViewById(R.id.notxt).getVisibility());
        AppTests.cacheConfig(null, "[]");
        assertEquals(View.VISIBLE, Robolectric.buildActivity(MoreAppActivity.class).setup().get()
                .findViewById(R.id.notxt).getVisibility());
    }
}
