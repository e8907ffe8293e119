// Stand-in for the Material Components class FloatingActionButton: a plain image button with a
// settable size and the members ui.fab reads.
package com.google.android.material.floatingactionbutton;

import android.content.Context;
import android.widget.ImageButton;

import shadow.ShadowDelegate;

public class FloatingActionButton extends ImageButton {

    public boolean compatPadding;
    /** Size in pixels returned by getSizeDimension; 0 until set. */
    public int size;

    public FloatingActionButton(Context context) {
        super(context);
    }

    public int getSizeDimension() {
        return size;
    }

    /** The shadow delegate that gives FloatingActionButtonImpl access to its button. */
    public static class ShadowDelegateImpl implements ShadowDelegate {

        public FloatingActionButton button;

        public ShadowDelegateImpl(FloatingActionButton button) {
            this.button = button;
        }
    }
}
