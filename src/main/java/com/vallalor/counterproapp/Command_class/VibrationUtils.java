/*
 * Runs one vibration of the given length, doing nothing when the device has no vibrator or the
 * duration is zero or negative.
 */
package com.vallalor.counterproapp.Command_class;

import android.content.Context;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;

public class VibrationUtils {

    public static void vibrate(Context context, long durationMs) {

        Vibrator vibrator =
                (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);

        if (vibrator == null || !vibrator.hasVibrator()) return;
        if (durationMs <= 0) return;

        // API 26 and up take a VibrationEffect; DEFAULT_AMPLITUDE lets the device pick the
        // strength.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(
                    durationMs,
                    VibrationEffect.DEFAULT_AMPLITUDE
            ));
        } else {
            vibrator.vibrate(durationMs);
        }
    }
}
