/*
 * Shows a list of tracked food items as rows and, on a tap, opens an edit screen for the tapped
 * item. onCreateViewHolder inflates the shared list-item layout for each row, and the view holder
 * fills it in. onItemClick builds an Arguments bundle from the tapped item, the activity's
 * ingredient type and fixed origin-path and tab values. It launches the edit activity, with code
 * 888, only for three source types. Long presses are left unhandled.
 */
package com.belvarex.food.trackyesterday.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belvarex.food.R;
import com.belvarex.food.analytics.FoodOmnitureConstants;
import com.belvarex.food.common.Arguments;
import com.belvarex.food.common.model.IngredientType;
import com.belvarex.food.common.model.TrackedItem;
import com.belvarex.food.trackyesterday.TrackYesterdayEditFoodActivity;
import com.belvarex.foundation.ui.adapter.AbstractRecyclerViewAdapter;

import java.util.List;

public class TrackYesterdayFoodAdapter extends AbstractRecyclerViewAdapter<TrackedItem, TrackYesterdayFoodViewHolder> {

    /**
     * Kept as an Activity, not the plain context, because starting the edit screen in onItemClick
     * needs one.
     */
    private Activity activity;

    public TrackYesterdayFoodAdapter(Activity activity, List<TrackedItem> data) {
        super(activity, data);
        this.activity = activity;
    }

    @Override public TrackYesterdayFoodViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.shared_list_item, parent, false);
        return new TrackYesterdayFoodViewHolder(view);
    }

    @Override public boolean onItemClick(TrackYesterdayFoodViewHolder item, int position) {
        TrackedItem trackedItem = getItem(position);
        Arguments args = Arguments.builder().setTrackedItem(trackedItem)
                .setIngredientType(IngredientType.get(activity))
                .setOriginPath(FoodOmnitureConstants.PathTakenToTrack.MY_DAY)
                .setTabSelectedToTrack(FoodOmnitureConstants.TabSelectionType.NA)
                .build();
        // Any other source type launches nothing, yet the click is still reported as handled by
        // the return below.
        switch (trackedItem.sourceType()) {
            case MEMBERFOOD:
            case WWFOOD:
            case WWVENDORFOOD: {
                TrackYesterdayEditFoodActivity.startWithTransaction(activity, args, 888);
                break;
            }
        }
        return true;
    }

    @Override public boolean onItemLongPress(TrackYesterdayFoodViewHolder item, int position) {
        // Returning false leaves the long press unconsumed.
        return false;
    }
}
