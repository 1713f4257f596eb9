/*
 * Builds the My Day list as one RecyclerView whose merge adapter stacks, in order, a header, an
 * optional track-yesterday row, one section per time of day with an optional frequent-foods row
 * after each, a discover-recipes block and a footer. create must run first to find the swipe
 * layout and build the header, footer and track-yesterday helpers. initUi then wires the list and
 * pull-to-refresh. Each updateUi call clears the merge adapter and rebuilds every section from
 * fresh data. The owning fragment supplies the user, the tracking manager, the tracker date and
 * the refresh callbacks that the sections use.
 */
package com.belvarex.food.myday;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.belvarex.auth.whisper.AuthFeatureManager;
import com.belvarex.food.R;
import com.belvarex.food.app.FoodFeature;
import com.belvarex.food.browse.discoverrecipes.DiscoverRecipeCollection;
import com.belvarex.food.browse.discoverrecipes.DiscoverRecipesActivity;
import com.belvarex.food.browse.discoverrecipes.DiscoverRecipesAdapter;
import com.belvarex.food.builder.meal.MealBuilderActivity;
import com.belvarex.food.common.TimeOfDay;
import com.belvarex.food.foods.FrequentFoodActivity;
import com.belvarex.food.myday.model.MyDay;
import com.belvarex.food.myday.model.MyDayAndDiscoverRecipeCollections;
import com.belvarex.food.myday.model.TrackedFoods;
import com.belvarex.food.tracking.model.Transaction;
import com.belvarex.food.tracking.model.TransactionItem;
import com.belvarex.food.tracking.model.TransactionMeal;
import com.belvarex.food.trackyesterday.TrackYesterdayView;
import com.belvarex.food.widget.GridSpacingItemDecoration;
import com.belvarex.foundation.ui.adapter.RecyclerViewMergeAdapter;
import com.belvarex.foundation.ui.util.UIUtil;
import com.belvarex.foundation.util.TimeUtil;

import java.util.ArrayList;
import java.util.List;

/**
 *  This class has methods to create and update the different sections of the my day list.
 */
public class DailyTrackerList {

    /**
     * Root view passed to create; initUi looks up the list inside it, so create must come before
     * initUi.
     */
    private View dailyTrackerView;
    private RecyclerView recyclerView;
    private SwipeRefreshLayout swipeRefreshLayout;
    private DailyTrackerHeader dailyTrackerHeader;
    private DailyTrackerFooter dailyTrackerFooter;
    private TrackYesterdayView trackYesterdayView;
    /**
     * Holds header views, section rows and per-section adapters in the order they are added;
     * updateUi clears and refills it each time.
     */
    private RecyclerViewMergeAdapter<TrackedRecyclerAdapter> mergeAdapter;

    private DailyTrackerFragment fragment;
    private Context context;

    public DailyTrackerList(DailyTrackerFragment fragment) {
        this.fragment = fragment;
        // Captured once at construction and reused for inflating rows and reading strings,
        // drawables and colors.
        context = fragment.getActivity();
    }

    public void create(View view) {
        dailyTrackerView = view;
        dailyTrackerHeader = new DailyTrackerHeader(fragment);
        dailyTrackerFooter = new DailyTrackerFooter(fragment);

        initiateUI(view);
    }

    private void initiateUI(View view) {
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefreshLayout);
        // Built once here and reused by every updateUi call.
        trackYesterdayView = new TrackYesterdayView(fragment);
    }

    public void initUi() {
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Marks tracked items stale before asking the fragment to reload; the spinner is
                // turned off right away, not when loading finishes.
                fragment.invalidateTrackedItems();
                fragment.refreshData();
                swipeRefreshLayout.setRefreshing(false);
            }
        });

        recyclerView = (RecyclerView) dailyTrackerView.findViewById(android.R.id.list);
        recyclerView.setHasFixedSize(true);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                LinearLayoutManager layoutManager = ((LinearLayoutManager) recyclerView.getLayoutManager());
                // Refresh is enabled only while the first item is fully visible, so a downward
                // swipe in mid-list scrolls instead of refreshing; the cast relies on the
                // LinearLayoutManager installed below.
                swipeRefreshLayout.setEnabled(layoutManager.findFirstCompletelyVisibleItemPosition() == 0);
            }
        });

        FragmentActivity activity = fragment.getActivity();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);

        DividerItemDecoration itemDecoration = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(ContextCompat.getDrawable(context, R.drawable.list_divider));
        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.setVisibility(View.VISIBLE);

        // Until the first updateUi call, the adapter holds only the header view.
        mergeAdapter = new RecyclerViewMergeAdapter<TrackedRecyclerAdapter>();
        mergeAdapter.addView(dailyTrackerHeader.getView());
        recyclerView.setAdapter(mergeAdapter);
        dailyTrackerHeader.resetHeaderLayout();
    }

    public void updateUi(MyDayAndDiscoverRecipeCollections data) {
        // Clearing first makes each call replace the whole list; the header is re-added so it
        // stays at position 0, which the scroll listener checks to enable refresh.
        mergeAdapter.clear();
        mergeAdapter.addView(dailyTrackerHeader.getView());

        MyDay myDay = data.myDay;
        dailyTrackerHeader.updateUi(myDay);
        TrackedFoods trackedFoods = myDay.getToday().getTrackedFoods();
        // One flag read per update decides, for all four sections, whether empty sections and
        // frequent-food rows appear and whether a zero total is hidden.
        boolean showPersistentTimeOfDay = new AuthFeatureManager().isFeatureEnabled(FoodFeature.TRACK_FREQUENTS);

        // The order of these adds is the on-screen order: yesterday row, then each time of day's
        // tracked items followed by its frequent row, then recipes, then footer.
        setupTrackYesterdaySection(myDay);
        setupTrackedItemsSection(context.getString(TimeOfDay.MORNING.getStringResId()), trackedFoods.getMorning(), showPersistentTimeOfDay);
        setupFrequentSection(TimeOfDay.MORNING, showPersistentTimeOfDay);
        setupTrackedItemsSection(context.getString(TimeOfDay.MIDDAY.getStringResId()), trackedFoods.getMidday(), showPersistentTimeOfDay);
        setupFrequentSection(TimeOfDay.MIDDAY, showPersistentTimeOfDay);
        setupTrackedItemsSection(context.getString(TimeOfDay.EVENING.getStringResId()), trackedFoods.getEvening(), showPersistentTimeOfDay);
        setupFrequentSection(TimeOfDay.EVENING, showPersistentTimeOfDay);
        setupTrackedItemsSection(context.getString(TimeOfDay.ANYTIME.getStringResId()), trackedFoods.getAnytime(), showPersistentTimeOfDay);
        setupFrequentSection(TimeOfDay.ANYTIME, showPersistentTimeOfDay);
        setupDiscoverRecipesSection(data.collections);
        mergeAdapter.addView(dailyTrackerFooter.createView());
    }

    private void setupTrackYesterdaySection(MyDay myDay) {
        View view = trackYesterdayView.createView();
        // createView runs before updateUi; the row joins the list and gets swipe handling only
        // when updateUi reports it should be visible.
        boolean visible = trackYesterdayView.updateUi(myDay);
        if (visible) {
            mergeAdapter.addView(view);
            trackYesterdayView.setupRecyclerViewSwipe(recyclerView, mergeAdapter);
        }
    }


    /**
     * Adds the data on the list for a particular time of the day.
     *
     * @param sectionTitle      the title for the section
     * @param trackedItemList   the list of items for the particular section
     * @param showPersistentTimeOfDay feature flag of persistent time of day (aka track frequents)
     */
    public void setupTrackedItemsSection(@NonNull String sectionTitle, @NonNull List<Transaction> trackedItemList, boolean showPersistentTimeOfDay) {
        // Both lists are filled by getTotalPoints as a side effect and then handed to the
        // save-as-meal action; the input size is their upper bound.
        final List<TransactionItem> activeItemList = new ArrayList<>(trackedItemList.size());
        final List<TransactionItem> quickAddItemList = new ArrayList<>(trackedItemList.size());
        // With the flag on, the title row and adapter are added even for an empty list; with it
        // off, an empty time of day adds nothing.
        if(showPersistentTimeOfDay){
            final int totalPoints = getTotalPoints(trackedItemList, activeItemList, quickAddItemList);
            final View view = setupSectionTitle(sectionTitle, totalPoints, showPersistentTimeOfDay);
            setupSaveMeal(activeItemList, quickAddItemList, view);
            setupTrackedRecyclerAdapter(trackedItemList);
        } else if(!trackedItemList.isEmpty()) {
            final int totalPoints = getTotalPoints(trackedItemList, activeItemList, quickAddItemList);
            final View view = setupSectionTitle(sectionTitle, totalPoints, showPersistentTimeOfDay);
            setupSaveMeal(activeItemList, quickAddItemList, view);
            setupTrackedRecyclerAdapter(trackedItemList);
        }
    }

    public void setupFrequentSection(final TimeOfDay timeOfDay, boolean showPersistentTimeOfDay) {
        if(showPersistentTimeOfDay) {
            // Tapping this row opens the frequent foods screen for this time of day; nothing is
            // added when the flag is off.
            View view = LayoutInflater.from(context).inflate(R.layout.layout_frequent_items_row, null);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FrequentFoodActivity.startWith(fragment.getActivity(), timeOfDay);
                }
            });
            TextView headerText = (TextView) view.findViewById(R.id.headerText);
            headerText.setText(timeOfDay.getFrequentStringResId());
            mergeAdapter.addView(view);
        }
    }

    private void setupTrackedRecyclerAdapter(@NonNull List<Transaction> trackedItemList) {
        // Each section gets its own adapter, so each time of day's transactions render and respond
        // to taps independently inside the merge adapter.
        TrackedRecyclerAdapter trackedItemAdapter = new TrackedRecyclerAdapter(fragment, fragment.getModelManagerTracking(), fragment.getUser());
        trackedItemAdapter.addAll(trackedItemList);
        mergeAdapter.addAdapter(trackedItemAdapter);
    }

    /**
     * Sets up the save as meal action.
     * If there are quick adds present as well as active items then the quickadds are skipped and meal is saved only for the active items.
     * When clicking on it the meal builder screen is opened.
     *
     * @param activeItemList   the list of active items to save as a meal
     * @param quickAddItemList   The list of quick add items. User will see message that these quickadds have been skipped when saving meal
     * @param view        the header view of the section
     */
    private void setupSaveMeal(final List<TransactionItem> activeItemList, final List<TransactionItem> quickAddItemList, @NonNull View view) {
        // The flag is checked on each call; with it off, the header's action text stays as the
        // layout defines it.
        if (new AuthFeatureManager().isFeatureEnabled(FoodFeature.SAVE_AS_MEAL)) {
            final TextView actionText = (TextView) view.findViewById(R.id.action_text);
            actionText.setText(R.string.save_as_meal);
            UIUtil.setHidden(actionText, !activeItemList.isEmpty());
            // The listener is attached only when there is at least one active item, because the
            // tap reads the time of day from the first active item.
            if (!activeItemList.isEmpty()) {
                actionText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String msg = null;
                        // Quick adds are never passed to the meal builder; this message only tells
                        // the user they were left out.
                        if (quickAddItemList.size() > 0) {
                            msg = context.getString(R.string.save_as_meal_quick_add_ignored);
                        }
                        String date = TimeUtil.format(fragment.getTrackerDateManager().getTrackerDate());
                        MealBuilderActivity.startWithTransactionItems(fragment.getActivity(), date, activeItemList.get(0).getTimeOfDay(), activeItemList, msg);
                    }
                });
            }
        }
    }

    @NonNull
    private View setupSectionTitle(@NonNull String sectionTitle, int totalPoints, boolean showPersistentTimeOfDay) {
        View view = LayoutInflater.from(context).inflate(R.layout.shared_list_header_row, null);
        // Header rows are inflated without a parent, so layout params are set here to span the
        // list width.
        view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));

        String header;
        // With the flag on, a zero-point section shows just the title; with it off, the total is
        // formatted in even when it is 0.
        if(showPersistentTimeOfDay) {
            if(totalPoints == 0) {
                //we don't show the total points
                header = sectionTitle;
            } else {
                header = context.getString(R.string.daily_tracker_section_header_fmt_string, sectionTitle, totalPoints);
            }
        } else {
            header = context.getString(R.string.daily_tracker_section_header_fmt_string, sectionTitle, totalPoints);
        }
        TextView headerText = (TextView) view.findViewById(R.id.headerText);
        headerText.setText(header);
        mergeAdapter.addView(view);
        return view;
    }

    private int getTotalPoints(@NonNull List<Transaction> trackedItemList, @NonNull List<TransactionItem> activeItemList, @NonNull List<TransactionItem> quickAddItemList) {
        int totalPoints = 0;
        // Read once per section; it changes both how meal points are computed and whether power
        // foods count.
        boolean isUserInSimplyFillingMode = fragment.getUser().isUsingSimplyFillingTechnique();
        for(Transaction item: trackedItemList) {
            Integer smartPoints;
            if (item instanceof TransactionMeal) {
                TransactionMeal transactionMeal = (TransactionMeal) item;
                smartPoints = transactionMeal.getMealSmartPoints(isUserInSimplyFillingMode);
            } else {
                smartPoints = item.getSmartPoints();
            }

            // Quick adds go to their own list whether active or not; other items go to the active
            // list only when active, and the rest go in neither.
            if (item.isQuickAdd()) {
                quickAddItemList.add((TransactionItem) item);
            } else if (item.isActive()) {
                activeItemList.add((TransactionItem) item);
            }
            // Points are summed for every item that has a value, active or not, except power foods
            // in simply-filling mode. In that mode, a food worth 3, a power food worth 2 and an
            // item with null points give 3; outside it the same items give 5.
            if (smartPoints != null && (!item.isPowerFood() || !isUserInSimplyFillingMode)) {
                totalPoints += smartPoints;
            }
        }
        return totalPoints;
    }

    private void setupDiscoverRecipesSection(final ArrayList<DiscoverRecipeCollection> collections) {
        // When there are no collections, nothing is added, not even the header.
        if (!collections.isEmpty()) {
            mergeAdapter.addView(setupDiscoverRecipesSectionHeader(collections));
            mergeAdapter.addView(setupDiscoverRecipesSectionAdapter(collections));
        }
    }

    private View setupDiscoverRecipesSectionHeader(final ArrayList<DiscoverRecipeCollection> collections){
        final View view = LayoutInflater.from(context).inflate(R.layout.shared_list_header_row, null);

        TextView headerText = (TextView) view.findViewById(R.id.headerText);
        headerText.setText(R.string.discover_recipes);

        Button action = (Button) view.findViewById(R.id.action_text);
        action.setVisibility(View.VISIBLE);
        action.setText(R.string.more);
        action.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The More button passes the full list, while the grid beside it shows at most
                // three collections.
                DiscoverRecipesActivity.startWith(context, collections);
            }
        });

        return view;
    }

    private RecyclerView setupDiscoverRecipesSectionAdapter(final ArrayList<DiscoverRecipeCollection> collections){
        // Only the first min(3, size) collections are shown: 5 collections give 3 cells and 2 give
        // 2, fitting one row of the three-column grid.
        final DiscoverRecipesAdapter adapter = new DiscoverRecipesAdapter(context, true, collections.subList(0, Math.min(3, collections.size())));
        final RecyclerView view = new RecyclerView(context);
        view.setBackgroundColor(ContextCompat.getColor(context, R.color.gray4));

        view.setLayoutManager(new GridLayoutManager(context, 3));
        // The 8dp spacing is converted to pixels for the screen's density before the decoration
        // uses it.
        view.addItemDecoration(new GridSpacingItemDecoration(3, (int) UIUtil.convertDPToPixels(context, 8), true, 0));

        view.setAdapter(adapter);

        return view;
    }


}
