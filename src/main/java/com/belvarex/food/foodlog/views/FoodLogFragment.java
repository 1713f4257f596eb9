/*
 * Shows the tracked and frequent food items for one TimeOfDay, which comes from the arguments set
 * in newInstance and defaults to MORNING. Dependencies are injected in onCreate. The view model is
 * attached and given the time of day in onCreateView and detached in onDestroyView, with a
 * non-forced refetch on each onResume. The view model then drives the UI through the
 * FoodLogContract.View methods here, which fill two RecyclerViews, open follow-up screens or show
 * an error. Loading state is forwarded to the host activity's RefreshCallBack, captured in
 * onAttach.
 */
package com.belvarex.food.foodlog.views;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvarex.food.FoodSingleton;
import com.belvarex.food.R;
import com.belvarex.food.app.FoodFeature;
import com.belvarex.food.base.FoodBaseFragment;
import com.belvarex.food.builder.meal.MealBuilderActivity;
import com.belvarex.food.common.TimeOfDay;
import com.belvarex.food.common.model.TrackedItem;
import com.belvarex.food.databinding.FragmentFoodLogBinding;
import com.belvarex.food.foodlog.adapter.FrequentItemsRecyclerAdapter;
import com.belvarex.food.foodlog.adapter.TrackedItemsRecyclerAdapter;
import com.belvarex.food.foodlog.viewmodels.FoodLogContract;
import com.belvarex.food.foodlog.viewmodels.FoodLogViewModel;
import com.belvarex.food.trackyesterday.TrackYesterdayFoodActivity;
import com.belvarex.foundation.analytics.AbstractAnalytics;
import com.belvarex.foundation.auth.FeatureManager;
import com.belvarex.foundation.ui.util.UIUtil;
import com.belvarex.foundation.util.TimeUtil;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * This Fragment is responsible for displaying UI and launching actions for the selected time-of-day
 */
public class FoodLogFragment extends FoodBaseFragment implements FoodLogContract.View {

    @Inject
    FoodLogViewModel foodLogViewModel;
    @Inject
    FeatureManager featureManager;

    private static final String TIME_OF_DAY = "KEY_TIME_OF_DAY";
    private RefreshCallBack refreshCallBack;
    private TimeOfDay timeOfDay;
    private FragmentFoodLogBinding binding;
    private FrequentItemsRecyclerAdapter frequentAdapter;
    /**
     * Handed to the tracked items adapter, so the adapter can trigger a refetch through the
     * FoodLogCallBack interface alone.
     */
    private FetchFoodLogCallback fetchFoodLogCallback;

    public static FoodLogFragment newInstance(TimeOfDay timeOfDay) {
        Bundle args = new Bundle();
        args.putSerializable(TIME_OF_DAY, timeOfDay);
        FoodLogFragment fragment = new FoodLogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The host must implement RefreshCallBack; if it doesn't, the cast failure is rethrown with a
     * message naming the host.
     */
    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        try {
            refreshCallBack = (RefreshCallBack) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement RefreshCallback");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must happen before onCreateView, which uses foodLogViewModel straight away.
        FoodSingleton.getComponent(getContext()).inject(this);
        timeOfDay = (TimeOfDay) getArguments().getSerializable(TIME_OF_DAY);
        if (timeOfDay == null) {
            timeOfDay = TimeOfDay.MORNING;
        }
        // Created once per fragment instance and reused on later onCreate calls.
        if (fetchFoodLogCallback == null) {
            fetchFoodLogCallback = new FetchFoodLogCallback();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_food_log, container, false);
        // The view is attached before the time of day is set and bound, so the view model can call
        // back into this fragment as soon as it needs to.
        foodLogViewModel.attachView(this);
        foodLogViewModel.setTimeOfDay(timeOfDay);
        binding.setFoodLogViewModel(foodLogViewModel);
        // Applies the binding at once rather than on the next frame, so the returned root already
        // shows view model state.
        binding.executePendingBindings();
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume refetches without forcing; only FetchFoodLogCallback can request a forced
        // fetch.
        foodLogViewModel.fetchFoodLogData(false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        foodLogViewModel.detachView();
    }

    @Override
    public String getDailyTrackerDate() {
        return TimeUtil.format(trackerDateManager.getTrackerDate());
    }

    @Override
    public void showLoading() {
        refreshCallBack.showLoading();
    }

    @Override
    public void dismissLoading() {
        refreshCallBack.dismissLoading();
    }

    @Override
    public void showFrequentItems(@NonNull List<TrackedItem> frequentItems) {
        // On the first call the adapter, layout manager and divider are created; later calls only
        // swap the list, so the divider is added just once.
        if (binding.viewMealTimeFrequentItems.recyclerViewFrequents.getAdapter() == null) {
            frequentAdapter = new FrequentItemsRecyclerAdapter(getActivity(), frequentItems, timeOfDay);
            binding.viewMealTimeFrequentItems.recyclerViewFrequents.setAdapter(frequentAdapter);
            binding.viewMealTimeFrequentItems.recyclerViewFrequents.setLayoutManager(new LinearLayoutManager(getContext()));
            binding.viewMealTimeFrequentItems.recyclerViewFrequents.addItemDecoration(getItemDecoration());
        } else {
            // frequentAdapter is set by the first branch, so this branch relies on an earlier call
            // having run it.
            frequentAdapter.swapItems(frequentItems);
        }
    }

    @Override
    public void showTrackedItems(@NonNull List<TrackedItem> trackedItems) {
        if (binding.viewMealTimeTrackedItems.recyclerViewTracked.getAdapter()== null) {
            TrackedItemsRecyclerAdapter adapter = new TrackedItemsRecyclerAdapter(getContext(), trackedItems, trackerDateManager, fetchFoodLogCallback);
            binding.viewMealTimeTrackedItems.recyclerViewTracked.setAdapter(adapter);
            binding.viewMealTimeTrackedItems.recyclerViewTracked.setLayoutManager(new LinearLayoutManager(getContext()));
            binding.viewMealTimeTrackedItems.recyclerViewTracked.addItemDecoration(getItemDecoration());
        } else {
            // The tracked adapter is read back from the RecyclerView, since no field holds it.
            TrackedItemsRecyclerAdapter adapter = (TrackedItemsRecyclerAdapter) binding.viewMealTimeTrackedItems.recyclerViewTracked.getAdapter();
            adapter.swapItems(trackedItems);
        }
    }

    protected RecyclerView.ItemDecoration getItemDecoration() {
        DividerItemDecoration itemDecoration = new DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL);
        // Replaces the default divider drawable with the inset search divider.
        itemDecoration.setDrawable(getResources().getDrawable(R.drawable.search_inset_divider));
        return itemDecoration;
    }

    @Override
    public void launchMealBuilder(List<TrackedItem> items, String mealName) {
        String date = TimeUtil.format(trackerDateManager.getTrackerDate());
        MealBuilderActivity.startWithTransactionItems(getContext(), date, timeOfDay, items, mealName);
    }

    @Override
    public void launchTrackYesterday(List<TrackedItem> trackedItems, TimeOfDay timeOfDay) {
        // Uses the timeOfDay parameter, not the field. The context must be an Activity and the
        // list an ArrayList, or the casts throw ClassCastException.
        TrackYesterdayFoodActivity.startWith(( Activity ) getContext(), TimeUtil.format(trackerDateManager.getTrackerDate()), timeOfDay, ( ArrayList<TrackedItem> ) trackedItems);
    }

    @Override
    public void showErrorMessage() {
        UIUtil.alert(getContext(), getString(R.string.networkError), getString(R.string.networkErrorMessage), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Dismissing the network error closes the whole host activity, not just this tab.
                getActivity().finish();
            }
        });
    }

    @Override
    public boolean isSaveMealFeatureEnabled() {
        return featureManager.isFeatureEnabled(FoodFeature.SHOW_MEAL_TIME_DETAIL_SAVE_MEAL);
    }

    @Override
    protected void trackPageName(AbstractAnalytics analytics) {
        // Each meal reports its own page name, and an unexpected value falls back to the breakfast
        // name.
        switch (timeOfDay) {
            case MORNING:
                analytics.trackPageName("food:meal_breakfastlog");
                break;
            case MIDDAY:
                analytics.trackPageName("food:meal_lunchlog");
                break;
            case EVENING:
                analytics.trackPageName("food:meal_dinnerlog");
                break;
            case ANYTIME:
                analytics.trackPageName("food:meal_snacklog");
                break;
            default:
                analytics.trackPageName("food:meal_breakfastlog");
                break;
        }
    }

    /**
     * Forwards the adapter's refresh requests straight to the view model, keeping the forced flag
     * as given.
     */
    private final class FetchFoodLogCallback implements FoodLogCallBack {
        @Override
        public void fetchFoodLogData(boolean forceRefresh) {
            foodLogViewModel.fetchFoodLogData(forceRefresh);
        }
    }
}
