/*
 * Checks StartActivity's buttons by the intents they start, read through the activity shadow, and
 * its ad slots against the cached config, then the three ways out of Exit_Activity. The privacy
 * test relies on AppTests.reset putting the stored last-click times far in the past, so the first
 * click passes and one within two seconds is dropped.
 */
package com.vallalor.counterproapp;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import testsupport.AppTests;

/** Start screen (share, rate, privacy, tap, back) and exit screen. */
@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    @Before
    public void setUp() {
        AppTests.reset();
    }

    @Test
    public void buttonsOpenTheirScreens() {
        // Share starts a chooser, rate views this app's store page, start opens MainActivity, and
        // back opens Exit_Activity.
        StartActivity a = Robolectric.buildActivity(StartActivity.class).setup().get();
        ShadowActivity s = shadowOf(a);
        a.findViewById(R.id.share_id).performClick();
        assertEquals(Intent.ACTION_CHOOSER, s.getNextStartedActivity().getAction());
        a.findViewById(R.id.rate_id).performClick();
        Intent rate = s.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.vallalor.counterproapp", rate.getDataString());
        a.findViewById(R.id.startid).performClick();
        assertEquals(MainActivity.class.getName(), s.getNextStartedActivity().getComponent().getClassName());
        a.onBackPressed();
        assertEquals(Exit_Activity.class.getName(), s.getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void privacyToastLinkAndTwoSecondGuard() {
        StartActivity a = Robolectric.buildActivity(StartActivity.class).setup().get();
        // No config is cached, so the first click only shows "Unable to open" and starts nothing.
        a.findViewById(R.id.pp_id).performClick();
        assertEquals("Unable to open", ShadowToast.getTextOfLatestToast());
        AppTests.cacheConfig(AppTests.ADS_ON, null);
        // A privacy link is now cached, but this click comes within two seconds of the last, so
        // nothing starts and the toast count stays at 1.
        a.findViewById(R.id.pp_id).performClick();
        assertNull(shadowOf(a).getNextStartedActivity());
        assertEquals(1, ShadowToast.shownToastCount());
        // After 2000 ms of looper time the guard lets the click through and the cached link opens
        // with ACTION_VIEW.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        a.findViewById(R.id.pp_id).performClick();
        Intent open = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("https://example.com/p", open.getDataString());
    }

    @Test
    public void nativeSlotsShowAdViewOnlyWhenAdsOn() {
        // ADS_ON shows the big native slot and puts an AdView in the small one; with no config
        // both slots are gone.
        AppTests.cacheConfig(AppTests.ADS_ON, null);
        StartActivity a = Robolectric.buildActivity(StartActivity.class).setup().get();
        assertEquals(View.VISIBLE, a.findViewById(R.id.rlNativeBig).getVisibility());
        assertTrue(((FrameLayout) a.findViewById(R.id.frameNativeSmall)).getChildAt(0) instanceof AdView);
        AppTests.cacheConfig(null, null);
        a = Robolectric.buildActivity(StartActivity.class).setup().get();
        assertEquals(View.GONE, a.findViewById(R.id.rlNativeBig).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.rlNativeSmall).getVisibility());
    }

    @Test
    public void exitLeavesCancelAndBackCloseOnlyExitScreen() {
        // StartActivity stays open here, so the checks show that cancel and back finish the exit
        // screen alone.
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        Exit_Activity exit = Robolectric.buildActivity(Exit_Activity.class).setup().get();
        exit.findViewById(R.id.cancelid).performClick();
        assertTrue(exit.isFinishing());
        exit = Robolectric.buildActivity(Exit_Activity.class).setup().get();
        exit.onBackPressed();
        assertTrue(exit.isFinishing());
        assertFalse(start.isFinishing());
        exit = Robolectric.buildActivity(Exit_Activity.class).setup().get();
        // The exit button finishes the exit screen as well.
        exit.findViewById(R.id.exitid).performClick();
        assertTrue(exit.isFinishing());
    }
}
