/*
 * Arranges unified search results into headed sections: top hits, then foods, then activities.
 * When the search comes from an activity context, exercises are first stripped from the top hits
 * and no activity section is ever added. If top hits, foods and activities are all empty, an empty
 * state replaces the sections. It shows the query in its title and a barcode-scanner action. A
 * food or activity section is also dropped when it has no hits of its own but a top hit of that
 * kind is present.
 */
package com.belvarex.mobile.ui.adapters;

import android.content.Intent;

import com.belvarex.activity.search.adapter.ActivitiesSearchAdapter;
import com.belvarex.activity.search.model.SearchExercise;
import com.belvarex.food.barcodescanner.presentation.BarcodeScannerActivity;
import com.belvarex.food.common.util.EmptyStateHelper;
import com.belvarex.foundation.model.search.SearchHit;
import com.belvarex.foundation.ui.activity.SearchActivity;
import com.belvarex.foundation.ui.adapter.search.AbstractSearchMergeAdapter;
import com.belvarex.mobile.R;
import com.belvarex.mobile.models.UnifiedSearchResults;
import com.belvarex.search.FoodSearchClient;
import com.belvarex.search.adapter.FoodSearchAdapter;
import com.belvarex.search.model.SearchFood;

import java.util.Iterator;

public class SearchMergeAdapter extends AbstractSearchMergeAdapter {

    public SearchMergeAdapter(final SearchActivity activity, final FoodSearchClient foodSearchClient,
                              final UnifiedSearchResults searchResults, boolean isFromActivity, String query) {
        super(activity);

        if (isFromActivity) {
            Iterator<SearchHit> searchHitIterator = searchResults.topHits.getHits().iterator();
            while (searchHitIterator.hasNext()) {
                SearchHit thisHit = searchHitIterator.next();
                if (thisHit instanceof SearchExercise) {
                    // Removes through the iterator so the loop does not hit a
                    // ConcurrentModificationException. This changes the caller's results object in
                    // place, and later readers see the filtered list.
                    searchHitIterator.remove();
                }
            }

            // Keeps the reported count equal to what remains. For example, 3 top hits with 1
            // exercise leave a count of 2.
            searchResults.topHits.setNbHits(searchResults.topHits.getHits().size());
        }

        // Tested after the filter, so top hits that held only exercises now count as empty.
        if (searchResults.topHits.getHits().isEmpty() && searchResults.food.getHits().isEmpty() && searchResults.activity.getHits().isEmpty()) {
            EmptyStateHelper.setup(activity,
                                   R.drawable.empty_state_search_first_time,
                                   activity.getString(R.string.empty_state_search_title, query),
                                   R.string.empty_state_search_subtitle,
                                   R.string.empty_state_search_subtitle_button,
                                   new Intent(activity, BarcodeScannerActivity.class),
                                   false);
        } else {
            // Top hits are added whenever any of the three lists has hits, even when the top-hits
            // list itself is empty.
            addSection(activity, R.string.search_header_top_hits, new TopHitsSearchAdapter(activity, searchResults.topHits));

            // With 0 food hits and a SearchFood among the top hits, the food section is skipped.
            // With 0 food hits and no food in the top hits, an empty food section is still added.
            if (!shouldHideFoodSection(searchResults)) {
                addSection(activity, R.string.search_header_food, new FoodSearchAdapter(activity, foodSearchClient, searchResults.food));
            }

            // In the activity context the top hits no longer hold exercises, and the activity
            // section is left out regardless.
            if (!isFromActivity) {
                if (!shouldHideActivitySection(searchResults)) {
                    addSection(activity, R.string.search_header_activity, new ActivitiesSearchAdapter(activity, searchResults.activity));
                }
            }
        }
    }

    /**
     * Hides the activities section when it has no hits of its own but the top hits contain an activity.
     *
     * @param searchResults we are working with
     * @return true if the section is to be hidden, false otherwise.
     */
    private boolean shouldHideActivitySection(UnifiedSearchResults searchResults) {
        // A non-empty activity list is always kept; the top-hits loop only runs when it is empty.
        if (searchResults.activity.getHits().isEmpty()) {
            for (SearchHit hit : searchResults.topHits.getHits()) {
                if (hit instanceof SearchExercise) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Hides the food section when it has no hits of its own but the top hits contain a food.
     *
     * @param searchResults we are working with
     * @return true if the section is to be hidden, false otherwise.
     */
    private boolean shouldHideFoodSection(UnifiedSearchResults searchResults) {
        if (searchResults.food.getHits().isEmpty()) {
            for (SearchHit hit : searchResults.topHits.getHits()) {
                if (hit instanceof SearchFood) {
                    return true;
                }
            }
        }
        return false;
    }
}
