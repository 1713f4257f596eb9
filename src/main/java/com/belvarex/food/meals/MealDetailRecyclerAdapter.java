/*
 * Lists a meal's items in rows and, on a long press, asks for confirmation before removing an item
 * through the host activity. It keeps the current Meal so it can refuse to delete the last
 * remaining ingredient. The context is cast to MealDetailActivity, so the host must be one.
 */
package com.belvarex.food.meals;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belvarex.food.R;
import com.belvarex.food.meals.model.Meal;
import com.belvarex.food.meals.model.MealItem;
import com.belvarex.foundation.ui.activity.ActivityExtensionsKt;
import com.belvarex.foundation.ui.activity.BaseActivity;
import com.belvarex.foundation.ui.adapter.AbstractRecyclerViewAdapter;
import com.belvarex.foundation.ui.util.UIUtil;

public class MealDetailRecyclerAdapter extends AbstractRecyclerViewAdapter<MealItem, MealDetailViewHolder> {

    /**
     * Held to count the meal's items before a delete; updateMeal replaces it.
     */
    private Meal meal;

    MealDetailRecyclerAdapter(Context context, Meal meal) {
        super(context);
        this.meal = meal;
    }

    /**
     * Swaps in the reloaded meal and rebinds every row.
     */
    void updateMeal(Meal meal) {
        this.meal = meal;
        notifyDataSetChanged();
    }

    @Override
    public MealDetailViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because the RecyclerView attaches the row itself.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.shared_list_item, parent, false);
        return new MealDetailViewHolder(view);
    }

    @Override
    public boolean onItemClick(MealDetailViewHolder holder, int position) {
        // Returning false leaves taps unhandled here.
        return false;
    }

    /**
     * A meal with a single item gets only a snackbar and no dialog. On confirm the count is
     * checked again against the meal held at that moment. A tracked meal then deletes through the
     * server, and an untracked one deletes locally. The press is consumed in every case.
     */
    @Override
    public boolean onItemLongPress(MealDetailViewHolder holder, int position) {
        final MealDetailRecyclerAdapter mActivity = this;
        if(this.meal.items().size() > 1) {

            UIUtil.deleteAlertDialogWithMessage(getContext(), getContext().getString(R.string.areYouSureDeletePartial, holder.getName(getItem(position))), (dialog, which) -> {
                if (mActivity.meal.items().size() > 1) {
                    if (((MealDetailActivity) mActivity.getContext()).hasItemBeenTracked() == true) {
                        // When no entry id is found, a network error snackbar is shown instead of
                        // sending a request.
                        if (((MealDetailActivity) mActivity.getContext()).getMealItemEntryId(mActivity.getItem(position)) == null) {
                            ActivityExtensionsKt.showSnackbar((BaseActivity) mActivity.getContext(), mActivity.getContext().getString(R.string.networkErrorMessage));
                        } else {
                            ((MealDetailActivity) mActivity.getContext()).removeTrackedItem(mActivity.getItem(position), position);
                        }
                    } else {
                        ((MealDetailActivity) mActivity.getContext()).removeNonTrackedItem(mActivity.getItem(position), position);
                    }
                } else {
                    ActivityExtensionsKt.showSnackbar((BaseActivity) mActivity.getContext(),mActivity.getContext().getString(R.string.must_have_at_least_one_ingredient));
                }
            });
        } else {
            ActivityExtensionsKt.showSnackbar((BaseActivity) getContext(),getContext().getString(R.string.must_have_at_least_one_ingredient));
        }

        return true;
    }
}
