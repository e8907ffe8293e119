/*
 * Before each draw, compares the view's rotation with the value cached in the fab implementation;
 * on a change it stores the new value and calls updateFromViewRotation. Returning true lets every
 * draw proceed.
 */
package ui.fab;

import android.view.ViewTreeObserver;

import com.google.android.material.floatingactionbutton.FloatingActionButtonImpl;

public class PreDrawRotationListener implements ViewTreeObserver.OnPreDrawListener {
    
    public final FloatingActionButtonImpl fab;

    public PreDrawRotationListener(FloatingActionButtonImpl fab) {
        this.fab = fab;
    }

    @Override
    public boolean onPreDraw() {
        float rotation = fab.view.getRotation();
        // Only refresh when the view's rotation actually changed
        if (fab.rotation != rotation) {
            fab.rotation = rotation;
            fab.updateFromViewRotation();
        }
        return true;
    }
}
