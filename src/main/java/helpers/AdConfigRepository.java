/*
 * Reads the ad config that is cached as JSON in the "GlobalAdPrefs" preferences, under
 * "app_details" and "ad_details", and parses it with Gson. The preferences are opened again on
 * each read.
 */
package helpers;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.vallalor.counterproapp.tic_ads.models.AdDetail;
import com.vallalor.counterproapp.tic_ads.models.AppDetail;

import java.util.ArrayList;

/**
 * Reads the config cached in GlobalAdPrefs. Each getter gives null when its entry is missing or
 * unreadable.
 */
public class AdConfigRepository {

    public AppDetail getAppDetail(Context context) {
        try {
            // A missing key gives null from getString, which Gson returns as null; malformed JSON
            // throws and is caught, so text such as "not json" also yields null.
            return new Gson().fromJson(prefs(context).getString("app_details", null), AppDetail.class);
        } catch (Exception e) {
            return null;
        }
    }

    public ArrayList<AdDetail> getAdDetails(Context context) {
        try {
            // The TypeToken keeps the element type, so entries parse as AdDetail.
            return new Gson().fromJson(prefs(context).getString("ad_details", null),
                    new TypeToken<ArrayList<AdDetail>>() {
                    }.getType());
        } catch (Exception e) {
            return null;
        }
    }

    private SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("GlobalAdPrefs", Context.MODE_MULTI_PROCESS);
    }
}
