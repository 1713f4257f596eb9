/*
 * Builds the recently used foods and activities shown before a search, as headed sections in a
 * merge adapter. With segmented search on, only the section for the tab selected on the activity
 * is added. Otherwise foods come first and activities follow. Activity content is left out while
 * the tutorial runs. An empty activity list shows an empty state linking to the full exercise list
 * instead of a section.
 */
package com.belvarex.mobile.ui.adapters;

import android.content.Intent;

import com.belvarex.activity.common.helper.EmptyStateHelper;
import com.belvarex.activity.exercises.activity.AllExercisesActivity;
import com.belvarex.activity.recents.adapter.RecentActivityAdapter;
import com.belvarex.food.app.FoodFeature;
import com.belvarex.foundation.auth.FeatureManager;
import com.belvarex.foundation.ui.activity.SearchActivity;
import com.belvarex.foundation.ui.adapter.search.AbstractSearchMergeAdapter;
import com.belvarex.mobile.R;
import com.belvarex.mobile.models.UnifiedRecentResults;
import com.belvarex.mobile.ui.activity.MainSearchActivity;
import com.belvarex.search.adapter.RecentFoodAdapter;
import com.belvarex.tutorial.TutorialManager;

public class RecentMergeAdapter extends AbstractSearchMergeAdapter {

    public RecentMergeAdapter(MainSearchActivity activity, final UnifiedRecentResults recentResults,
                              FeatureManager featureManager) {
        super(activity);
        // Read once up front because both branches below skip activity content while the tutorial
        // runs.
        final boolean isInTutorial = TutorialManager.INSTANCE.isInTutorial(activity);
        if (featureManager.isFeatureEnabled(FoodFeature.SEGMENTED_SEARCH)) {
            // There is no default case, so any other tab value adds no section and the adapter
            // stays empty.
            switch (activity.getSelectedTabOnMyDay()) {
                case ACTIVITY:
                    if (!isInTutorial) {
                        if (recentResults.activities.isEmpty()) {
                            // Only the activity tab swaps an empty list for an empty state. The
                            // food tab below adds its section even when the food list is empty.
                            setRecentActivitiesEmptyView(activity);
                        } else {
                            addSection(activity,
                                       R.string.search_header_recent_activity,
                                       new RecentActivityAdapter(activity, recentResults.activities));
                        }
                    }
                    // During the tutorial the activity tab gets neither a section nor an empty
                    // state.
                    break;
                case FOOD:
                    addSection(activity,
                               R.string.search_header_recent_food,
                               new RecentFoodAdapter(activity, recentResults.foods));
                    break;
            }
        } else {
            addSection(activity,
                       R.string.search_header_recent_food,
                       new RecentFoodAdapter(activity, recentResults.foods));
            if (!isInTutorial) {
                addSection(activity,
                           R.string.search_header_recent_activity,
                           new RecentActivityAdapter(activity, recentResults.activities));
            }
        }

        // Runs after every addSection call so an attached view picks up the finished section list.
        notifyDataSetChanged();
    }

    /**
     * The empty state's action button carries an intent that opens the full exercise list.
     */
    private void setRecentActivitiesEmptyView(SearchActivity activity) {
        EmptyStateHelper.setup(activity,
                               R.drawable.empty_activity_drawable,
                               R.string.recent_activity_empty_message_title,
                               R.string.recent_activity_empty_message,
                               R.string.search_activities,
                               new Intent(activity, AllExercisesActivity.class),
                               false);
    }
}
