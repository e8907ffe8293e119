/*
 * Handles the reset dialog's "no" button: it only dismisses MainActivity's resetDialog, so the
 * count and its stored value stay unchanged.
 */
package listeners;

import android.view.View;

import com.vallalor.counterproapp.MainActivity;

/**
 * Closes the reset dialog and keeps the count.
 */
public class ResetNoClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public ResetNoClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.resetDialog.dismiss();
    }
}
