/*
 * Binds one tracked food entry to a list row: a title, an optional description line and a points
 * coin, with the whole row faded when the entry counts as deleted. The constructor looks up the
 * three child views once and keeps the user, whose simply-filling setting decides both how meal
 * points are computed and whether a power food gets its own coin. bind first gathers points,
 * serving text and power-food state, then sets the title, description, coin and deleted state in
 * that order, each stage reading what the previous one left in the description view.
 */
package com.belvarex.food.myday;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.belvarex.auth.model.user.User;
import com.belvarex.food.R;
import com.belvarex.food.common.FoodSourceType;
import com.belvarex.food.tracking.model.Transaction;
import com.belvarex.food.tracking.model.TransactionMeal;
import com.belvarex.foundation.ui.adapter.ClickableViewHolder;
import com.belvarex.foundation.ui.view.PointsCoin;
import com.belvarex.foundation.util.StringUtil;

public class TrackedViewHolder extends ClickableViewHolder<Transaction, TrackedViewHolder> {

    /**
     * Supplies the simply-filling flag that bind reads for both the meal points call and the coin
     * choice.
     */
    private final User user;

    TextView title;

    TextView description;

    PointsCoin coin;

    public TrackedViewHolder(View itemView, User participant) {
        super(itemView);
        this.user = participant;
        title = (TextView) itemView.findViewById(R.id.title);
        description = (TextView) itemView.findViewById(R.id.description);
        coin = (PointsCoin) itemView.findViewById(R.id.coin);
    }

    @Override
    public void bind(Transaction data) {
        Context context = itemView.getContext();
        Integer pointsValue;
        String servingDescription = null;
        boolean isPowerFood = false;

        // Meals supply only points and never a serving description or power-food state, so for
        // meals the description starts hidden and coin type 2 cannot be chosen.
        boolean isMeal = data instanceof TransactionMeal;
        if (isMeal) {
            TransactionMeal mealItem = (TransactionMeal) data;
            pointsValue = mealItem.getMealSmartPoints(user.isUsingSimplyFillingTechnique());
        } else {
            pointsValue = data.getSmartPoints();
            servingDescription = data.getServingDesc(context);
            isPowerFood = data.isPowerFood();
        }

        title.setText(StringUtil.correctedText(data.getDisplayName()));

        if (servingDescription != null) {
            description.setVisibility(View.VISIBLE);
            description.setText(servingDescription.trim());
        } else {
            description.setVisibility(View.GONE);
        }

        // coin type 2 shows a power food, type 0 shows the points value
        if ( user.isUsingSimplyFillingTechnique() && isPowerFood ) {
            coin.setType(2);
        } else {
            coin.setType(0);
            // A null points value forces the description visible with an explanation, overriding
            // any serving text set above.
            if (pointsValue != null) {
                coin.updatePoints(pointsValue.intValue());
            } else {
                description.setVisibility(View.VISIBLE);
                description.setText(context.getString(R.string.not_sp_compatible));
                coin.setIncompatible();
            }
        }

        // Quick-add entries are never shown as deleted, whatever their active flag.
        boolean isDeleted = data.getSourceType() != FoodSourceType.QUICKADD && !data.isActive();

        if (isDeleted) {
            // Meals replace the description text; single items append a line below any shown
            // description so the serving description stays above it.
            if (isMeal) {
                description.setText(context.getString(R.string.item_deleted));
                description.setVisibility(View.VISIBLE);
            } else if (description.getVisibility() != View.VISIBLE) {
                description.setText(context.getString(R.string.item_deleted));
                description.setVisibility(View.VISIBLE);
            } else {
                // Example: a single item showing "1 cup" keeps that line and gets the deleted text
                // on a new line below it.
                description.append("\n" + context.getString(R.string.item_deleted));
            }
            // Alpha is set in both branches so that a fade from an earlier bind of this view never
            // carries over.
            itemView.setAlpha(0.5f);
        } else {
            itemView.setAlpha(1f);
        }

    }

}
