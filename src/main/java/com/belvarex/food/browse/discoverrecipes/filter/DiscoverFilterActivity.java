/*
 * Lets the user pick meal-time, sort-by and dietary filters on one scrolling list, then commits
 * them to the shared FiltersManager when Apply is pressed. onCreate stacks a meal-time selector
 * view, two headers and two FilterAdapter sections into one RecyclerViewMergeAdapter. It then
 * marks the meal-time buttons from the manager's current state. Choices live in the buttons'
 * selected state and the adapters' items until applyFilters pushes all three groups to the
 * manager, sends analytics, returns RESULT_OK and closes the screen.
 */
package com.belvarex.food.browse.discoverrecipes.filter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvarex.food.R;
import com.belvarex.food.browse.model.AbstractFilterItem;
import com.belvarex.food.browse.model.DietaryFilterItem;
import com.belvarex.food.browse.model.SortByFilterItem;
import com.belvarex.food.browse.ui.adapters.FilterAdapter;
import com.belvarex.food.browse.discoverrecipes.util.FiltersManager;
import com.belvarex.foundation.analytics.AbstractAnalytics;
import com.belvarex.foundation.ui.activity.ToolbarActivity;
import com.belvarex.foundation.ui.adapter.RecyclerViewMergeAdapter;
import com.belvarex.foundation.ui.util.UIUtil;

import java.util.ArrayList;
import java.util.List;

public class DiscoverFilterActivity extends ToolbarActivity {

    private static final String ANALYTICS_PAGE_NAME_FILTER = "food:browse:filter";

    private ImageButton morningSelector;
    private ImageButton middaySelector;
    private ImageButton eveningSelector;
    private ImageButton anytimeSelector;
    private FilterAdapter<SortByFilterItem> sortByAdapter;
    private FilterAdapter<DietaryFilterItem> dietaryAdapter;
    private RecyclerViewMergeAdapter<FilterAdapter<?>> mergeAdapter;
    private FiltersManager filtersManager;

    /**
     * The Apply button and all four meal-time buttons share this listener. Apply commits, while
     * any other view flips its own selected state, so each meal-time button is an independent
     * toggle.
     */
    private final View.OnClickListener onClickListener = view -> {
        if (view.getId() == R.id.apply_filter_button) {
            applyFilters();
        } else {
            view.setSelected(!view.isSelected());
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_browse_filters);

        Button applyFilterButton = (Button) findViewById(R.id.apply_filter_button);
        applyFilterButton.setOnClickListener(onClickListener);

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, LinearLayoutManager.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.list_divider));
        recyclerView.addItemDecoration(dividerItemDecoration);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setAutoMeasureEnabled(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setNestedScrollingEnabled(false);

        Bundle bundle = getIntent().getExtras();
        // Filters are read from and written to the singleton rather than kept in this activity.
        filtersManager = FiltersManager.getSharedInstance();
        filtersManager.instantiateFilters(this);

        mergeAdapter = new RecyclerViewMergeAdapter<>();

        // Section order in the merged list is: meal-time selectors, sort-by header, sort-by items,
        // dietary header, dietary items.
        mergeAdapter.addView(inflateMealTimeSelectors());

        mergeAdapter.addView(inflateHeader(R.string.sort_by));

        // The three sort options are fixed FiltersManager constants, while the dietary options
        // come from the intent.
        List<SortByFilterItem> sortByFilters = new ArrayList<>();
        sortByFilters.add(FiltersManager.POINTS_FILTER);
        sortByFilters.add(FiltersManager.PREP_TIME_FILTER);
        sortByFilters.add(FiltersManager.POPULARITY_FILTER);

        sortByAdapter = new FilterAdapter<>(sortByFilters, SortByFilterItem.class);
        mergeAdapter.addAdapter(sortByAdapter);

        mergeAdapter.addView(inflateHeader(R.string.browse_dietary_restrictions));

        // Requires the launching intent to carry extras holding a DietaryFilterItem list under
        // "filter_extras". Without extras, bundle is null and this line throws.
        List<DietaryFilterItem> dietaryFilters = bundle.getParcelableArrayList("filter_extras");

        dietaryAdapter = new FilterAdapter<>(dietaryFilters, DietaryFilterItem.class);
        mergeAdapter.addAdapter(dietaryAdapter);

        recyclerView.setAdapter(mergeAdapter);

        // Must run after inflateMealTimeSelectors, which assigns the four button fields read here.
        setMealtimeViews();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_discover_filter, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Clears the check state in both adapters and the meal-time buttons, then redraws the
        // whole merged list. Meal-time changes reach FiltersManager only if Apply is pressed
        // afterwards.
        if (item.getItemId() == R.id.menu_reset_all) {
            sortByAdapter.resetFilterCheckState();
            dietaryAdapter.resetFilterCheckState();
            mergeAdapter.notifyDataSetChanged();
            resetMealtimeViews(morningSelector, middaySelector, eveningSelector, anytimeSelector);
            analytics.trackAction(ANALYTICS_PAGE_NAME_FILTER + ":" + "ClearAll");
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Keeps the four buttons in fields so later reads of their selected state work, and routes
     * their taps to the shared toggle listener.
     */
    private View inflateMealTimeSelectors() {
        View selectorLayout = LayoutInflater.from(this).inflate(R.layout.view_meal_time_selectors, null);
        morningSelector = (ImageButton) selectorLayout.findViewById(R.id.morning);
        middaySelector = (ImageButton) selectorLayout.findViewById(R.id.midday);
        eveningSelector = (ImageButton) selectorLayout.findViewById(R.id.evening);
        anytimeSelector = (ImageButton) selectorLayout.findViewById(R.id.anytime);
        morningSelector.setOnClickListener(onClickListener);
        middaySelector.setOnClickListener(onClickListener);
        eveningSelector.setOnClickListener(onClickListener);
        anytimeSelector.setOnClickListener(onClickListener);

        return selectorLayout;
    }

    private View inflateHeader(int headerTextResId) {
        // Inflated with no parent, so the root's XML layout params are dropped. They are rebuilt
        // below as full width and wrap height, with a 5 dp top margin converted to pixels.
        LinearLayout layout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.shared_list_header_row, null);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, (int) UIUtil.convertDPToPixels(this, 5), 0, 0);
        layout.setLayoutParams(params);

        TextView headerText = (TextView) layout.findViewById(R.id.header_text);
        headerText.setText(headerTextResId);

        return layout;
    }

    /**
     * All three groups are pushed to FiltersManager before the analytics payload is read from it.
     * The result is set before finish closes the screen.
     */
    private void applyFilters() {
        applyMealtimeChecked();
        sortByAdapter.applyChecked();
        dietaryAdapter.applyChecked();
        sendFilterAnalytics();
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Selects each button whose filter containsMealtimeFilter reports, so the screen opens showing
     * the manager's current meal-time choices.
     */
    private void setMealtimeViews() {
        morningSelector.setSelected(filtersManager.containsMealtimeFilter(FiltersManager.MORNING_FILTER));
        middaySelector.setSelected(filtersManager.containsMealtimeFilter(FiltersManager.MIDDAY_FILTER));
        eveningSelector.setSelected(filtersManager.containsMealtimeFilter(FiltersManager.EVENING_FILTER));
        anytimeSelector.setSelected(filtersManager.containsMealtimeFilter(FiltersManager.ANYTIME_FILTER));
    }

    /**
     * Takes any number of views, skips nulls and deselects only those that are currently selected.
     */
    private void resetMealtimeViews(View... mealtimeViews) {
        for (View view : mealtimeViews) {
            if (view != null && view.isSelected()) {
                view.setSelected(false);
            }
        }
    }

    /**
     * Collects the selected filters in the fixed order morning, midday, evening, anytime; with
     * morning and evening selected, it passes [MORNING_FILTER, EVENING_FILTER]. The list is passed
     * even when empty, so deselecting every button still reaches applyMealtimeFilters.
     */
    public void applyMealtimeChecked() {
        List<AbstractFilterItem> checkedItems = new ArrayList<>();
        if (morningSelector.isSelected()) {
            checkedItems.add(FiltersManager.MORNING_FILTER);
        }
        if (middaySelector.isSelected()) {
            checkedItems.add(FiltersManager.MIDDAY_FILTER);
        }
        if (eveningSelector.isSelected()) {
            checkedItems.add(FiltersManager.EVENING_FILTER);
        }
        if (anytimeSelector.isSelected()) {
            checkedItems.add(FiltersManager.ANYTIME_FILTER);
        }

        filtersManager.applyMealtimeFilters(checkedItems);
    }

    @Override
    protected void trackPageName(AbstractAnalytics abstractAnalytics) {
        abstractAnalytics.trackPageName(ANALYTICS_PAGE_NAME_FILTER);
    }

    /**
     * Reports the applied filters under the filter page name, using the payload built by the
     * manager after applyFilters has pushed every group.
     */
    private void sendFilterAnalytics() {
        analytics.trackAction(ANALYTICS_PAGE_NAME_FILTER, "recipefilters", filtersManager.getAnalyticsPayload());
    }
}
