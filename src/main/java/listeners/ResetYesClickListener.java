package listeners;

import android.content.Context;
import android.view.View;

import com.vallalor.counterproapp.MainActivity;

/**
 * Sets the count back to 0, on screen and in storage, and closes the reset dialog.
 */
public class ResetYesClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public ResetYesClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.clickCount = 0;
        activity.countEditText.setText(String.valueOf(activity.clickCount));
        activity.getSharedPreferences("Click_count_sp", Context.MODE_PRIVATE).edit()
                .putInt("counts", activity.clickCount).commit();
        activity.resetDialog.dismiss();
    }
}
