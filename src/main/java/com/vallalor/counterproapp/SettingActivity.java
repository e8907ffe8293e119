/*
 * Shows the app's settings screen, where each switch row toggles a stored preference held by
 * Command_code and the other rows open sharing, rating, the privacy page and a more-apps screen.
 * onCreate reads the stored values into the boolean fields, paints each switch image from them,
 * sets up an optional banner from ad details saved as JSON in shared preferences, and attaches the
 * click handlers. Each toggle handler writes the new value to storage and then flips its field, so
 * the field decides which way the next tap goes. The target switch is only turned on through
 * showTargetDialog, whose Save button stores the target number, while onResume reloads the
 * fullscreen and target values.
 */
package com.vallalor.counterproapp;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;
import com.vallalor.counterproapp.Command_class.Command_code;
import com.vallalor.counterproapp.tic_ads.app.TicApp;
import com.vallalor.counterproapp.tic_ads.models.AppDetail;

import ads.AdLoader;
import ads.BannerAdListener;

import callbacks.AdCallback;

import util.ClickGuard;

public class SettingActivity extends AppCompatActivity {


    /**
     * In-memory copies of the stored settings, loaded in onCreate. Each toggle handler reads its
     * field to pick the direction of the tap and updates it after writing storage; fullscreenOn
     * and targetOn are also reloaded in onResume.
     */
    public boolean soundOn = false;
    public boolean vibrateOn = false;
    public boolean fullscreenOn = false;
    public boolean textToSpeechOn = false;
    public boolean targetOn = false;


    /**
     * The switches are plain ImageViews, not toggle widgets, so their on or off look exists only
     * in the drawable each handler sets.
     */
    public ImageView soundSwitch,vibrationSwitch,fullscreenSwitch,textToSpeechSwitch,targetSwitch,backButton;
    public LinearLayout shareLayout,rateLayout,privacyLayout,moreLayout;

    public TextView targetText;
    /**
     * Replaced each time showTargetDialog runs; the Save handler dismisses whichever dialog was
     * built last.
     */
    public AlertDialog targetDialog;
    public static final int ZERO = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Views are looked up first and the stored values read next, because the switch images and
        // listeners below depend on both.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);

        soundSwitch = findViewById(R.id.sound_id);
        vibrationSwitch = findViewById(R.id.vibration_id);
        fullscreenSwitch = findViewById(R.id.fullscreen_id);
        textToSpeechSwitch = findViewById(R.id.t_to_s_id);
        targetSwitch = findViewById(R.id.target_id);
        targetText = findViewById(R.id.target_txt_id);
        backButton = findViewById(R.id.backid);

        shareLayout = findViewById(R.id.shareid);
        rateLayout = findViewById(R.id.rateid);
        privacyLayout = findViewById(R.id.ppid);
        moreLayout = findViewById(R.id.moreid);

        soundOn = Command_code.get_sound_value(this);
        vibrateOn = Command_code.get_vibrate_value(this);
        fullscreenOn = Command_code.get_fullscreen_value(this);
        textToSpeechOn = Command_code.get_t_to_s_value(this);
        targetOn = Command_code.get_target_on(this);

        Window window = getWindow();
        // Clearing the translucent flag and asking the window to draw system bar backgrounds are
        // both needed for the status and navigation bar colors below to take effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(this,R.color.status_gray));

        window.setNavigationBarColor(ContextCompat.getColor(this,R.color.black));


        // Used only as an argument to the banner listener.
        AdLoader adLoader = new AdLoader();
        RelativeLayout rlBanner,rlLoader;
        FrameLayout frameBanner;
        rlBanner = findViewById(R.id.rlBanner);
        frameBanner = findViewById(R.id.frameBanner);
        rlLoader = findViewById(R.id.rlLoader);
        // INVISIBLE keeps the banner row's space while the ad decision is made; the branches below
        // change it to VISIBLE or GONE.
        rlBanner.setVisibility(View.INVISIBLE);

        // The ad configuration is a JSON string stored under the key app_details. If it is absent
        // or fails to parse, appDetail stays null and the banner is turned off.
        SharedPreferences prefs = getApplicationContext().getSharedPreferences("GlobalAdPrefs", Context.MODE_MULTI_PROCESS);

        AppDetail appDetail = null;
        try{
            Gson gson = new Gson();
            String json = prefs.getString("app_details", null);
            appDetail = gson.fromJson(json, AppDetail.class);
        }catch(Exception e){

        }


        // the banner is shown only when ads are enabled, a banner id is set and a network is available
        boolean bannerOff = appDetail == null || appDetail.getAdstatus() == null || TextUtils.isEmpty(appDetail.getAdstatus().trim()) ||
                appDetail.getAdstatus().trim().equals("") || !appDetail.getAdstatus().trim().equalsIgnoreCase("1") ||
                appDetail.getAdmobbanner() == null || TextUtils.isEmpty(appDetail.getAdmobbanner().trim());
        // The status must equal 1 after trimming, ignoring case, so a stored value of " 1 " shows
        // the banner and "0" or a blank status hides it; a blank banner unit id also hides it.
        if (bannerOff)
        {
            // Both the loader row and the banner row are removed from the layout, so no empty
            // space is left for the ad.
            rlLoader.setVisibility(View.GONE);
            rlBanner.setVisibility(View.GONE);
        }
        else
        {
            boolean online = false;
            try
            {
                // Any exception while checking the network counts as offline, because online stays
                // false.
                ConnectivityManager connectivityManager = (ConnectivityManager)getApplicationContext().getSystemService(CONNECTIVITY_SERVICE);
                NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
                // isConnectedOrConnecting also counts a network that is still being set up as
                // online.
                online = networkInfo != null && networkInfo.isConnectedOrConnecting();
            }
            catch (Exception e)
            {
            }
            if (online)
            {
                // The AdView is built in code at the standard banner size and put into
                // frameBanner, which is cleared first so only one banner is ever inside it.
                AdView adView = new AdView(this);
                adView.setAdSize(AdSize.BANNER);
                SharedPreferences bannerPrefs = getSharedPreferences("GlobalAdPrefs", Context.MODE_MULTI_PROCESS);

                AppDetail bannerDetail = null;
                try{
                    Gson gson = new Gson();
                    String json = bannerPrefs.getString("app_details", null);
                    bannerDetail = gson.fromJson(json, AppDetail.class);
                }catch(Exception e){

                }
                // The unit id comes from a second read of the same stored JSON.
                adView.setAdUnitId(bannerDetail.getAdmobbanner());
                frameBanner.removeAllViews();
                frameBanner.addView(adView);
                rlBanner.setVisibility(View.VISIBLE);
                AdRequest adRequest = new AdRequest.Builder().build();
                adView.loadAd(adRequest);
                // The listener is given the loader row and the banner row and is attached after
                // the load request has been made.
                adView.setAdListener(new BannerAdListener(adLoader,rlLoader,rlBanner));
            }
            else
            {
                rlLoader.setVisibility(View.GONE);
                rlBanner.setVisibility(View.GONE);
            }
        }

        targetText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While the target is off, this text does nothing; turning the target on goes
                // through the target switch, which opens the same dialog.
                if(targetOn){
                    showTargetDialog();
                }
            }
        });

        if(fullscreenOn){
            // Immersive sticky mode hides the status and navigation bars; a swipe from the edge
            // shows them only for a moment.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                    View.SYSTEM_UI_FLAG_FULLSCREEN |
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }else{
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        }

        // Each switch image is painted from its stored value before any listener is attached.
        if(soundOn){
            soundSwitch.setImageDrawable(ContextCompat.getDrawable(SettingActivity.this, R.drawable.switch_on));
        }else{
            soundSwitch.setImageDrawable(ContextCompat.getDrawable(SettingActivity.this, R.drawable.switch_off));
        }

        if(vibrateOn){
            vibrationSwitch.setImageDrawable(ContextCompat.getDrawable(SettingActivity.this, R.drawable.switch_on));
        }else{
            vibrationSwitch.setImageDrawable(ContextCompat.getDrawable(SettingActivity.this, R.drawable.switch_off));
        }

        if(fullscreenOn){
            fullscreenSwitch.setImageDrawable(ContextCompat.getDrawable(SettingActivity.this, R.drawable.switch_on));
        }else{
            fullscreenSwitch.setImageDrawable(ContextCompat.getDrawable(SettingActivity.this, R.drawable.switch_off));
        }

        if(textToSpeechOn){
            textToSpeechSwitch.setImageDrawable(ContextCompat.getDrawable(SettingActivity.this, R.drawable.switch_on));
        }else{
            textToSpeechSwitch.setImageDrawable(ContextCompat.getDrawable(SettingActivity.this, R.drawable.switch_off));
        }

        if(targetOn){
            targetSwitch.setImageDrawable(ContextCompat.getDrawable(SettingActivity.this, R.drawable.switch_on));
        }else{
            targetSwitch.setImageDrawable(ContextCompat.getDrawable(SettingActivity.this, R.drawable.switch_off));
        }



        soundSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Order per tap: switch image, then storage, then field. With soundOn false a tap
                // stores true and sets the field, so the next tap goes to the else branch and
                // stores false.
                if(!soundOn){
                    soundSwitch.setImageDrawable(ContextCompat.getDrawable(SettingActivity.this, R.drawable.switch_on));
                    Command_code.store_sound_value(true,SettingActivity.this);
                    soundOn = true;
                }else{
                    soundSwitch.setImageDrawable(ContextCompat.getDrawable(SettingActivity.this, R.drawable.switch_off));
                    Command_code.store_sound_value(false,SettingActivity.this);
                    soundOn = false;
                }
            }
        });

        vibrationSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!vibrateOn){
                    vibrationSwitch.setImageDrawable(ContextCompat.getDrawable(SettingActivity.this, R.drawable.switch_on));
                    Command_code.store_vibrate_value(true,SettingActivity.this);
                    vibrateOn = true;
                }else{
                    vibrationSwitch.setImageDrawable(ContextCompat.getDrawable(SettingActivity.this, R.drawable.switch_off));
                    Command_code.store_vibrate_value(false,SettingActivity.this);
                    vibrateOn = false;
                }
            }
        });

        fullscreenSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Besides storing the value, this toggle applies the new system UI flags at once,
                // so the screen goes fullscreen or back without a restart.
                if(!fullscreenOn){
                    fullscreenSwitch.setImageDrawable(ContextCompat.getDrawable(SettingActivity.this, R.drawable.switch_on));
                    Command_code.store_fullscreen_value(true,SettingActivity.this);
                    fullscreenOn = true;
                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                            View.SYSTEM_UI_FLAG_FULLSCREEN |
                            View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
                }else{
                    fullscreenSwitch.setImageDrawable(ContextCompat.getDrawable(SettingActivity.this, R.drawable.switch_off));
                    Command_code.store_fullscreen_value(false,SettingActivity.this);
                    fullscreenOn = false;
                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                }
            }
        });
        textToSpeechSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!textToSpeechOn){
                    textToSpeechSwitch.setImageDrawable(ContextCompat.getDrawable(SettingActivity.this, R.drawable.switch_on));
                    Command_code.store_t_to_s_value(true,SettingActivity.this);
                    textToSpeechOn = true;
                }else{
                    textToSpeechSwitch.setImageDrawable(ContextCompat.getDrawable(SettingActivity.this, R.drawable.switch_off));
                    Command_code.store_t_to_s_value(false,SettingActivity.this);
                    textToSpeechOn = false;
                }
            }
        });

        targetSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Turning the target on only opens the dialog; targetOn becomes true only when
                // Save stores it. Turning it off stores false right away and leaves the stored
                // target number and check boxes as they were.
                if(!targetOn){
                    showTargetDialog();
                }else{
                    targetSwitch.setImageDrawable(ContextCompat.getDrawable(SettingActivity.this, R.drawable.switch_off));
                    Command_code.store_target_on(false, SettingActivity.this);
                    targetOn = false;
                }
            }
        });


        shareLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row is disabled for 2000 ms so a quick second tap cannot open a second
                // chooser; the Handler runs the re-enable on the thread that created it.
                shareLayout.setEnabled(false);
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    public void run() {
                        shareLayout.setEnabled(true);}},2000);

                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_SUBJECT, "Intro maker Pro");
                String link = "https://play.google.com/store/apps/details?id=com.vallalor.counterproapp";
                intent.putExtra(Intent.EXTRA_TEXT, "here Intro maker Pro...." + link + "\n\n");
                // The chooser lets the user pick any app that accepts plain text.
                startActivity(Intent.createChooser(intent, "choose one"));
            }
        });

        rateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The same two-second lock as the share row guards against opening the store page
                // twice.
                rateLayout.setEnabled(false);
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    public void run() {
                        rateLayout.setEnabled(true);}},2000);
                try {
                    String url = "https://play.google.com/store/apps/details?id=" + getPackageName();
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                }
                catch (ActivityNotFoundException e) {
                    // Only a missing handler for the store link gives a message; any other failure
                    // is ignored with no feedback.
                    Toast.makeText(SettingActivity.this, " unable to find market app", Toast.LENGTH_SHORT).show();
                }
                catch (Exception e) {
                }
            }
        });

        privacyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ignore taps that come within two seconds of the last accepted one
                boolean tooSoon = false;
                // Example: if the last accepted tap was at 10,000 ms of uptime, a tap at 11,500 ms
                // gives 1,500 and is ignored, while a tap at 12,000 ms gives 2,000, is accepted
                // and becomes the new reference time. The time lives in a static field of
                // ClickGuard, so it outlasts this activity instance.
                if (SystemClock.elapsedRealtime() - ClickGuard.lastClickTime >= 2000L) {
                    ClickGuard.lastClickTime = SystemClock.elapsedRealtime();
                }
                else {
                    tooSoon = true;
                }
                if (tooSoon) {
                    return;
                }

                // The privacy link is read from the same stored ad JSON on each tap rather than
                // once, so a newer stored value is used.
                SharedPreferences preferences = SettingActivity.this.getApplicationContext().getSharedPreferences("GlobalAdPrefs", Context.MODE_MULTI_PROCESS);

                AppDetail detail = null;
                try{
                    Gson gson = new Gson();
                    String json = preferences.getString("app_details", null);
                    detail = gson.fromJson(json, AppDetail.class);
                }catch(Exception e){

                }
                // A missing configuration or an empty privacy link ends with an Unable to open
                // message, and no intent is sent.
                if (detail == null || TextUtils.isEmpty(detail.getPrivacy()) || detail.getPrivacy().equals("") || detail.getPrivacy().isEmpty()) {
                    Toast.makeText(SettingActivity.this.getApplicationContext(), "Unable to open", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The JSON is parsed a second time and the link is built from that second result.
                SharedPreferences latestPreferences = SettingActivity.this.getApplicationContext().getSharedPreferences("GlobalAdPrefs", Context.MODE_MULTI_PROCESS);

                AppDetail latestDetail = null;
                try{
                    Gson gson = new Gson();
                    String json = latestPreferences.getString("app_details", null);
                    latestDetail = gson.fromJson(json, AppDetail.class);
                }catch(Exception e){

                }
                Uri uri = Uri.parse(latestDetail.getPrivacy());
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                // NEW_TASK lets the browser open in its own task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The named browser package is tried first; if no activity matches it, the package
                // is cleared so the system can pick any app that views the link.
                intent.setPackage("com.android.chrome");
                try {
                    SettingActivity.this.startActivity(intent);
                }
                catch (ActivityNotFoundException e) {
                    intent.setPackage(null);
                    try {
                        SettingActivity.this.startActivity(intent);
                    } catch (ActivityNotFoundException e2) {
                        // Reached only when no installed app can view the link at all.
                        Toast.makeText(SettingActivity.this.getApplicationContext(), "Unable to open", Toast.LENGTH_SHORT).show();
                    }
                }

            }
        });

        moreLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The app-wide interstitial manager handles this tap. When the ad turn is over,
                // onDisplay opens the More apps screen.
                TicApp.instance.interstitialManager.showInterstitial(SettingActivity.this, new AdCallback() {
                    @Override
                    public void onDisplay() {
                        // Runs only when the interstitial manager calls onDisplay.
                        startActivity(new Intent(SettingActivity.this, MoreAppActivity.class));
                    }
                });
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the screen with no further work; the settings were already stored as each
                // switch changed.
                finish();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        // Only the fullscreen and target values are reloaded here, and they are applied to the
        // window and the target switch, so these two match storage each time the screen returns to
        // the foreground.
        fullscreenOn = Command_code.get_fullscreen_value(this);
        if(fullscreenOn){
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                    View.SYSTEM_UI_FLAG_FULLSCREEN |
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }else{
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        }

        targetOn = Command_code.get_target_on(this);

        if(targetOn){
            targetSwitch.setImageDrawable(ContextCompat.getDrawable(SettingActivity.this, R.drawable.switch_on));
        }else{
            targetSwitch.setImageDrawable(ContextCompat.getDrawable(SettingActivity.this, R.drawable.switch_off));
        }
    }

    @Override
    public void onBackPressed() {
        // Behaves like the back arrow in the layout.
        finish();
    }

    /**
     * Builds a new dialog each call from the target_alert layout, fills it from stored values,
     * wires its controls and shows it. Each check box writes its stored value as soon as it
     * changes, so cancelling the dialog keeps those changes; only Save turns the target on and
     * stores the number.
     */
    public void showTargetDialog(){
        AlertDialog.Builder builder = new AlertDialog.Builder(SettingActivity.this);
        // Initialize a new instance of LayoutInflater
        LayoutInflater inflater = LayoutInflater.from(SettingActivity.this);

        View customView = inflater.inflate(R.layout.target_alert,null);

        // Set the custom alert dialog content view
        builder.setView(customView);

        // Initialize a new instance of alert dialog
        targetDialog = builder.create();
        targetDialog.setCancelable(true);
        // The transparent window background lets the custom layout's own shape show instead of the
        // default dialog frame.
        targetDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        targetDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {

            }
        });

        final EditText targetEdit = customView.findViewById(R.id.t_ed);
        final CheckBox stopCheck = customView.findViewById(R.id.ch_stopid);
        final CheckBox vibrateCheck = customView.findViewById(R.id.ch_vibrateid);
        final CheckBox floorCheck = customView.findViewById(R.id.ch_floorid);
        final LinearLayout saveButton = customView.findViewById(R.id.saveid);

        boolean t_stop = Command_code.get_t_stop(this);
        boolean t_vibrate = Command_code.get_t_vibrate(this);
        boolean t_floor = Command_code.get_t_floor(this);
        // The stored target is an int, and 0 is shown as an empty field rather than the digit.
        // Example: a stored 25 puts 25 in the field, while a stored 0 leaves it blank, and the
        // check near the end of this method then disables Save.
        int lastTarget = Command_code.get_last_target(this);

        if(TextUtils.isEmpty(String.valueOf(lastTarget)))
            return;

        if(!String.valueOf(lastTarget).equals("0")) {
            targetEdit.setText(String.valueOf(lastTarget));
        }else{
            targetEdit.setText("");
        }

        // The check boxes get their stored states before any listener is attached, so restoring
        // them neither writes back nor changes the Save button. A stored stop or floor disables
        // the other box, as its listener does.
        if(t_stop){
            stopCheck.setChecked(true);
            floorCheck.setEnabled(false);
        }else{
            stopCheck.setChecked(false);
        }
        if(t_vibrate){
            vibrateCheck.setChecked(true);
        }else{
            vibrateCheck.setChecked(false);
        }
        if(t_floor){
            floorCheck.setChecked(true);
            stopCheck.setEnabled(false);
        }else{
            floorCheck.setChecked(false);
        }

        // Stop and floor cannot both be on: checking one disables the other and unchecking it
        // enables the other again.
        stopCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    Command_code.store_t_stop(true,SettingActivity.this);
                    floorCheck.setEnabled(false);
                    saveButton.setBackground(ContextCompat.getDrawable(SettingActivity.this,R.drawable.green_bg_enable));
                }else{
                    Command_code.store_t_stop(false,SettingActivity.this);
                    floorCheck.setEnabled(true);
                }

                // Save stays usable while the field has text or any of the three boxes is checked.
                // Example: with an empty field and vibrate unchecked, unchecking stop leaves all
                // boxes off, so Save turns grey and is disabled.
                if(targetEdit.getText().toString().trim().equals("") && !floorCheck.isChecked() && !stopCheck.isChecked() && !vibrateCheck.isChecked()) {
                    saveButton.setBackground(ContextCompat.getDrawable(SettingActivity.this, R.drawable.green_bg));
                    saveButton.setEnabled(false);
                }else{
                    saveButton.setBackground(ContextCompat.getDrawable(SettingActivity.this,R.drawable.green_bg_enable));
                    saveButton.setEnabled(true);
                }
            }
        });

        // Vibrate has no conflict with the other boxes; it only stores its state and applies the
        // same Save rule.
        vibrateCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    Command_code.store_t_vibrate(true,SettingActivity.this);
                    saveButton.setBackground(ContextCompat.getDrawable(SettingActivity.this,R.drawable.green_bg_enable));
                }else{
                    Command_code.store_t_vibrate(false,SettingActivity.this);
                }
                if(targetEdit.getText().toString().trim().equals("") && !floorCheck.isChecked() && !stopCheck.isChecked() && !vibrateCheck.isChecked()) {
                    saveButton.setBackground(ContextCompat.getDrawable(SettingActivity.this, R.drawable.green_bg));
                    saveButton.setEnabled(false);
                }else{
                    saveButton.setBackground(ContextCompat.getDrawable(SettingActivity.this,R.drawable.green_bg_enable));
                    saveButton.setEnabled(true);
                }
            }
        });

        // Mirror of the stop listener with the two boxes swapped.
        floorCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    Command_code.store_t_floor(true,SettingActivity.this);
                    stopCheck.setEnabled(false);
                    saveButton.setBackground(ContextCompat.getDrawable(SettingActivity.this,R.drawable.green_bg_enable));
                }else{
                    Command_code.store_t_floor(false,SettingActivity.this);
                    stopCheck.setEnabled(true);
                }
                if(targetEdit.getText().toString().trim().equals("") && !floorCheck.isChecked() && !stopCheck.isChecked() && !vibrateCheck.isChecked()) {
                    saveButton.setBackground(ContextCompat.getDrawable(SettingActivity.this, R.drawable.green_bg));
                    saveButton.setEnabled(false);
                }else{
                    saveButton.setBackground(ContextCompat.getDrawable(SettingActivity.this,R.drawable.green_bg_enable));
                    saveButton.setEnabled(true);
                }
            }
        });

        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // A checked box can enable Save while the field is blank, so the number is still
                // required here; a blank field puts an error on the field and keeps the dialog
                // open.
                if(TextUtils.isEmpty(targetEdit.getText().toString().trim())){
                    targetEdit.setError("empty not allowed");
                    return;
                }
                // The dialog is dismissed before the values are stored and the target switch is
                // painted on.
                targetDialog.dismiss();
                Command_code.store_target_on(true,SettingActivity.this);
                Command_code.store_last_target(Integer.parseInt(targetEdit.getText().toString()),SettingActivity.this);

                targetSwitch.setImageDrawable(ContextCompat.getDrawable(SettingActivity.this, R.drawable.switch_on));
                targetOn = true;
            }
        });

        // The watcher is attached after the field was filled from storage, so that initial text
        // does not run it.
        targetEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                try {
                    // An empty field disables Save here even when a box is checked, unlike the
                    // check box listeners.
                    if (TextUtils.isEmpty(s.toString())) {
                        saveButton.setBackground(ContextCompat.getDrawable(SettingActivity.this, R.drawable.green_bg));
                        saveButton.setEnabled(false);

                    } else {

                        // A field holding only 0 is cleared. Setting the empty text runs this
                        // watcher again, which takes the empty branch and disables Save, so 0 can
                        // never be saved as the target.
                        if(s.toString().equals("0") && s.toString().length() == 1){
                            targetEdit.setText(s.toString().substring(0,s.toString().length()-1));
                        }else {
                            if (targetEdit.getText().toString().trim().equals("") && !floorCheck.isChecked() && !stopCheck.isChecked() && !vibrateCheck.isChecked()) {
                                saveButton.setBackground(ContextCompat.getDrawable(SettingActivity.this, R.drawable.green_bg));
                                saveButton.setEnabled(false);
                            } else {
                                saveButton.setBackground(ContextCompat.getDrawable(SettingActivity.this, R.drawable.green_bg_enable));
                                saveButton.setEnabled(true);
                            }
                        }
                    }
                } catch (Exception e) {
                }
            }
        });

        // Save first follows the restored check boxes.
        if(stopCheck.isChecked()){
            saveButton.setBackground(ContextCompat.getDrawable(SettingActivity.this,R.drawable.green_bg_enable));
            saveButton.setEnabled(true);
        }
        if(vibrateCheck.isChecked()){
            saveButton.setBackground(ContextCompat.getDrawable(SettingActivity.this,R.drawable.green_bg_enable));
            saveButton.setEnabled(true);
        }
        if(floorCheck.isChecked()){
            saveButton.setBackground(ContextCompat.getDrawable(SettingActivity.this,R.drawable.green_bg_enable));
            saveButton.setEnabled(true);
        }

        // The field's text then decides the state at opening. Example: with stop checked and a
        // blank field, the block above enables Save, and this block disables it again, so at
        // opening Save is enabled only when a number is present.
        try{
            if(TextUtils.isEmpty(targetEdit.getText().toString().trim())){
                // Setting the text here runs the watcher, whose empty branch also disables Save.
                targetEdit.setText("");
                saveButton.setEnabled(false);
                saveButton.setBackground(ContextCompat.getDrawable(SettingActivity.this,R.drawable.green_bg));
            }else{
                saveButton.setBackground(ContextCompat.getDrawable(SettingActivity.this,R.drawable.green_bg_enable));
                saveButton.setEnabled(true);
            }

        }catch (Exception e){

        }
        // Shown only after every listener is attached and the Save state is set.
        targetDialog.show();
    }
}
