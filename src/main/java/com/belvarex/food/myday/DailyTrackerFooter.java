/*
 * Builds the daily tracker's footer, with links into the browse screens for restaurants, recipes
 * and meals. createView inflates the layout and shows or hides each link according to two feature
 * flags. It then wires the visible links to one shared click listener, which maps the clicked
 * view's id to a browse category and starts browsing from the owning fragment's activity. Both the
 * inflation context and the click target come from fragment.getActivity(), so createView and any
 * click must happen while the fragment is attached.
 */
package com.belvarex.food.myday;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.belvarex.auth.whisper.AuthFeatureManager;
import com.belvarex.food.R;
import com.belvarex.food.app.FoodFeature;
import com.belvarex.food.browse.BrowseApi;
import com.belvarex.food.browse.BrowseCategory;

public class DailyTrackerFooter {

    private DailyTrackerFragment fragment;
    private AuthFeatureManager authFeatureManager;

    public DailyTrackerFooter(DailyTrackerFragment fragment) {
        this.fragment = fragment;
    }

    public View createView() {
        Context context = fragment.getActivity();

        // A new manager is made on every createView call, and the field keeps only the latest one.
        this.authFeatureManager = new AuthFeatureManager();

        // No parent is passed, so the view comes back unattached and the caller places it.
        View footerView = LayoutInflater.from(context).inflate(R.layout.daily_tracker_footer, null);

        TextView browseRestaurantsView = (TextView) footerView.findViewById(R.id.browseRestaurantsView);
        if (authFeatureManager.isFeatureEnabled(FoodFeature.DISPLAY_RESTAURANTS)) {
            browseRestaurantsView.setOnClickListener(clickListener);
        } else {
            browseRestaurantsView.setVisibility(View.GONE);
        }
        TextView browseRecipesView = (TextView) footerView.findViewById(R.id.browseRecipesView);
        browseRecipesView.setOnClickListener(clickListener);
        TextView browseMealsView = (TextView) footerView.findViewById(R.id.browseMealsView);
        browseMealsView.setOnClickListener(clickListener);

        // When the discover-recipes flag is on, the header and the recipe and meal links are
        // hidden even though their listeners were set above. The same flag makes
        // DailyTrackerFragment fetch recipe collections.
        if (authFeatureManager.isFeatureEnabled(FoodFeature.DISCOVER_RECIPES)) {
            footerView.findViewById(R.id.inspirationHeaderText).setVisibility(View.GONE);
            footerView.findViewById(R.id.browseRecipesView).setVisibility(View.GONE);
            footerView.findViewById(R.id.browseMealsView).setVisibility(View.GONE);
        }

        return footerView;
    }

    /**
     * The field initializer runs before the constructor body, so the listener exists by the time
     * createView attaches it. Ids other than the three links do nothing.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Activity activity = fragment.getActivity();
            int id = v.getId();
            if (id == R.id.browseRecipesView) {
                BrowseApi.startWith(activity, BrowseCategory.RECIPES);
            } else if (id == R.id.browseMealsView) {
                BrowseApi.startWith(activity, BrowseCategory.MEALS);
            } else if (id == R.id.browseRestaurantsView) {
                BrowseApi.startWith(activity, BrowseCategory.RESTAURANTS);
            }
        }
    };
}
