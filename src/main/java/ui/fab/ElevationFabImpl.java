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
import com.google.android.material.floatingactionbutton.d;

import java.util.ArrayList;

import shadow.ShadowDelegate;

/**
 * Elevation is driven through the platform elevation and translationZ properties. On API 21 k sets
 * them per state; on other levels l installs a StateListAnimator.
 */
public class ElevationFabImpl extends d {
    
    public StateListAnimator elevationAnimator;

    public ElevationFabImpl(FloatingActionButton view, ShadowDelegate shadowDelegate) {
        super(view, shadowDelegate);
    }

    @Override
    public void f(Rect padding) {
        // When this$0.q is set, the superclass padding applies unchanged.
        if (((FloatingActionButton.b_2) this.s).this$0.q) {
            super.f(padding);
        } else if (!this.s()) {
            // Negative inset of half the size on every side, e.g. a size of 56 gives -28. Odd
            // sizes truncate toward zero, so 57 also gives -28.
            int offset = (0 - this.r.getSizeDimension()) / 2;
            padding.set(offset, offset, offset, offset);
        } else {
            padding.set(0, 0, 0, 0);
        }
    }
    
    @Override
    public float e() {
        return this.r.getElevation();
    }

    @Override
    public void i() { 
    }

    @Override
    public void j() {
        this.u();
    }

    /**
     * Only API 21 sets values here. Other levels rely on the StateListAnimator from l, so this
     * does nothing there.
     */
    @Override
    public void k(int[] state) {
        if (Build.VERSION.SDK_INT == 21) {
            float translationZ;
            if (this.r.isEnabled()) {
                this.r.setElevation(d_3);
                if (this.r.isPressed()) {
                    // Pressed takes precedence over hovered or focused.
                    translationZ = f;
                } else if (!this.r.isFocused() && !this.r.isHovered()) {
                    translationZ = 0.0f;
                } else {
                    translationZ = e;
                }
            } else {
                // A disabled view gets zero elevation and zero translationZ, whatever its other
                // states.
                this.r.setElevation(0.0f);
                translationZ = 0.0f;
            }
            this.r.setTranslationZ(translationZ);
        }
    }

    @Override
    public void l(float elevation, float hoveredFocusedTranslationZ, float pressedTranslationZ) {
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt == 21) {
            this.r.refreshDrawableState();
        } else if (this.r.getStateListAnimator() == this.elevationAnimator) {
            StateListAnimator stateListAnimator = new StateListAnimator();
            // StateListAnimator uses the first entry whose state set matches, so the order of
            // these addState calls sets their precedence.
            stateListAnimator.addState(d.D, this.createElevationAnimator(elevation, pressedTranslationZ));
            stateListAnimator.addState(d.E, this.createElevationAnimator(elevation, hoveredFocusedTranslationZ));
            stateListAnimator.addState(d.F, this.createElevationAnimator(elevation, hoveredFocusedTranslationZ));
            stateListAnimator.addState(d.G, this.createElevationAnimator(elevation, hoveredFocusedTranslationZ));
            AnimatorSet set = new AnimatorSet();
            ArrayList<Animator> animations = new ArrayList<>();
            animations.add(ObjectAnimator.ofFloat(this.r, "elevation", new float[]{elevation}).setDuration(0L));
            // On API 22 to 24 an extra 100 ms step animates translationZ to its current value
            // before the drop to 0.
            if (sdkInt >= 22 && sdkInt <= 24) {
                FloatingActionButton shadowView = this.r;
                animations.add(ObjectAnimator.ofFloat(shadowView, View.TRANSLATION_Z, new float[]{shadowView.getTranslationZ()}).setDuration(100L));
            }
            animations.add(ObjectAnimator.ofFloat(this.r, View.TRANSLATION_Z, new float[]{0.0f}).setDuration(100L));
            // The elevation jumps at once, then translationZ settles to 0 over 100 ms, or 200 ms
            // in total on API 22 to 24.
            set.playSequentially(animations.toArray(new Animator[0]));
            set.setInterpolator(d.y);
            stateListAnimator.addState(d.H, set);
            stateListAnimator.addState(d.I, this.createElevationAnimator(0.0f, 0.0f));
            this.elevationAnimator = stateListAnimator;
            this.r.setStateListAnimator(stateListAnimator);
        }
        if (this.q()) {
            this.u();
        }
    }

    @Override
    public boolean q() {
        // True exactly when f does not zero the padding: this$0.q is set or s() is false.
        return ((FloatingActionButton.b_2) this.s).this$0.q || !this.s();
    }

    @Override
    public void t() {
    }

    @Override
    public void p(ColorStateList colorStateList) {
    }

    /**
     * Sets elevation immediately (0 ms) and, at the same time, animates translationZ to
     * composedElevation over 100 ms.
     */
    public final Animator createElevationAnimator(float elevation, float composedElevation) {
        AnimatorSet set = new AnimatorSet();
        set.play(ObjectAnimator.ofFloat(this.r, "elevation", new float[]{elevation}).setDuration(0L)).with(ObjectAnimator.ofFloat(this.r, View.TRANSLATION_Z, new float[]{composedElevation}).setDuration(100L));
        set.setInterpolator(d.y);
        return set;
    }
}
