// Stand-in for the Material Components floating action button impl base class: holds the button,
// its shadow delegate and elevation values, with plain base behaviour.
package com.google.android.material.floatingactionbutton;

import android.animation.TimeInterpolator;
import android.content.res.ColorStateList;
import android.graphics.Rect;
import android.view.animation.LinearInterpolator;

import shadow.ShadowDelegate;

public class FloatingActionButtonImpl {

    public static final int[] PRESSED_ENABLED_STATE_SET = {android.R.attr.state_pressed, android.R.attr.state_enabled};
    public static final int[] HOVERED_FOCUSED_ENABLED_STATE_SET = {android.R.attr.state_hovered, android.R.attr.state_focused, android.R.attr.state_enabled};
    public static final int[] FOCUSED_ENABLED_STATE_SET = {android.R.attr.state_focused, android.R.attr.state_enabled};
    public static final int[] HOVERED_ENABLED_STATE_SET = {android.R.attr.state_hovered, android.R.attr.state_enabled};
    public static final int[] ENABLED_STATE_SET = {android.R.attr.state_enabled};
    public static final int[] EMPTY_STATE_SET = {};
    public static final TimeInterpolator ELEVATION_ANIM_INTERPOLATOR = new LinearInterpolator();

    /** Minimum size, in pixels, at which shouldExpandBoundsForA11y() reports the button as big enough. */
    private static final int MIN_SIZE = 48;

    public FloatingActionButton view;
    public ShadowDelegate shadowViewDelegate;
    /** Last rotation seen. */
    public float rotation;
    public float elevation, hoveredFocusedTranslationZ, pressedTranslationZ;

    public FloatingActionButtonImpl(FloatingActionButton view, ShadowDelegate shadowViewDelegate) {
        this.view = view;
        this.shadowViewDelegate = shadowViewDelegate;
    }

    public float getElevation() {
        return elevation;
    }

    public void getPadding(Rect padding) {
        padding.set(0, 0, 0, 0);
    }

    public void jumpDrawableToCurrentState() {
    }

    public void onCompatShadowChanged() {
    }

    public void onDrawableStateChanged(int[] state) {
    }

    public void onElevationsChanged(float elevation, float hoveredFocusedTranslationZ, float pressedTranslationZ) {
    }

    public void setRippleColor(ColorStateList rippleColor) {
    }

    public boolean shouldAddPadding() {
        return false;
    }

    /**
     * True when the button's size is at least MIN_SIZE (48 px).
     */
    public boolean shouldExpandBoundsForA11y() {
        return view.getSizeDimension() >= MIN_SIZE;
    }

    public void updateFromViewRotation() {
    }

    public void updatePadding() {
    }
}
