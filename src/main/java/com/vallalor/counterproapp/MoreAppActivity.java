/*
 * Lists other apps in a vertical RecyclerView, using the ad details returned by
 * AdConfigRepository. When the repository returns null or an empty list, a "no items" text view is
 * shown instead.
 */
package com.vallalor.counterproapp;

import static com.vallalor.counterproapp.Command_class.Command_code.*;

import adapter.AppListAdapter;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vallalor.counterproapp.tic_ads.models.AdDetail;

import base.BaseActivity;
import androidx.core.content.ContextCompat;

import helpers.AdConfigRepository;

import java.util.ArrayList;
import java.util.List;

public class MoreAppActivity extends BaseActivity {

    public RecyclerView appRecyclerView;
    private List<AdDetail> appItems = new ArrayList<>();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_app);

        // Fullscreen mode is set here and set again in onResume, because leaving and returning to
        // the screen can bring the system bars back.
        if (get_fullscreen_value(MoreAppActivity.this)) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        } else {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        }
        Window w = getWindow();
        w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // Only the status bar is gray, while the navigation bar stays black like the other
        // screens.
        w.setStatusBarColor(ContextCompat.getColor(this, R.color.status_gray));
        w.setNavigationBarColor(ContextCompat.getColor(this, R.color.black));

        appRecyclerView = findViewById(R.id.more_app_recycler);

        findViewById(R.id.backid).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });


        AdConfigRepository repository = new AdConfigRepository();
        // getAdDetails is called up to three times, and the list passed to the adapter comes from
        // the last call, not the one that was checked.
        if (repository.getAdDetails(getApplicationContext()) == null || repository.getAdDetails(getApplicationContext()).isEmpty()) {
            findViewById(R.id.notxt).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.notxt).setVisibility(View.GONE);
            // The layout manager is set only when there are items to show, so an empty list leaves
            // the RecyclerView unconfigured behind the text view.
            appRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
            ArrayList<AdDetail> moreAppModels = repository.getAdDetails(getApplicationContext());

            AppListAdapter appListAdapter = new AppListAdapter(MoreAppActivity.this, moreAppModels);
            appRecyclerView.setAdapter(appListAdapter);
        }
    }


    @Override
    public void onBackPressed() {
        // Back and the on-screen back button both just close this screen.
        finish();
    }


    @Override
    public void onResume() {
        super.onResume();
        if (get_fullscreen_value(MoreAppActivity.this)) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        } else {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        }
    }
}
