/*
 * Shows a two-column grid of ten theme skin drawables through a ThemeAdapter, with a small native
 * ad and gray status and black navigation bars. It publishes itself in the static activeInstance
 * field so other code can reach the open screen, and both the back arrow and the back key just
 * finish it.
 */
package com.vallalor.counterproapp;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vallalor.counterproapp.tic_ads.app.TicApp;

import adapter.ThemeAdapter;

import java.util.ArrayList;

public class ThemeActivity extends AppCompatActivity {

    public ArrayList<Integer> skinIds = new ArrayList<>();
    public RecyclerView recyclerView;
    public ThemeAdapter adapter;
    /**
     * Set to this in onCreate, so it refers to the most recently created ThemeActivity.
     */
    public static ThemeActivity activeInstance;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_theme);

        TicApp.instance.adTracker.loadNativeSmall(this, findViewById(R.id.rlNativeSmall),findViewById(R.id.frameNativeSmall));

        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.status_gray));
        window.setNavigationBarColor(ContextCompat.getColor(this, R.color.black));

        TicApp.instance.adTracker.loadNativeSmall(this,
                findViewById(R.id.rlNativeSmall),
                findViewById(R.id.frameNativeSmall));
        
        activeInstance = this;

        recyclerView = findViewById(R.id.theme_recycler);

        findViewById(R.id.backid).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the screen and returns to whatever started it.
                finish();
            }
        });

        // Order here fixes the grid order: skin_1 sits at adapter position 0 and skin_10 at
        // position 9.
        skinIds.add(R.drawable.skin_1);
        skinIds.add(R.drawable.skin_2);
        skinIds.add(R.drawable.skin_3);
        skinIds.add(R.drawable.skin_4);
        skinIds.add(R.drawable.skin_5);
        skinIds.add(R.drawable.skin_6);
        skinIds.add(R.drawable.skin_7);
        skinIds.add(R.drawable.skin_8);
        skinIds.add(R.drawable.skin_9);
        skinIds.add(R.drawable.skin_10);


        adapter = new ThemeAdapter(ThemeActivity.this, skinIds);
        // Two spans in a vertical grid, so the ten skins fill five rows.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(ThemeActivity.this, 2);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onBackPressed() {
        finish();
    }
}
