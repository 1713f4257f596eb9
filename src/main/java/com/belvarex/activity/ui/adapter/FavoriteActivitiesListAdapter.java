/*
 * Binds a fixed list of favorite activities to shared list rows, showing each name plus a
 * description built from minutes, pedometer steps and intensity. Taps are not handled here. Each
 * row's click passes its adapter position to the Receiver supplied by the caller. The list is
 * stored without copying, so the caller's later changes to it show up after the usual notify
 * calls.
 */
package com.belvarex.activity.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvarex.activity.R;
import com.belvarex.activity.model.ActivityFavorite;
import com.belvarex.activity.model.IntensityLevel;
import com.belvarex.activity.utils.Receiver;
import com.belvarex.foundation.ui.view.PointsCoin;

import java.util.List;

public class FavoriteActivitiesListAdapter extends RecyclerView.Adapter<FavoriteActivitiesListAdapter.ViewHolder> {

    /**
     * Backing list in display order; the positions sent to the click receiver index into it.
     */
    private final List<ActivityFavorite> activities;
    private final Receiver<Integer> onItemClick;

    public FavoriteActivitiesListAdapter(@NonNull List<ActivityFavorite> activities, @NonNull Receiver<Integer> onItemClick) {
        this.activities = activities;
        this.onItemClick = onItemClick;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.shared_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.name.setText(activities.get(position).getName());
        buildDescription(holder.description, activities.get(position));
        // A fresh listener is set on every bind, so a recycled row reports the position of the
        // item it now shows.
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick.receive(position);
            }
        });
    }

    /**
     * Parts are appended in a fixed order, and a zero duration or zero step count drops that part.
     * For example, duration 30 and steps 0 gives 30, a space and the minutes string, and the view
     * is made visible.
     */
    private void buildDescription(TextView descriptionTextView, ActivityFavorite item) {
        int duration = item.getDuration();
        int steps = item.getSteps();
        Context context = descriptionTextView.getContext();

        // recycled views still hold the previous item's text
        descriptionTextView.setText("");
        descriptionTextView.setVisibility(View.GONE);
        String intensity = item.getIntensity();

        if (duration != 0) {
            descriptionTextView.append(duration + " " + context.getString(R.string.minutes));
            descriptionTextView.setVisibility(View.VISIBLE);
        }

        if (steps != 0) {
            // A space goes before the steps text only when minutes text precedes it; other
            // separators come from the string resources.
            descriptionTextView.append((duration != 0 ? " " : "") + steps + context.getString(R.string.steps_from) + context.getString(R.string.pedometer));
            descriptionTextView.setVisibility(View.VISIBLE);
        }

        // Visibility is decided only by the duration and step checks above; this step appends the
        // level text in parentheses after whatever text is already there.
        if (item.getIntensity() != null) {
            // The stored intensity string is mapped to an IntensityLevel, whose display text is
            // shown.
            IntensityLevel intensityLevel = IntensityLevel.getIntensityFromString(intensity);
            descriptionTextView.append(" (" + intensityLevel.getLevelText() + ")");
        }
    }

    @Override
    public int getItemCount() {
        return activities.size();
    }

    /**
     * Holds the row's views, looked up once per inflated row. The points coin is part of the
     * shared layout but is hidden for favorites.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public View container;
        public TextView name;
        public TextView description;
        public PointsCoin pointsCoin;

        public ViewHolder(@NonNull View view) {
            super(view);
            container = view;
            name = (TextView) container.findViewById(R.id.title);
            description = (TextView) container.findViewById(R.id.description);
            pointsCoin = (PointsCoin) itemView.findViewById(R.id.coin);
            pointsCoin.setVisibility(View.GONE);
        }
    }
}
