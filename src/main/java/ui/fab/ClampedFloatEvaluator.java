/*
 * Interpolates between two Float values with the platform FloatEvaluator, then turns any result
 * below 0.1 into 0; 0.05 and negative values both become 0.0.
 */
package ui.fab;

import android.animation.FloatEvaluator;
import android.animation.TypeEvaluator;

import com.google.android.material.floatingactionbutton.FloatingActionButtonImpl;

public class ClampedFloatEvaluator implements TypeEvaluator {
    public FloatEvaluator evaluator = new FloatEvaluator();

    public ClampedFloatEvaluator(FloatingActionButtonImpl fab) {
    }

    @Override
    public Object evaluate(float fraction, Object startValue, Object endValue) {
        float floatValue = this.evaluator.evaluate(fraction, (Float) startValue, (Float) endValue).floatValue();
        if (floatValue < 0.1f) {
            floatValue = 0.0f;
        }
        return Float.valueOf(floatValue);
    }
}
