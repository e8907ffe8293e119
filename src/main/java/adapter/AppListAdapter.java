/*
 * Shows each AdDetail of the list as one RecyclerView row holding its app name, and a tap on the
 * row starts an ACTION_VIEW intent for that app's Play Store details page. onCreateViewHolder
 * inflates item_app, AppHolder looks up the name view once, and onBindViewHolder fills it for each
 * position. The list is held as the same object the caller passed, so changes to it show only once
 * the adapter is notified.
 */
package adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vallalor.counterproapp.R;
import com.vallalor.counterproapp.tic_ads.models.AdDetail;

import java.util.ArrayList;

/**
 * One row per app with its name; a tap opens the app's store page.
 */
public class AppListAdapter extends RecyclerView.Adapter<AppListAdapter.AppHolder> {
    public final Context context;
    public final ArrayList<AdDetail> apps;

    public AppListAdapter(Context context, ArrayList<AdDetail> apps) {
        this.context = context;
        this.apps = apps;
    }

    @NonNull
    @Override
    public AppHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AppHolder(LayoutInflater.from(context).inflate(R.layout.item_app, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull AppHolder holder, int position) {
        // Declared final so the click listener can capture this row's app; since the listener is
        // replaced on every bind, a recycled row opens the app it currently shows.
        final AdDetail app = apps.get(position);
        holder.appName.setText(app.getAppName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The page is chosen only by package name, e.g. package "a.b" gives the URL ending
                // in "?id=a.b".
                String url = "https://play.google.com/store/apps/details?id=" + app.getPackageName();
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            }
        });
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }

    public static class AppHolder extends RecyclerView.ViewHolder {
        public final TextView appName;

        public AppHolder(View itemView) {
            super(itemView);
            // The view is found once per holder, so binds don't search the layout again.
            appName = itemView.findViewById(R.id.app_name);
        }
    }
}
