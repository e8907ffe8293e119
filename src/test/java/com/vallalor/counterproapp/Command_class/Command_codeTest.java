package com.vallalor.counterproapp.Command_class;

import static com.vallalor.counterproapp.Command_class.Command_code.*;
import static org.junit.Assert.*;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testsupport.AppTests;

/** The stored settings: their defaults and each setter read back by its getter. */
@RunWith(RobolectricTestRunner.class)
public class Command_codeTest {

    @Test
    public void defaultsAndStoredValues() {
        Context c = AppTests.app();
        assertTrue(get_sound_value(c));
        assertFalse(get_vibrate_value(c) || get_fullscreen_value(c) || get_t_to_s_value(c) || get_t_stop(c)
                || get_t_vibrate(c) || get_t_floor(c) || get_target_on(c));
        assertEquals(0, get_last_target(c));
        assertEquals(1, get_last_theme(c));

        store_sound_value(false, c);
        store_vibrate_value(true, c);
        store_fullscreen_value(true, c);
        store_t_to_s_value(true, c);
        store_t_stop(true, c);
        store_t_vibrate(true, c);
        store_t_floor(true, c);
        store_target_on(true, c);
        store_last_target(25, c);
        store_last_theme(10, c);
        assertFalse(get_sound_value(c));
        assertTrue(get_vibrate_value(c) && get_fullscreen_value(c) && get_t_to_s_value(c) && get_t_stop(c)
                && get_t_vibrate(c) && get_t_floor(c) && get_target_on(c));
        assertEquals(25, get_last_target(c));
        assertEquals(10, get_last_theme(c));
    }
}
