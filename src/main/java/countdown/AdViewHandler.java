package countdown;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

/**
 * Countdown on the main looper: message 1 runs a tick, and ticks follow every countDownInterval
 * until stopTimeInFuture (elapsedRealtime) is reached, then one last tick with 0 left, unless
 * cancelled or paused. The starter sets stopTimeInFuture and sends the first message.
 */
public abstract class AdViewHandler {
    public final long millisInFuture;
    public final long countDownInterval;
    public long stopTimeInFuture;
    public boolean cancelled = false;
    public boolean paused = false;

    public final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            synchronized (AdViewHandler.this) {
                if (msg.what != 1 || cancelled || paused) return;
                long millisLeft = stopTimeInFuture - SystemClock.elapsedRealtime();
                if (millisLeft <= 0) {
                    onTick(0);
                    return;
                }
                onTick(millisLeft);
                if (!cancelled && !paused) {
                    sendMessageDelayed(obtainMessage(1), countDownInterval);
                }
            }
        }
    };

    public AdViewHandler(long millisInFuture, long countDownInterval) {
        this.millisInFuture = millisInFuture;
        this.countDownInterval = countDownInterval;
    }

    public abstract void onTick(long millisUntilFinished);

    public synchronized void cancel() {
        cancelled = true;
        handler.removeMessages(1);
    }

    public synchronized void stop() {
        paused = true;
        handler.removeMessages(1);
    }

    public void release() {
        handler.removeCallbacksAndMessages(null);
    }
}
