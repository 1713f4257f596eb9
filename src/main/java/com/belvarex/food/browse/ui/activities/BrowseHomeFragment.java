/*
 * Home browse screen: it lists the top-level browse categories in a RecyclerView and opens
 * BrowseCategoriesActivity for the one tapped. onCreateView injects dependencies, inflates the
 * layout and calls setupList, which reads the category JSON from a raw resource, parses it with
 * BrowseUtil and hides the restaurants entry when that feature is off. The fragment is its own
 * BrowseCategoriesItemListener, so BrowseAdapter row taps come back to onItemClicked. Injection
 * must happen before setupList, because filterRestaurants reads featureManager.
 */
package com.belvarex.food.browse.ui.activities;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvarex.food.FoodSingleton;
import com.belvarex.food.R;
import com.belvarex.food.app.FoodFeature;
import com.belvarex.food.base.FoodBaseFragment;
import com.belvarex.food.browse.model.BrowseItem;
import com.belvarex.food.browse.ui.adapters.BrowseAdapter;
import com.belvarex.food.browse.util.BrowseUtil;
import com.belvarex.foundation.analytics.AbstractAnalytics;
import com.belvarex.foundation.auth.FeatureManager;
import com.belvarex.foundation.util.IOUtil;

import java.util.ArrayList;

import javax.inject.Inject;

import timber.log.Timber;

public class BrowseHomeFragment extends FoodBaseFragment implements BrowseCategoriesItemListener {

    private RecyclerView browseFilterList;
    @Inject FeatureManager featureManager;
    private ProgressBar progressBar;

    @Nullable @Override public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        // Must run first, since setupList, called below, ends in filterRestaurants, which
        // dereferences the injected featureManager.
        FoodSingleton.getComponent(requireContext()).inject(this);
        disableSearchDrawer();
        View view = inflater.inflate(R.layout.activity_browse_list, container, false);
        progressBar = view.findViewById(R.id.loadingProgressBar);
        browseFilterList = view.findViewById(R.id.recyclerView);

        // The spinner is hidden again only when setupList finishes without an exception; on any
        // failure it stays visible and the list has no adapter.
        progressBar.setVisibility(View.VISIBLE);

        setupList();

        return view;

    }

    private void disableSearchDrawer() {
    }

    private void setupList() {
        // Setup RecyclerView
        LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext());
        browseFilterList.setLayoutManager(layoutManager);

        // Dividers
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(getResources().getDrawable(R.drawable.search_inset_divider));
        browseFilterList.addItemDecoration(dividerItemDecoration);

        try {
            // Any failure from reading or parsing the raw JSON through building the adapter is
            // caught below and only logged.
            String browseKeyjson = IOUtil.readAsString(
                    getResources().openRawResource(R.raw.browse_keys)
            );

            ArrayList<BrowseItem> browseItemsList = BrowseUtil.getBrowseItems(browseKeyjson);
            filterRestaurants(browseItemsList);
            // The true flag selects the home mode of BrowseAdapter, which shows an icon on each
            // row.
            BrowseAdapter adapter = new BrowseAdapter(requireContext(), this, browseItemsList, true);

            browseFilterList.setAdapter(adapter);


            progressBar.setVisibility(View.GONE);
        } catch ( Exception e ) {
            Timber.e(e);
        }
    }

    /**
     * Removes at most one item, the first whose key equals "restaurants" ignoring case, and only
     * when DISPLAY_RESTAURANTS is disabled. The break straight after remove is required:
     * continuing the for-each over a list that was just changed would throw
     * ConcurrentModificationException on the next iteration.
     */
    private void filterRestaurants(ArrayList<BrowseItem> browseItems) {
        if(!featureManager.isFeatureEnabled(FoodFeature.DISPLAY_RESTAURANTS)) {
            for (BrowseItem browseItem : browseItems) {
                if (browseItem.getKey().equalsIgnoreCase("restaurants")) {
                    browseItems.remove(browseItem);
                    break;
                }
            }
        }
    }

    @Override
    public void onItemClicked(BrowseItem item) {
        // Resource id of the category's display string, passed on so the next screen can use it.
        int key = BrowseUtil.getStringResource(requireContext(), item.getKey());
        // Sends the item's value as a string and its key, with the two middle parameters left
        // null.
        BrowseCategoriesActivity.InstanceParametersBundle instanceParametersBundle = new
                BrowseCategoriesActivity.InstanceParametersBundle(
                item.getValue().toString(), null, null, item.getKey(), key);
        BrowseCategoriesActivity.Companion.start(requireContext(), instanceParametersBundle);
    }

    @Override
    public void trackPageName(AbstractAnalytics analytics) {
        // Analytics page name reported for this screen.
        analytics.trackPageName("food:browsefood");
    }
}
