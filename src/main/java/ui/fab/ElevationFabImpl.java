/*
 * Drives the floating action button's elevation, padding and state hooks through platform view
 * properties. The shadow delegate's compatPadding flag decides the padding. onElevationsChanged
 * applies new elevation values per drawable state or builds a StateListAnimator, and the rotation,
 * ripple-colour and jump-to-state hooks do nothing.
 */
package ui.fab;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.StateListAnimator;
import android.content.res.ColorStateList;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.floatingactionbutton.FloatingActionButtonImpl;

import java.util.ArrayList;

import shadow.ShadowDelegate;

/**
 * Elevation is driven through the platform elevation and translationZ properties. On API 21
 * onDrawableStateChanged sets them per state; on other levels onElevationsChanged installs a
 * StateListAnimator.
 */
public class ElevationFabImpl extends FloatingActionButtonImpl {
    
    /**
     * The animator last installed by onElevationsChanged. It is rebuilt only while the view still
     * holds this one, so an animator set by other code stays in place. While null, it matches a
     * view whose getStateListAnimator() returns null.
     */
    public StateListAnimator elevationAnimator;

    public ElevationFabImpl(FloatingActionButton view, ShadowDelegate shadowDelegate) {
        super(view, shadowDelegate);
    }

    @Override
    public void getPadding(Rect padding) {
        // When the button's compatPadding is set, the superclass padding applies unchanged.
        if (((FloatingActionButton.ShadowDelegateImpl) this.shadowViewDelegate).button.compatPadding) {
            super.getPadding(padding);
        } else if (!this.shouldExpandBoundsForA11y()) {
            // With no compatPadding and no accessibility bounds expansion, each side gets minus
            // half the button size: a size of 56 gives -28 on all four sides.
            int offset = (0 - this.view.getSizeDimension()) / 2;
            padding.set(offset, offset, offset, offset);
        } else {
            padding.set(0, 0, 0, 0);
        }
    }
    
    @Override
    public float getElevation() {
        return this.view.getElevation();
    }

    @Override
    public void jumpDrawableToCurrentState() {
    }

    @Override
    public void onCompatShadowChanged() {
        // Padding depends on compatPadding, so a change here recomputes it.
        this.updatePadding();
    }

    /**
     * Only API 21 sets values here. Other levels rely on the StateListAnimator from
     * onElevationsChanged, so this does nothing there.
     */
    @Override
    public void onDrawableStateChanged(int[] state) {
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP) {
            float translationZ;
            if (this.view.isEnabled()) {
                this.view.setElevation(elevation);
                if (this.view.isPressed()) {
                    translationZ = pressedTranslationZ;
                } else if (!this.view.isFocused() && !this.view.isHovered()) {
                    translationZ = 0.0f;
                } else {
                    translationZ = hoveredFocusedTranslationZ;
                }
            } else {
                this.view.setElevation(0.0f);
                translationZ = 0.0f;
            }
            this.view.setTranslationZ(translationZ);
        }
    }

    @Override
    public void onElevationsChanged(float elevation, float hoveredFocusedTranslationZ, float pressedTranslationZ) {
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt == Build.VERSION_CODES.LOLLIPOP) {
            // On API 21, refreshing the drawable state makes onDrawableStateChanged set elevation
            // and translationZ again.
            this.view.refreshDrawableState();
        } else if (this.view.getStateListAnimator() == this.elevationAnimator) {
            // StateListAnimator uses the first matching state set, so the order matters: pressed,
            // hovered-and-focused, focused, hovered, plain enabled, then the empty set. The empty
            // set catches disabled views and sets both values to 0.
            StateListAnimator stateListAnimator = new StateListAnimator();
            stateListAnimator.addState(PRESSED_ENABLED_STATE_SET, this.createElevationAnimator(elevation, pressedTranslationZ));
            stateListAnimator.addState(HOVERED_FOCUSED_ENABLED_STATE_SET, this.createElevationAnimator(elevation, hoveredFocusedTranslationZ));
            stateListAnimator.addState(FOCUSED_ENABLED_STATE_SET, this.createElevationAnimator(elevation, hoveredFocusedTranslationZ));
            stateListAnimator.addState(HOVERED_ENABLED_STATE_SET, this.createElevationAnimator(elevation, hoveredFocusedTranslationZ));
            AnimatorSet set = new AnimatorSet();
            ArrayList<Animator> animations = new ArrayList<>();
            // The enabled idle sequence runs in order. Elevation jumps to the new value; on API 22
            // to 24, translationZ first animates to its current value for 100 ms; then
            // translationZ animates to 0 over 100 ms.
            animations.add(ObjectAnimator.ofFloat(this.view, "elevation", elevation).setDuration(0L));
            if (sdkInt >= Build.VERSION_CODES.LOLLIPOP_MR1 && sdkInt <= Build.VERSION_CODES.N) {
                animations.add(ObjectAnimator.ofFloat(this.view, View.TRANSLATION_Z, this.view.getTranslationZ()).setDuration(100L));
            }
            animations.add(ObjectAnimator.ofFloat(this.view, View.TRANSLATION_Z, 0.0f).setDuration(100L));
            set.playSequentially(animations.toArray(new Animator[0]));
            set.setInterpolator(ELEVATION_ANIM_INTERPOLATOR);
            stateListAnimator.addState(ENABLED_STATE_SET, set);
            stateListAnimator.addState(EMPTY_STATE_SET, this.createElevationAnimator(0.0f, 0.0f));
            this.elevationAnimator = stateListAnimator;
            this.view.setStateListAnimator(stateListAnimator);
        }
        if (this.shouldAddPadding()) {
            this.updatePadding();
        }
    }

    @Override
    public boolean shouldAddPadding() {
        // True exactly when getPadding does not zero the padding: compatPadding is set or
        // shouldExpandBoundsForA11y() is false.
        return ((FloatingActionButton.ShadowDelegateImpl) this.shadowViewDelegate).button.compatPadding || !this.shouldExpandBoundsForA11y();
    }

    /**
     * This empty override makes updateFromViewRotation calls, such as PreDrawRotationListener's,
     * change nothing here.
     */
    @Override
    public void updateFromViewRotation() {
    }

    @Override
    public void setRippleColor(ColorStateList rippleColor) {
    }

    /**
     * Builds one state's animator: elevation is set at once (0 ms) while translationZ animates to
     * the second argument over 100 ms, both with ELEVATION_ANIM_INTERPOLATOR.
     */
    public final Animator createElevationAnimator(float elevation, float composedElevation) {
        AnimatorSet set = new AnimatorSet();
        set.play(ObjectAnimator.ofFloat(this.view, "elevation", elevation).setDuration(0L)).with(ObjectAnimator.ofFloat(this.view, View.TRANSLATION_Z, composedElevation).setDuration(100L));
        set.setInterpolator(ELEVATION_ANIM_INTERPOLATOR);
        return set;
    }
}
