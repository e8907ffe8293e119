/*
 * Exercises SettingActivity by clicking its views and checking the value Command_code reads back,
 * the switch image, and window flags or started intents. open builds a fresh activity into a,
 * which image and tap then use, so a test that changes stored settings calls open again to see
 * them drawn. Dialog checks go through ShadowDialog.getLatestDialog.
 */
package com.vallalor.counterproapp;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.android.gms.ads.AdView;
import com.vallalor.counterproapp.Command_class.Command_code;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import testsupport.AppTests;

/** Settings: the switches, the target dialog, the banner and the share/rate/privacy/more rows. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    private SettingActivity a;

    @Before
    public void setUp() {
        AppTests.reset();
    }

    /**
     * Each call replaces a with a newly set-up activity, which reads the stored settings again.
     */
    private SettingActivity open() {
        return a = Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    /**
     * Drawable resource id shown by the ImageView with this id, e.g. switch_on or switch_off.
     */
    private int image(int id) {
        return shadowOf(((ImageView) a.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private void tap(int id) {
        a.findViewById(id).performClick();
    }

    @Test
    public void switchesToggleAndStore() {
        // One click flips each default: sound from on to off, and vibration, fullscreen and speech
        // from off to on.
        open();
        tap(R.id.sound_id);
        tap(R.id.vibration_id);
        tap(R.id.fullscreen_id);
        tap(R.id.t_to_s_id);
        assertFalse(Command_code.get_sound_value(a));
        assertTrue(Command_code.get_vibrate_value(a));
        assertTrue(Command_code.get_fullscreen_value(a));
        assertTrue(Command_code.get_t_to_s_value(a));
        assertEquals(R.drawable.switch_off, image(R.id.sound_id));
        assertEquals(R.drawable.switch_on, image(R.id.t_to_s_id));
        // The three immersive flags are masked so other system UI bits do not affect the check;
        // all three are set while fullscreen is on and none after it is turned off.
        int immersive = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        assertEquals(immersive, a.getWindow().getDecorView().getSystemUiVisibility() & immersive);
        tap(R.id.fullscreen_id);
        tap(R.id.sound_id);
        assertFalse(Command_code.get_fullscreen_value(a));
        assertEquals(0, a.getWindow().getDecorView().getSystemUiVisibility() & immersive);
        assertTrue(Command_code.get_sound_value(a));
        assertEquals(R.drawable.switch_on, image(R.id.sound_id));
        // With target stored as on, clicking its switch on a new screen turns it off and draws
        // switch_off.
        Command_code.store_target_on(true, a);
        open();
        tap(R.id.target_id);
        assertFalse(Command_code.get_target_on(a));
        assertEquals(R.drawable.switch_off, image(R.id.target_id));
    }

    @Test
    public void targetDialogRules() {
        open();
        // With target off, the switch opens the target dialog.
        tap(R.id.target_id);
        Dialog d = ShadowDialog.getLatestDialog();
        EditText number = d.findViewById(R.id.t_ed);
        CheckBox stop = d.findViewById(R.id.ch_stopid);
        CheckBox floor = d.findViewById(R.id.ch_floorid);
        // Checking stop disables floor; after stop is unchecked, checking floor disables stop.
        stop.performClick();
        assertFalse(floor.isEnabled());
        stop.performClick();
        floor.performClick();
        assertFalse(stop.isEnabled());
        ((CheckBox) d.findViewById(R.id.ch_vibrateid)).performClick();
        // Saving with an empty number sets the field error and leaves target off.
        d.findViewById(R.id.saveid).performClick();
        assertEquals("empty not allowed", number.getError().toString());
        assertFalse(Command_code.get_target_on(a));
        // A lone 0 is not accepted, so the field stays empty.
        number.setText("0");
        assertEquals("", number.getText().toString());
        // Only nine digits are kept, so 12345678901 is saved as 123456789; a valid save closes the
        // dialog, turns target on and redraws its switch.
        number.setText("12345678901");
        d.findViewById(R.id.saveid).performClick();
        assertFalse(d.isShowing());
        assertTrue(Command_code.get_target_on(a));
        assertEquals(123456789, Command_code.get_last_target(a));
        assertEquals(R.drawable.switch_on, image(R.id.target_id));
    }

    @Test
    public void bannerFollowsAdsSetting() {
        // With ads on and a network, the banner row shows and holds an AdView, and the loader row
        // is hidden once the looper idles. With no cached config, both rows stay hidden.
        AppTests.cacheConfig(AppTests.ADS_ON, null);
        AppTests.setOnline(true);
        open();
        assertEquals(View.VISIBLE, a.findViewById(R.id.rlBanner).getVisibility());
        assertTrue(((FrameLayout) a.findViewById(R.id.frameBanner)).getChildAt(0) instanceof AdView);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, a.findViewById(R.id.rlLoader).getVisibility());
        AppTests.cacheConfig(null, null);
        open();
        assertEquals(View.GONE, a.findViewById(R.id.rlBanner).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.rlLoader).getVisibility());
    }

    @Test
    public void rowsOpenShareRatePrivacyAndMoreApps() {
        // Only a privacy address is cached, and the privacy row opens exactly that address.
        AppTests.cacheConfig("{\"privacy\":\"https://example.com/p\"}", null);
        ShadowActivity s = shadowOf(open());
        tap(R.id.shareid);
        // Share starts a chooser, rate views this app's store page, and more opens
        // MoreAppActivity.
        assertEquals(Intent.ACTION_CHOOSER, s.getNextStartedActivity().getAction());
        tap(R.id.rateid);
        assertEquals("https://play.google.com/store/apps/details?id=com.vallalor.counterproapp",
                s.getNextStartedActivity().getDataString());
        tap(R.id.ppid);
        assertEquals("https://example.com/p", s.getNextStartedActivity().getDataString());
        tap(R.id.moreid);
        assertEquals(MoreAppActivity.class.getName(), s.getNextStartedActivity().getComponent().getClassName());
    }
}
