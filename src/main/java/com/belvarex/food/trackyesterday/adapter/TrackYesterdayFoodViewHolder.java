/*
 * Fills one list row with a tracked item's name, serving description and points coin. The
 * constructor injects accessibilityManager and looks up the three child views once, so bind can
 * reuse them each time the holder is recycled.
 */
package com.belvarex.food.trackyesterday.adapter;

import android.view.View;
import android.widget.TextView;

import com.belvarex.food.FoodSingleton;
import com.belvarex.food.R;
import com.belvarex.food.common.AccessibilityManager;
import com.belvarex.food.common.model.TrackedItem;
import com.belvarex.foundation.ui.adapter.ClickableViewHolder;
import com.belvarex.foundation.ui.view.PointsCoin;

import javax.inject.Inject;

public class TrackYesterdayFoodViewHolder extends ClickableViewHolder<TrackedItem, TrackYesterdayFoodViewHolder> {

    private TextView nameView;
    private TextView descView;
    private PointsCoin pointsCoin;

    @Inject
    AccessibilityManager accessibilityManager;

    public TrackYesterdayFoodViewHolder(View itemView) {
        super(itemView);
        // Injection must run before bind, which reads accessibilityManager for any item that is
        // not a quick add.
        FoodSingleton.getComponent(itemView.getContext()).inject(this);

        nameView = (TextView) itemView.findViewById(R.id.title);
        descView = (TextView) itemView.findViewById(R.id.description);
        pointsCoin = (PointsCoin) itemView.findViewById(R.id.coin);
    }

    @Override
    public void bind(final TrackedItem item) {
        boolean isQuickAdd = item.isQuickAdd();

        nameView.setText(item.displayName());
        // Recycled holders may have had the description hidden by an earlier quick-add item, so
        // the else branch sets it visible again.
        if (isQuickAdd) {
            descView.setVisibility(View.GONE);
        } else {
            descView.setVisibility(View.VISIBLE);
            descView.setText(item.servingDesc());
            descView.setContentDescription(accessibilityManager.getAccessibilityDescription(item.servingDesc()));
        }

        pointsCoin.setVisibility(View.VISIBLE);
        pointsCoin.setType(0);

        // Meals show mealPoints, and other items box their int points so both branches give an
        // Integer, whose decimal text goes on the coin, e.g. 5 becomes "5".
        Integer points = item.isMeal() ? item.mealPoints() : Integer.valueOf(item.points());
        pointsCoin.updatePoints(String.valueOf(points));
    }

}
