package ui.fab;

import android.view.ViewTreeObserver;

import com.google.android.material.floatingactionbutton.d;

public class PreDrawRotationListener implements ViewTreeObserver.OnPreDrawListener {
    
    public final d fab;

    public PreDrawRotationListener(d fab) {
        this.fab = fab;
    }

    /**
     * Runs before every frame and always returns true, so the draw is never cancelled.
     */
    @Override
    public boolean onPreDraw() {
        d fab = this.fab;
        float rotation = fab.r.getRotation();
        // Only refresh when the view's rotation actually changed
        if (fab.k != rotation) {
            fab.k = rotation;
            fab.t();
        }
        return true;
    }
}
