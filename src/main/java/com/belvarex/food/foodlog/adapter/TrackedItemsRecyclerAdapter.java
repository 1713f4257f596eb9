/*
 * Lists the items tracked on the tracker's current date. Tapping a row opens the matching detail
 * screen, and a long press deletes the item after a confirmation dialog. Both gestures do nothing
 * when isReadOnlyMode finds the tracker date is not a valid date for the user. A completed delete
 * calls back through FoodLogCallBack so the food log is fetched again.
 */
package com.belvarex.food.foodlog.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.snackbar.Snackbar;
import com.belvarex.food.FoodSingleton;
import com.belvarex.food.R;
import com.belvarex.food.analytics.FoodOmnitureConstants;
import com.belvarex.food.common.Arguments;
import com.belvarex.food.common.FoodSourceType;
import com.belvarex.food.common.manager.ModelManagerTracking;
import com.belvarex.food.common.manager.TrackerDateManager;
import com.belvarex.food.common.model.IngredientType;
import com.belvarex.food.common.model.TrackedItem;
import com.belvarex.food.common.requests.Request;
import com.belvarex.food.common.requests.TrackItemRequestFactory;
import com.belvarex.food.common.util.UserDateUtil;
import com.belvarex.food.foodlog.viewmodels.TrackedItemViewModel;
import com.belvarex.food.foodlog.views.FoodLogCallBack;
import com.belvarex.food.foods.FoodDetailActivity;
import com.belvarex.food.meals.MealDetailActivity;
import com.belvarex.food.quickadd.QuickAddDetailActivity;
import com.belvarex.food.recipes.RecipeDetailActivity;
import com.belvarex.foundation.auth.user.UserManager;
import com.belvarex.foundation.ui.adapter.AbstractRecyclerViewAdapter;
import com.belvarex.foundation.ui.util.UIUtil;
import com.belvarex.foundation.util.TimeUtil;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class TrackedItemsRecyclerAdapter
        extends AbstractRecyclerViewAdapter<TrackedItem, FoodLogViewHolder> {

    /**
     * Set by the injection call in the constructor and used only for deleting items.
     */
    @Inject ModelManagerTracking modelManagerTracking;
    @Inject UserManager userManager;
    /**
     * Supplies the date on display, which decides read-only mode and the day a delete applies to.
     */
    private TrackerDateManager trackerDateManager;
    /**
     * Asked to fetch the food log again once a delete completes.
     */
    private FoodLogCallBack foodLogCallBack;

    public TrackedItemsRecyclerAdapter(Context context, List<TrackedItem> trackedItems,
            TrackerDateManager trackerDateManager, FoodLogCallBack foodLogCallBack) {
        super(context, trackedItems);
        FoodSingleton.getComponent(context).inject(this);
        this.trackerDateManager = trackerDateManager;
        this.foodLogCallBack = foodLogCallBack;
    }

    @Override public FoodLogViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.shared_list_item_mvvm, parent, false);
        return new FoodLogViewHolder(binding, TrackedItemViewModel.TRACKED_ITEM_TYPE);
    }

    @Override public boolean onItemClick(FoodLogViewHolder holder, int position) {

        TrackedItem item = getItem(position);

        // In read-only mode the tap is still consumed, since the method returns true, but nothing
        // else happens.
        if (!isReadOnlyMode()) {
            // Inactive items cannot be opened, so a short message is shown instead. Quick-add
            // entries skip this check.
            boolean isAnInactiveItem = !FoodSourceType.QUICKADD.equals(item.sourceType())
                    && !item.isActive();
            if (isAnInactiveItem) {
                Snackbar.make(holder.itemView, R.string.modify_deleted_item, Snackbar.LENGTH_SHORT)
                        .show();
                return true;
            }

            // Marks the item as not an ingredient and the origin as the My Day path. Unlike the
            // frequents list, no time of day is set.
            Arguments args =
                    Arguments.builder().setTrackedItem(item).setIngredientType(
                            IngredientType.NOT_INGREDIENT).setOriginPath(
                            FoodOmnitureConstants.PathTakenToTrack.MY_DAY).setTabSelectedToTrack(
                            FoodOmnitureConstants.TabSelectionType.NA).build();

            // The context is cast to Activity for the three detail screens, so it must be one.
            // Quick-add entries open from the plain context and get the item rather than an
            // Arguments bundle.
            switch (item.sourceType()) {
                case WWFOOD:
                case WWVENDORFOOD:
                case MEMBERFOOD:
                    FoodDetailActivity.Companion.startWithTransaction((Activity)getContext(), args);
                    break;
                case WWMEAL:
                case MEMBERMEAL:
                    MealDetailActivity.startWithTransaction((Activity)getContext(), args);
                    break;
                case WWRECIPE:
                case MEMBERRECIPE:
                    RecipeDetailActivity.startWithTransaction((Activity)getContext(), args);
                    break;
                case QUICKADD:
                    QuickAddDetailActivity.startWith(getContext(), item);
                    break;
            }
        }
        return true;
    }

    @Override public boolean onItemLongPress(FoodLogViewHolder holder, int position) {

        final TrackedItem item = getItem(position);

        if (!isReadOnlyMode()) {
            // The confirmation text is built from the item's name, the word for "from" and its
            // time of day, for example "Apple from Breakfast".
            String deleteMessage = getContext().getString(R.string.areYouSureDeletePartial,
                    item.displayName() + " " + getContext().getString(
                            R.string.from) + " " + getContext().getString(
                            item.timeOfDay().getStringResId()));
            UIUtil.deleteAlertDialogWithMessage(getContext(), deleteMessage,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The date is read when the user confirms, not when the dialog opened.
                            final String date = TimeUtil.format(
                                    trackerDateManager.getTrackerDate());
                            ArrayList<Request> deleteTrackItemRequests =
                                    TrackItemRequestFactory.deleteTrackItemRequest(item);
                            // The delete runs on a new thread, and results are observed on the
                            // main thread, so fetchFoodLogData is called there.
                            modelManagerTracking.deleteTrackedItem(date, deleteTrackItemRequests)
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribeOn(Schedulers.newThread())
                                    .subscribe(new Subscriber<ResponseBody>() {
                                        @Override public void onCompleted() {
                                            // Only a completed delete triggers the reload, and it
                                            // passes true.
                                            foodLogCallBack.fetchFoodLogData(true);
                                        }

                                        @Override public void onError(Throwable e) {
                                            // A failed delete is only logged: the user sees no
                                            // message and the log is not fetched again.
                                            Timber.e(e, "Error deleting tracked item");
                                        }

                                        @Override public void onNext(ResponseBody responseBody) {

                                        }
                                    });
                        }
                    });
        }
        // Long presses are always reported as handled, even in read-only mode.
        return true;
    }

    private boolean isReadOnlyMode() {
        // Read-only whenever UserDateUtil.isValidUserDate rejects the tracker date for the current
        // user.
        return !UserDateUtil.isValidUserDate(userManager, trackerDateManager.getTrackerDate());
    }
}
