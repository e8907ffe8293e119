package ui.fab;

import static org.junit.Assert.*;

import android.graphics.Rect;

import com.google.android.gms.internal.base.zap;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import gms.DefaultImplementation;

/** ui.fab pieces on the FloatingActionButton stand-ins, and zap's default instance. */
@RunWith(RobolectricTestRunner.class)
public class FabPiecesTest {
    private final FloatingActionButton button = new FloatingActionButton(RuntimeEnvironment.getApplication());
    private int refreshes;
    private int paddingUpdates;
    /**
     * Overriding both hooks with counters lets tests assert how often ElevationFabImpl triggers
     * them, without their real effects.
     */
    private final ElevationFabImpl fab = new ElevationFabImpl(button, new FloatingActionButton.ShadowDelegateImpl(button)) {
        @Override
        public void updateFromViewRotation() {
            refreshes++;
        }

        @Override
        public void updatePadding() {
            paddingUpdates++;
        }
    };

    @Test
    public void clampedEvaluatorZeroesResultsBelowPointOne() {
        ClampedFloatEvaluator evaluator = new ClampedFloatEvaluator(fab);
        // Midway between 0 and 0.19 is 0.095, below 0.1, so zero is expected; midway between 0 and
        // 1 is 0.5 and passes through.
        assertEquals(0f, evaluator.evaluate(0.5f, 0f, 0.19f));
        assertEquals(0f, evaluator.evaluate(0.5f, -1f, 0f));
        assertEquals(0.5f, (Float) evaluator.evaluate(0.5f, 0f, 1f), 1e-6f);
    }

    @Test
    public void paddingFollowsSizeAndFlag() {
        Rect padding = new Rect(1, 1, 1, 1);
        button.size = 57;
        button.compatPadding = true;
        fab.getPadding(padding);
        assertEquals(new Rect(0, 0, 0, 0), padding);
        button.size = 47;
        button.compatPadding = false;
        fab.getPadding(padding);
        assertEquals(new Rect(-23, -23, -23, -23), padding);
        // 48 equals the stub's MIN_SIZE for shouldExpandBoundsForA11y, so this checks the boundary
        // against the 47 case above.
        button.size = 48;
        fab.getPadding(padding);
        assertEquals(new Rect(0, 0, 0, 0), padding);
    }

    @Test
    public void compatShadowAndElevationsUpdatePadding() {
        fab.onCompatShadowChanged();
        button.compatPadding = false;
        button.size = 56;
        fab.onElevationsChanged(2f, 4f, 6f);
        // The compat-shadow change and first elevation change together are expected to cause
        // exactly one padding update.
        assertEquals(1, paddingUpdates);
        button.compatPadding = true;
        fab.onElevationsChanged(2f, 4f, 6f);
        assertEquals(2, paddingUpdates);
        assertNotNull(fab.elevationAnimator);
    }

    @Test
    public void preDrawRefreshesOnlyOnRotationChange() {
        PreDrawRotationListener listener = new PreDrawRotationListener(fab);
        // Rotation is still 0 here, so no refresh; after rotating, only the first of two pre-draws
        // refreshes.
        assertTrue(listener.onPreDraw());
        assertEquals(0, refreshes);
        button.setRotation(45f);
        assertTrue(listener.onPreDraw());
        assertTrue(listener.onPreDraw());
        assertEquals(1, refreshes);
        assertEquals(45f, fab.rotation, 0f);
    }

    @Test
    public void zapStartsWithDefaultImplementation() {
        // Expects the default before any test code sets another instance.
        assertTrue(zap.zaa() instanceof DefaultImplementation);
    }
}
