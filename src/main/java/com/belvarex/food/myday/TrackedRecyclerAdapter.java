/*
 * Renders one time-of-day section's tracked transactions and handles their gestures. A tap opens
 * the detail screen matching the item's source type, or the points converter for foods without
 * points. A long press asks for confirmation and then sends a delete request, refreshing the
 * fragment when it completes. Both gestures do nothing when the fragment is read-only, and items
 * that are neither quick adds nor active are treated as deleted.
 */
package com.belvarex.food.myday;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.design.widget.Snackbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belvarex.auth.model.user.User;
import com.belvarex.food.FoodSingleton;
import com.belvarex.food.R;
import com.belvarex.food.analytics.FoodOmnitureConstants;
import com.belvarex.food.calculator.QuickAddDetailActivity;
import com.belvarex.food.common.Arguments;
import com.belvarex.food.common.FoodSourceType;
import com.belvarex.food.common.manager.ModelManagerTracking;
import com.belvarex.food.common.model.IngredientType;
import com.belvarex.food.common.util.QueryMapBuilder;
import com.belvarex.food.foods.FoodDetailActivity;
import com.belvarex.food.meals.MealDetailActivity;
import com.belvarex.food.recipes.RecipeDetailActivity;
import com.belvarex.food.smartpointsconverter.SmartPointsConverterActivity;
import com.belvarex.food.tracking.model.Transaction;
import com.belvarex.food.tracking.model.TransactionItem;
import com.belvarex.food.tracking.model.TransactionMeal;
import com.belvarex.foundation.ui.adapter.AbstractRecyclerViewAdapter;
import com.belvarex.foundation.ui.util.UIUtil;
import com.belvarex.foundation.util.TimeUtil;

import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class TrackedRecyclerAdapter extends AbstractRecyclerViewAdapter<Transaction, TrackedViewHolder> {

    private ModelManagerTracking modelManagerTracking;
    private User user;
    private DailyTrackerFragment fragment;

    public TrackedRecyclerAdapter(@NonNull DailyTrackerFragment fragment, @NonNull ModelManagerTracking modelManagerTracking, @NonNull User user) {
        super(fragment.getActivity());
        this.fragment = fragment;
        this.modelManagerTracking = modelManagerTracking;
        this.user = user;
    }

    @Override
    public TrackedViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.shared_list_item, parent, false);
        // Rows use the shared list item layout and receive the user given at construction.
        return new TrackedViewHolder(view, user);
    }

    @Override
    public boolean onItemClick(TrackedViewHolder holder, int position) {
        final Transaction item = getItem(position);
        final boolean deleted;
        // Quick adds count as live even when inactive; any other inactive item is treated as
        // deleted.
        if (FoodSourceType.QUICKADD.equals(item.getSourceType()) || item.isActive()) {
            deleted = false;
        } else {
            deleted = true;
        }

        // In read-only mode taps do nothing, yet the method still returns true, so every tap is
        // reported as handled.
        if(!fragment.isDailyTrackerInReadOnlyMode()) {
            if (deleted) {
                //do nothing deleted items are not responsive, but we show a message in case that they think something has happened.
                Snackbar.make(holder.itemView, R.string.modify_deleted_item, Snackbar.LENGTH_SHORT).show();
            } else {
                // These arguments carry the transaction plus the ingredient type and My Day as the
                // tracking path, and every detail screen below uses them.
                Arguments arguments= new Arguments(item,
                    IngredientType.get(fragment.getActivity()), FoodOmnitureConstants.PathTakenToTrack.MY_DAY, FoodOmnitureConstants.TabSelectionType.NA);
                final Activity activity = fragment.getActivity();

                switch (item.getSourceType()) {
                    case MEMBERFOOD:
                    case WWFOOD:
                    case WWVENDORFOOD:
                        // A food without a points value goes to the converter, keyed by source
                        // type, id and version, instead of to the detail screen.
                        if (item.getSmartPoints() == null) {
                            SmartPointsConverterActivity.startWith(activity, item.getSourceType(), item.getId(), item.getVersionId());
                        } else {
                            FoodDetailActivity.startWithTransaction(activity, arguments);
                        }
                        break;
                    case MEMBERMEAL:
                    case WWMEAL:
                        MealDetailActivity.startWithTransaction(activity, arguments);
                        break;
                    case MEMBERRECIPE:
                    case WWRECIPE:
                        RecipeDetailActivity.startWithTransaction(activity, arguments);
                        break;
                    // Source types not listed here open nothing.
                    case QUICKADD:
                        QuickAddDetailActivity.startWithTransaction(activity, arguments);
                    default:
                        //do nothing
                }
            }
        }
        return true;
    }

    @Override
    public boolean onItemLongPress(TrackedViewHolder holder, int position) {
        final Transaction item = getItem(position);
        if(!fragment.isDailyTrackerInReadOnlyMode()) {
            // The confirmation text is built from the item's name, the word "from" and the
            // localized time of day.
            String deleteMsg = getContext().getString(R.string.areYouSureDeletePartial,
                item.getDisplayName()+" "+ getContext().getString(R.string.from) +" "+ getContext().getString(item.getTimeOfDay().getStringResId()));

            UIUtil.deleteAlertDialogWithMessage(getContext(), deleteMsg , new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface arg0, int arg1) {
                    // The date is read from the tracker date manager when the user confirms, not
                    // when the dialog opened.
                    String date = TimeUtil.format(FoodSingleton.getComponent().getTrackerDateManager().getTrackerDate());
                    String entryIds;
                    // A meal deletes all its items at once: entry ids are joined with commas and
                    // the trailing comma dropped, so ids 11 and 12 become "11,12," and then
                    // "11,12".
                    if (item instanceof TransactionMeal) {
                        List<TransactionItem> mealItems = ((TransactionMeal) item).getMealItems();
                        StringBuilder unformattedEntryIds = new StringBuilder();
                        for (TransactionItem mealItem : mealItems) {
                            unformattedEntryIds.append(mealItem.getEntryId());
                            unformattedEntryIds.append(",");
                        }
                        String entryIdString= unformattedEntryIds.toString();
                        entryIds = unformattedEntryIds.toString().substring(0, entryIdString.length() - 1);
                    } else {
                        entryIds = item.getEntryId();
                    }

                    Map<String, String> params = new QueryMapBuilder()
                            .withEntryIds(entryIds)
                            .withIsQuickAdd(FoodSourceType.QUICKADD.equals(item.getSourceType()))
                            .map();
                    // The request runs on a new thread and results return on the main thread,
                    // since the refresh and the alert touch the UI.
                    modelManagerTracking.deleteTrackedItem(date, params)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeOn(Schedulers.newThread())
                            .subscribe(new Subscriber<ResponseBody>() {
                                @Override
                                public void onCompleted() {
                                    // Only completion triggers a reload; onNext ignores the
                                    // response body.
                                    fragment.refreshData();
                                }

                                @Override
                                public void onError(Throwable e) {
                                    // On failure the error is logged and a generic server-issue
                                    // alert is shown; the list is not refreshed.
                                    Timber.e(e, "Error deleting tracked item");
                                    UIUtil.alert(getContext(), getContext().getString(R.string.serverIssue));
                                }

                                @Override
                                public void onNext(ResponseBody response) {
                                }
                            });
                }
            });
        }
        return true;
    }

}
