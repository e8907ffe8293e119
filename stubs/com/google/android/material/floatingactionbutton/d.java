// Stand-in for the Material Components floating action button impl base class (renamed d): holds
// the button, its shadow delegate and elevation values, with plain base behaviour.
package com.google.android.material.floatingactionbutton;

import android.animation.TimeInterpolator;
import android.content.res.ColorStateList;
import android.graphics.Rect;
import android.view.animation.LinearInterpolator;

import shadow.ShadowDelegate;

public class d {

    public static final int[] D = {android.R.attr.state_pressed, android.R.attr.state_enabled};
    public static final int[] E = {android.R.attr.state_hovered, android.R.attr.state_focused, android.R.attr.state_enabled};
    public static final int[] F = {android.R.attr.state_focused, android.R.attr.state_enabled};
    public static final int[] G = {android.R.attr.state_hovered, android.R.attr.state_enabled};
    public static final int[] H = {android.R.attr.state_enabled};
    public static final int[] I = {};
    public static final TimeInterpolator y = new LinearInterpolator();

    /** Minimum size, in pixels, at which s() reports the button as big enough. */
    private static final int MIN_SIZE = 48;

    public FloatingActionButton r;
    public ShadowDelegate s;
    /** Last rotation seen. */
    public float k;
    /** Elevation, hovered/focused translationZ and pressed translationZ. */
    public float d_3, e, f;

    public d(FloatingActionButton button, ShadowDelegate shadowDelegate) {
        this.r = button;
        this.s = shadowDelegate;
    }

    public float e() {
        return d_3;
    }

    public void f(Rect padding) {
        padding.set(0, 0, 0, 0);
    }

    public void i() {
    }

    public void j() {
    }

    public void k(int[] state) {
    }

    public void l(float elevation, float hoveredFocusedTranslationZ, float pressedTranslationZ) {
    }

    public void p(ColorStateList colorStateList) {
    }

    public boolean q() {
        return false;
    }

    /**
     * True when the button's size is at least MIN_SIZE (48 px).
     */
    public boolean s() {
        return r.getSizeDimension() >= MIN_SIZE;
    }

    public void t() {
    }

    public void u() {
    }
}
