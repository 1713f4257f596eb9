/*
 * Lists recently tracked exercises on the search screen, inflating one shared list row per item
 * into a RecentActivityViewHolder. When it is built with a null or empty list, it sets up the
 * empty-state view straight away, and that view's action opens the full exercise list.
 */
package com.belvarex.activity.recents.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.belvarex.activity.R;
import com.belvarex.activity.common.helper.EmptyStateHelper;
import com.belvarex.activity.common.model.Exercise;
import com.belvarex.activity.exercises.activity.AllExercisesActivity;
import com.belvarex.activity.recents.adapter.viewholder.RecentActivityViewHolder;
import com.belvarex.foundation.ui.activity.SearchActivity;
import com.belvarex.foundation.ui.adapter.search.AbstractRecentAdapter;

import java.util.List;

public class RecentActivityAdapter extends AbstractRecentAdapter<Exercise, RecentActivityViewHolder> {

    /**
     * Keeps the SearchActivity as a plain Object because that is the type EmptyStateHelper.setup
     * receives as its first argument.
     */
    private Object mainView;

    public RecentActivityAdapter(SearchActivity context, List<Exercise> suggestions) {
        super(context, suggestions);
        this.mainView = context;
        // The empty check runs only at construction, so items added or removed later never show or
        // hide the empty state through this adapter.
        if (suggestions == null || suggestions.size() == 0) {
            setEmptyView();
        }
    }

    @Override
    public RecentActivityViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent supplies its layout params to the row, while attachToRoot is false
        // because the RecyclerView attaches rows itself.
        return new RecentActivityViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.shared_list_item, parent, false));
    }

    private void setEmptyView() {
        // The final false and the AllExercisesActivity intent configure the empty state's action
        // button, labelled with the search-activities string.
        EmptyStateHelper.setup(mainView, R.drawable.empty_activity_drawable,
                R.string.recent_activity_empty_message_title,
                R.string.recent_activity_empty_message,
                R.string.search_activities,
                new Intent(getActivity(), AllExercisesActivity.class), false);
    }

}
