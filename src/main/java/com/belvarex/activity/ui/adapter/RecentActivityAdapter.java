/*
 * Shows a list of exercises on the search screen using the shared list row layout. When it is
 * built with no items, it sets up an empty state whose message links to the all-exercises screen;
 * the link text is marked by [# and #] in the string resource. Every construction also records an
 * analytics event for the recently-added state.
 */
package com.belvarex.activity.ui.adapter;

import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belvarex.activity.ActivityAnalytics;
import com.belvarex.activity.R;
import com.belvarex.activity.model.Exercise;
import com.belvarex.activity.ui.activity.AllExercisesActivity;
import com.belvarex.activity.ui.adapter.viewholder.RecentActivityViewHolder;
import com.belvarex.activity.utils.EmptyStateHelper;
import com.belvarex.foundation.ui.activity.SearchActivity;
import com.belvarex.foundation.ui.adapter.search.AbstractRecentAdapter;

import java.util.List;

public class RecentActivityAdapter extends AbstractRecentAdapter<Exercise, RecentActivityViewHolder> {

    private ActivityAnalytics activityAnalytics;
    private Object mainView;

    public RecentActivityAdapter(SearchActivity activity, List<Exercise> items) {
        super(activity, items);
        this.mainView = activity;
        // The empty state is set up only here, from the items given at construction, and a null
        // list is treated the same as an empty one.
        if (items == null || items.size() == 0) {
            setEmptyView();
        }
        activityAnalytics = new ActivityAnalytics(getContext());
        // This is recorded on every construction, whether or not the list is empty.
        activityAnalytics.trackActivityRecentlyAddedState();
    }

    @Override
    public RecentActivityViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.shared_list_item, parent, false);
        return new RecentActivityViewHolder(view);
    }

    private void setEmptyView() {
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View textView) {
                // Request code 1 is used, so the result comes back to the search activity under
                // that code.
                getActivity().startActivityForResult(new Intent(getActivity(), AllExercisesActivity.class), 1);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.setColor(getContext().getResources().getColor(R.color.link_blue));
            }
        };

        // The markers are removed from the shown text, and the span bounds come from getIndexes.
        SpannableString spannableString = new SpannableString(getContext().getString(R.string.recent_activity_empty_message).replace("[#", "").replace("#]", ""));
        int[] indexes = getIndexes();
        spannableString.setSpan(clickableSpan, indexes[0], indexes[1], Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        EmptyStateHelper.setup(mainView, R.drawable.icon_empty_state_recent, R.string.recent_activity_empty_message_title, spannableString, null, false);
    }

    private int[] getIndexes() {
        String message = getContext().getString(R.string.recent_activity_empty_message);
        int start = message.indexOf("[#");
        int end = message.indexOf("#]");
        // Subtracting 2 accounts for the removed "[#". For "Add [#one#]", start is 4 and end is 9,
        // so the span from 4 to 7 covers "one" in "Add one".
        return new int[]{start, end - 2};
    }
}
