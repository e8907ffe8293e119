/*
 * Shows each drawable id of skinIds as an image cell, and a tap stores that cell's theme number
 * through Command_code.store_last_theme and then finishes the theme screen. Theme numbers are one
 * more than the cell position. The screen is closed through the static
 * ThemeActivity.activeInstance, so that field must point at the open theme screen whenever a cell
 * can be tapped.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vallalor.counterproapp.Command_class.Command_code;
import com.vallalor.counterproapp.R;
import com.vallalor.counterproapp.ThemeActivity;

import java.util.ArrayList;

/**
 * One cell per skin; a tap stores theme position + 1 and closes the theme screen.
 */
public class ThemeAdapter extends RecyclerView.Adapter<ThemeAdapter.SkinHolder> {
    public final Context context;
    public final ArrayList<Integer> skinIds;

    public ThemeAdapter(Context context, ArrayList<Integer> skinIds) {
        this.context = context;
        this.skinIds = skinIds;
    }

    @NonNull
    @Override
    public SkinHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SkinHolder(LayoutInflater.from(context).inflate(R.layout.item_theme, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull SkinHolder holder, final int position) {
        // Each entry is used directly as a drawable resource id.
        holder.skinImage.setImageResource(skinIds.get(position));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // position is captured at bind time; cell 0 stores theme 1 and cell 4 stores theme
                // 5.
                Command_code.store_last_theme(position + 1, context);
                // Closing the screen returns to the one that opened the grid.
                ThemeActivity.activeInstance.finish();
            }
        });
    }

    @Override
    public int getItemCount() {
        return skinIds.size();
    }

    public static class SkinHolder extends RecyclerView.ViewHolder {
        public final ImageView skinImage;

        public SkinHolder(View itemView) {
            super(itemView);
            skinImage = itemView.findViewById(R.id.skin_img);
        }
    }
}
