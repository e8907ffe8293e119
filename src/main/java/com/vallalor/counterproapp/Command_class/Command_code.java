/*
 * Persists the app's on/off switches and two integers, the last target and the last theme, in
 * SharedPreferences, with one static store and get pair per setting. Each setting lives in its own
 * preferences file under a single key, so a pair must use matching file and key names or reads
 * silently fall back to the default. Writers open the file with MODE_PRIVATE and readers with
 * MODE_MULTI_PROCESS; both name the same file, so a read in the same process sees what any store
 * method wrote. Nothing here checks values, so callers decide what each number means.
 */
package com.vallalor.counterproapp.Command_class;

import android.content.Context;
import android.content.SharedPreferences;

public class Command_code {

    /**
     * Starts at 1, the same value get_last_theme returns when no theme has been stored.
     */
    public static int theme_number = 1;


//    ===============================vibrate on or off===========================================

    public static void store_vibrate_value(boolean vibrate_value, Context context){
        // apply() updates the in-memory copy at once and writes to disk in the background, so a
        // later get in this process already sees the new value.
        SharedPreferences sharedPreferences = context.getSharedPreferences("vibrate_sp",Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("vibrate",vibrate_value);
        editor.apply();
    }

    public static boolean get_vibrate_value(Context context){
        // Returns false until store_vibrate_value has been called at least once.
        SharedPreferences sharedPreferences = context.getSharedPreferences("vibrate_sp",Context.MODE_MULTI_PROCESS);
        return sharedPreferences.getBoolean("vibrate",false);
    }

//    =====================================sound on or off=======================================

    public static void store_sound_value(boolean sound_value, Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences("sound_sp",Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("sound",sound_value);
        editor.apply();
    }

    public static boolean get_sound_value(Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences("sound_sp",Context.MODE_MULTI_PROCESS);
        // Unlike the other switches, sound defaults to true, so a fresh install reads it as on.
        return sharedPreferences.getBoolean("sound",true);
    }

    public static void store_t_to_s_value(boolean t_to_s_value, Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences("t_to_s_sp",Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("t_to_s",t_to_s_value);
        editor.apply();
    }

    public static boolean get_t_to_s_value(Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences("t_to_s_sp",Context.MODE_MULTI_PROCESS);
        return sharedPreferences.getBoolean("t_to_s",false);
    }

    public static void store_t_vibrate(boolean t_vibrate, Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences("t_vibrate_sp",Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("t_vibrate",t_vibrate);
        // commit() writes synchronously on the calling thread, unlike apply() in the vibrate,
        // sound, t_to_s and fullscreen stores; its boolean result is ignored here.
        editor.commit();
    }

    public static boolean get_t_vibrate(Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences("t_vibrate_sp",Context.MODE_MULTI_PROCESS);
        return sharedPreferences.getBoolean("t_vibrate",false);
    }

    public static void store_t_stop(boolean t_stop, Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences("t_stop_sp",Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("t_stop",t_stop);
        editor.commit();
    }

    public static boolean get_t_stop(Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences("t_stop_sp",Context.MODE_MULTI_PROCESS);
        return sharedPreferences.getBoolean("t_stop",false);
    }

    public static void store_t_floor(boolean t_floor, Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences("t_floor_sp",Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("t_floor",t_floor);
        editor.commit();
    }

    public static boolean get_t_floor(Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences("t_floor_sp",Context.MODE_MULTI_PROCESS);
        return sharedPreferences.getBoolean("t_floor",false);
    }



//    ================================full screen on or off==========================================

    public static void store_fullscreen_value(boolean fullscreen_value, Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences("fullscreen_sp",Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("fullscreen",fullscreen_value);
        editor.apply();
    }

    public static boolean get_fullscreen_value(Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences("fullscreen_sp",Context.MODE_MULTI_PROCESS);
        // Defaults to false, which StartActivity treats as showing the normal status and
        // navigation bars.
        return sharedPreferences.getBoolean("fullscreen",false);
    }

//    ================================target on or off========================

    public static void store_target_on(boolean target_on,Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences("target_on_sp",Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("target_on",target_on);
        // Written with commit(), so the value is on disk before this method returns.
        editor.commit();
    }

    public static boolean get_target_on(Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences("target_on_sp",Context.MODE_MULTI_PROCESS);
        return sharedPreferences.getBoolean("target_on",false);
    }

//    ======================================set last target======================================
    public static void store_last_target(int last_target,Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences("target_sp",Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Any int is accepted, including zero or negative values.
        editor.putInt("target",last_target);
        editor.commit();
    }

    public static int get_last_target(Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences("target_sp",Context.MODE_MULTI_PROCESS);
        // Returns 0 when no target has been stored.
        return sharedPreferences.getInt("target",0);
    }

//    ======================================set last theme=====================================
    public static void store_last_theme(int last_theme,Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences("theme_sp",Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("theme",last_theme);
        editor.commit();
    }

    public static int get_last_theme(Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences("theme_sp",Context.MODE_MULTI_PROCESS);
        // Falls back to 1 when nothing is stored, matching the initial theme_number.
        return sharedPreferences.getInt("theme",1);
    }



}
