/*
 * Runs an AdViewHandler with a 1000 ms interval on the main looper, advanced in looper time, and
 * records each tick's offset from the start time.
 */
package countdown;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Countdown ticks every interval until its time is up, once more at its end, and none after cancel. */
@RunWith(RobolectricTestRunner.class)
public class AdViewHandlerTest {
    private final List<Long> ticks = new ArrayList<>();
    private long start;

    /**
     * Sets stopTimeInFuture from the clock captured here and sends message 1 to the timer's
     * handler, which begins the ticks, so offsets start at 0.
     */
    private AdViewHandler start(long millis) {
        AdViewHandler timer = new AdViewHandler(millis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                ticks.add(SystemClock.elapsedRealtime() - start);
            }
        };
        start = SystemClock.elapsedRealtime();
        timer.stopTimeInFuture = start + timer.millisInFuture;
        timer.handler.sendMessage(timer.handler.obtainMessage(1));
        return timer;
    }

    @Test
    public void ticksEveryIntervalUntilTimeIsUp() {
        start(3000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        // A 3000 ms timer ticks at 0, 1000 and 2000, then once more at 3000 when its time is up.
        assertEquals(List.of(0L, 1000L, 2000L, 3000L), ticks);
    }

    @Test
    public void noTicksAfterCancel() {
        AdViewHandler timer = start(5000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        // Cancelled at 1500 ms, after the ticks at 0 and 1000, so the tick due at 2000 never runs.
        timer.cancel();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(List.of(0L, 1000L), ticks);
    }
}
