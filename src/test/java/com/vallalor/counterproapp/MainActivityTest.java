/*
 * Drives MainActivity under Robolectric by clicking the counter and reset views, then reading the
 * count back from the edit text and from shared preferences. It also checks the vibrator and
 * text-to-speech shadows and the toasts. Settings are written with the Command_code store methods
 * before or between taps, so each assertion shows how the next tap reads them. Every test starts
 * from AppTests.reset, and the media-player hook set in setUp counts sounds into plays for the
 * whole test.
 */
package com.vallalor.counterproapp;

import static com.vallalor.counterproapp.Command_class.Command_code.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.os.Vibrator;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import testsupport.AppTests;

/** The counter screen: counting, persistence, sound/vibration/speech, target rules, reset, resume. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The application context the store calls write to and the vibrator service is fetched from.
     */
    private final Context app = AppTests.app();
    /**
     * Counts data sources seen by the provider set in setUp; a tap with sound on adds one.
     */
    private int plays;
    private MainActivity main;

    @Before
    public void setUp() {
        AppTests.reset();
        // Robolectric asks this provider for every data source a MediaPlayer is given, so plays
        // counts sounds; a 100 ms duration and no preparation delay let the player run at once.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> {
            plays++;
            return new ShadowMediaPlayer.MediaInfo(100, 0);
        });
    }

    /**
     * Clicks the counter button once and returns the count text it leaves, e.g. "1" after the
     * first tap of a fresh count.
     */
    private String tap() {
        main.findViewById(R.id.count_id).performClick();
        return ((EditText) main.findViewById(R.id.ed_id)).getText().toString();
    }

    // Whether the vibrator runs now; then lets it stop.
    private boolean buzzed() {
        // Read before idling: the 2 s of looper time let a vibration end, so a buzz from this tap
        // cannot show up in the next check.
        boolean on = shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return on;
    }

    @Test
    public void tapCountsPersistsAndPlaysSoundVibrationSpeech() {
        // Defaults are sound on with vibration and speech off, so the first tap plays once and
        // does not buzz.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("1", tap());
        assertEquals(1, plays);
        assertFalse(buzzed());
        // With sound off and vibration and speech on, the second tap adds no play, buzzes and
        // speaks the new count.
        store_sound_value(false, app);
        store_vibrate_value(true, app);
        store_t_to_s_value(true, app);
        assertEquals("2", tap());
        assertEquals(1, plays);
        assertTrue(buzzed());
        assertEquals("2", shadowOf(main.textToSpeech).getLastSpokenText());
        // A freshly built activity still shows 2, so the count survives in storage.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("2", ((EditText) main.findViewById(R.id.ed_id)).getText().toString());
    }

    @Test
    public void targetStopsVibratesAtTargetAndOnMultiples() {
        // Target 2 with stop and vibrate: tap 1 is quiet, and tap 2 reaches the target and buzzes.
        // Tap 3 stays at 2, shows the completion toast, buzzes again and leaves counts at 2 in
        // Click_count_sp.
        store_sound_value(false, app);
        store_target_on(true, app);
        store_last_target(2, app);
        store_t_stop(true, app);
        store_t_vibrate(true, app);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("1", tap());
        assertFalse(buzzed());
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals("2", tap());
        assertTrue(buzzed());
        assertEquals("2", tap());
        assertEquals("Target completed.", ShadowToast.getTextOfLatestToast());
        assertTrue(buzzed());
        assertEquals(2, app.getSharedPreferences("Click_count_sp", 0).getInt("counts", -1));

        // Floor mode instead of stop: counting goes past the target and buzzes on multiples of 2,
        // so 3 is quiet and 4 buzzes.
        store_t_stop(false, app);
        store_t_vibrate(false, app);
        store_t_floor(true, app);
        assertEquals("3", tap());
        assertFalse(buzzed());
        assertEquals("4", tap());
        assertTrue(buzzed());
    }

    @Test
    public void resetDialogNoKeepsYesClears() {
        store_sound_value(false, app);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap();
        tap();
        // No closes the dialog and keeps 2; a second reset with Yes sets both the field and the
        // stored count to 0.
        main.findViewById(R.id.reset_id).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.noid).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("2", ((EditText) main.findViewById(R.id.ed_id)).getText().toString());

        main.findViewById(R.id.reset_id).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.yesid).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("0", ((EditText) main.findViewById(R.id.ed_id)).getText().toString());
        assertEquals(0, app.getSharedPreferences("Click_count_sp", 0).getInt("counts", -1));
    }

    @Test
    public void resumeShowsTargetBannerAndSkinFromSettings() {
        // Target 7 and theme 3 show on first setup; after target is turned off and theme 8 is
        // stored, a pause and resume alone hides the banner and swaps the skin.
        store_target_on(true, app);
        store_last_target(7, app);
        store_last_theme(3, app);
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        main = c.get();
        assertEquals(View.VISIBLE, main.findViewById(R.id.display_ly).getVisibility());
        assertEquals("7", ((TextView) main.findViewById(R.id.tar_nu)).getText().toString());
        assertEquals(R.drawable.skin_3_o, skin(main));

        store_target_on(false, app);
        store_last_theme(8, app);
        c.pause().resume();
        assertEquals(View.GONE, main.findViewById(R.id.display_ly).getVisibility());
        assertEquals(R.drawable.skin_8_o, skin(main));
    }

    /**
     * Resource id the theme image's drawable was created from; ThemeActivityTest uses it too.
     */
    static int skin(MainActivity main) {
        return shadowOf(((ImageView) main.findViewById(R.id.change_theme_id)).getDrawable()).getCreatedFromResId();
    }
}
