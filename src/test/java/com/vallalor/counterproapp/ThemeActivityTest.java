/*
 * Follows the theme button from MainActivity to ThemeActivity, picks a skin in its grid and checks
 * that a new MainActivity draws that skin.
 */
package com.vallalor.counterproapp;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.vallalor.counterproapp.Command_class.Command_code;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testsupport.AppTests;

/** The theme button's turn to the skin grid, a skin choice, and the counter showing it. */
@RunWith(RobolectricTestRunner.class)
public class ThemeActivityTest {

    @Before
    public void setUp() {
        AppTests.reset();
    }

    @Test
    public void themeButtonOpensGridAndChosenSkinShowsOnCounter() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.theme_id).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ThemeActivity.class.getName(), next.getComponent().getClassName());

        // ThemeActivity is built with the very intent MainActivity started.
        ThemeActivity theme = Robolectric.buildActivity(ThemeActivity.class, next).setup().get();
        RecyclerView rv = theme.findViewById(R.id.theme_recycler);
        assertEquals(10, rv.getAdapter().getItemCount());
        // An exact 1000 by 3000 size lays out the grid's rows, so a view holder for position 4
        // exists to be clicked.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1000, 3000);
        rv.findViewHolderForAdapterPosition(4).itemView.performClick();
        // Positions count from 0 and themes from 1, so position 4 stores theme 5, and the grid
        // screen finishes.
        assertEquals(5, Command_code.get_last_theme(theme));
        assertTrue(theme.isFinishing());

        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(R.drawable.skin_5_o, MainActivityTest.skin(main));
    }
}
