/*
 * Runs a tap counter that saves its count in the "Click_count_sp" preferences. Each press of the
 * count button can vibrate, play a tap sound and speak the new value, depending on Command_code
 * settings read at that moment. With a target enabled, the count can be capped at the target, and
 * a long vibration marks reaching it or each multiple of it. onCreate wires the views, restores
 * the count and starts text-to-speech. onResume refreshes the theme icon, the fullscreen mode and
 * the target display each time the screen returns, so changes made in SettingActivity show up.
 */
package com.vallalor.counterproapp;

import static com.vallalor.counterproapp.Command_class.Command_code.*;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.vallalor.counterproapp.Command_class.VibrationUtils;
import com.vallalor.counterproapp.tic_ads.app.TicApp;

import base.BaseActivity;
import androidx.core.content.ContextCompat;
import listeners.ResetNoClickListener;
import listeners.ResetYesClickListener;
import listeners.TapSoundCompletionListener;
import listeners.ThemeAdCallback;

import java.util.Locale;

public class MainActivity extends BaseActivity {

    /**
     * In-memory copy of the saved count, loaded in onCreate and written back after every tap.
     */
    public int clickCount = 0;
    /**
     * Each tap re-reads these flags from the settings, so a change takes effect on the next press
     * without restarting.
     */
    public boolean vibrateOn = false, soundOn = false, speakOn = false;
    public TextToSpeech textToSpeech;
    public ImageView resetButton, countButton, themeButton;
    public LinearLayout themeLayout, settingLayout;
    public EditText countEditText;
    public RelativeLayout targetLayout;
    public TextView targetText;
    /**
     * The count button's click handler replaces this with a new dialog on every reset tap.
     */
    public AlertDialog resetDialog;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Window w = getWindow();
        w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        w.setStatusBarColor(ContextCompat.getColor(this, R.color.black));
        w.setNavigationBarColor(ContextCompat.getColor(this, R.color.black));

        TicApp.instance.adTracker.showNativeSmall(this,
                findViewById(R.id.rlNativeSmall),
                findViewById(R.id.frameNativeSmall));

        // Immersive sticky mode hides the navigation and status bars, and a swipe only shows them
        // for a moment.
        if (get_fullscreen_value(MainActivity.this)) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        } else {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        }

        countEditText = findViewById(R.id.ed_id);
        resetButton = findViewById(R.id.reset_id);
        countButton = findViewById(R.id.count_id);
        themeButton = findViewById(R.id.change_theme_id);
        themeLayout = findViewById(R.id.theme_id);
        settingLayout = findViewById(R.id.setting_id);
        targetLayout = findViewById(R.id.display_ly);
        targetText = findViewById(R.id.tar_nu);

        // Reads the saved count from the same file and key that the tap handler writes, with 0 on
        // first launch.
        clickCount = getSharedPreferences("Click_count_sp", Context.MODE_MULTI_PROCESS).getInt("counts", 0);
        countEditText.setText(String.valueOf(clickCount));

        // The engine starts asynchronously, and the UK locale is set only if setup did not report
        // an error.
        textToSpeech = new TextToSpeech(getApplicationContext(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status != TextToSpeech.ERROR) {
                    textToSpeech.setLanguage(Locale.UK);
                }
            }
        });

        resetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
                View dialogView = LayoutInflater.from(MainActivity.this).inflate(R.layout.reset_alert, null);
                builder.setView(dialogView);
                resetDialog = builder.create();
                resetDialog.setCancelable(true);
                resetDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                // Cancelling the dialog can leave the system bars showing, so the fullscreen or
                // visible flags are applied again.
                resetDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    public void onCancel(DialogInterface dialog) {
                        if (get_fullscreen_value(MainActivity.this)) {
                            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
                        } else {
                            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                        }
                    }
                });

                LinearLayout yesLayout = dialogView.findViewById(R.id.yesid);
                LinearLayout noLayout = dialogView.findViewById(R.id.noid);

                yesLayout.setOnClickListener(new ResetYesClickListener(MainActivity.this));
                noLayout.setOnClickListener(new ResetNoClickListener(MainActivity.this));
                // The flags are applied after show() because showing the dialog can reset them.
                // The dialog has its own decor view, so it gets its own flags, without the sticky
                // flag.
                resetDialog.show();
                if (get_fullscreen_value(MainActivity.this)) {
                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
                    Window dialogWindow = resetDialog.getWindow();
                    if (dialogWindow != null) {
                        dialogWindow.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);
                    }
                } else {
                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                }
            }
        });


        countButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                vibrateOn = get_vibrate_value(MainActivity.this);
                if (vibrateOn) {
                    VibrationUtils.vibrate(MainActivity.this, 200L);
                }
                soundOn = get_sound_value(MainActivity.this);
                if (soundOn) {
                    // Creates a new player for every tap and hands the completion handling to
                    // TapSoundCompletionListener.
                    MediaPlayer mp = MediaPlayer.create(MainActivity.this, R.raw.tap_sound);
                    mp.start();
                    mp.setOnCompletionListener(new TapSoundCompletionListener(MainActivity.this));
                }
                speakOn = get_t_to_s_value(MainActivity.this);

                // The count goes up before the target checks, so they see the new value.
                clickCount++;

                if (get_target_on(MainActivity.this)) {
                    boolean stopOn = get_t_stop(MainActivity.this);
                    boolean vibrateTarget = get_t_vibrate(MainActivity.this);
                    boolean floorOn = get_t_floor(MainActivity.this);
                    int lastTarget = get_last_target(MainActivity.this);
                    if (stopOn) {
                        // With a target of 10, a tap at 10 makes 11, which is more than 10, so the
                        // count returns to 10 and a toast shows. The count never passes the target
                        // while stop is on.
                        if (lastTarget < clickCount) {
                            clickCount--;
                            Toast.makeText(MainActivity.this, "Target completed.", Toast.LENGTH_SHORT).show();
                        }
                    }
                    if (vibrateTarget) {
                        // Vibrates only on an exact match. With stop on, every tap after the cap
                        // lands on the target again, so it vibrates again each time.
                        if (lastTarget == clickCount) {
                            VibrationUtils.vibrate(MainActivity.this, 1000L);
                        }
                    }
                    if (floorOn) {
                        // Vibrates on every multiple of the target: with 5, that is at 5, 10, 15
                        // and so on.
                        if (clickCount % lastTarget == 0) {
                            VibrationUtils.vibrate(MainActivity.this, 1000L);
                        }
                    }
                }

                if (speakOn) {
                    // QUEUE_FLUSH drops any utterance still playing, so fast taps speak only the
                    // latest number.
                    textToSpeech.speak(String.valueOf(clickCount), TextToSpeech.QUEUE_FLUSH, null);
                }
                countEditText.setText(String.valueOf(clickCount));
                // commit() writes synchronously on every tap, so the count survives even if the
                // process ends right after a tap.
                SharedPreferences.Editor editor = getSharedPreferences("Click_count_sp", Context.MODE_PRIVATE).edit();
                editor.putInt("counts", clickCount);
                editor.commit();

            }
        });


        themeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Here this is the click listener, not the activity, and the callback receives it
                // after the interstitial step.
                TicApp.instance.interstitialManager.showInterstitial(MainActivity.this, new ThemeAdCallback(this));
            }
        });

        settingLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(MainActivity.this, SettingActivity.class);
                startActivity(i);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Themes 1 to 10 map to the skin_N_o icons. Any other value leaves the current icon
        // unchanged. Each value matches at most one branch across the two chains.
        int theme = get_last_theme(MainActivity.this);
        if (theme == 1) {
            themeButton.setImageResource(R.drawable.skin_1_o);
        } else if (theme == 2) {
            themeButton.setImageResource(R.drawable.skin_2_o);
        } else if (theme == 3) {
            themeButton.setImageResource(R.drawable.skin_3_o);
        } else if (theme == 4) {
            themeButton.setImageResource(R.drawable.skin_4_o);
        } else if (theme == 5) {
            themeButton.setImageResource(R.drawable.skin_5_o);
        }
        if (theme == 6) {
            themeButton.setImageResource(R.drawable.skin_6_o);
        } else if (theme == 7) {
            themeButton.setImageResource(R.drawable.skin_7_o);
        } else if (theme == 8) {
            themeButton.setImageResource(R.drawable.skin_8_o);
        } else if (theme == 9) {
            themeButton.setImageResource(R.drawable.skin_9_o);
        } else if (theme == 10) {
            themeButton.setImageResource(R.drawable.skin_10_o);
        }

        if (get_fullscreen_value(MainActivity.this)) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        } else {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        }

        // Shows the target panel and its number only while the target option is on, and hides it
        // completely otherwise.
        if (get_target_on(MainActivity.this)) {
            targetLayout.setVisibility(View.VISIBLE);
            int lastTarget = get_last_target(MainActivity.this);
            if (TextUtils.isEmpty(String.valueOf(lastTarget))) {
                return;
            }
            targetText.setText(String.valueOf(lastTarget));

        } else {
            targetLayout.setVisibility(View.GONE);
        }
    }


    @Override
    public void onDestroy() {
        // The speech engine holds a service connection, released with this screen.
        textToSpeech.shutdown();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back closes only this screen and does not go through the exit screen.
        finish();
    }
}
