/*
 * Supplies the search screen's merge adapter for a first-ever search. It adds no sections of its
 * own. Its one method shows the first-time illustration, title and subtitle through the
 * empty-state helper, on the same activity that was passed to the base adapter.
 */
package com.belvarex.mobile.ui.adapters;

import com.belvarex.food.common.util.EmptyStateHelper;
import com.belvarex.foundation.ui.activity.MultiAddActivity;
import com.belvarex.foundation.ui.adapter.search.AbstractSearchMergeAdapter;
import com.belvarex.mobile.R;
import com.belvarex.mobile.ui.activity.MainSearchActivity;

public class FirstTimeMergeAdapter extends AbstractSearchMergeAdapter {

    private final MultiAddActivity multiAddActivity;

    public FirstTimeMergeAdapter(MainSearchActivity multiAddActivity) {
        super(multiAddActivity);
        this.multiAddActivity = multiAddActivity;
    }

    public void setEmptyState() {
        EmptyStateHelper.setup(multiAddActivity,
                               R.drawable.empty_state_search_first_time,
                               R.string.empty_state_search_first_time_title,
                               R.string.empty_state_search_first_time_subtitle);
    }
}
