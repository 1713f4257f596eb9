/*
 * Searches the member's favorite activities by filtering, on the device, the full list returned by
 * the activity API client. Construction starts the fetch at once. On success the subscriber
 * prepares the empty state, adds either every favorite or only those whose names contain the
 * query, turns paging off and refreshes the list. A failed fetch shows the search-failed dialog
 * and stops paging instead. The empty-state message carries a link to the all-exercises screen,
 * marked in the string resource by [# and #].
 */
package com.belvarex.activity.ui.adapter;

import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;

import com.belvarex.activity.R;
import com.belvarex.activity.client.CmxActivityApiClient;
import com.belvarex.activity.model.ActivityFavorite;
import com.belvarex.activity.ui.activity.AllExercisesActivity;
import com.belvarex.activity.ui.adapter.viewholder.FavoriteActivityViewHolder;
import com.belvarex.activity.utils.EmptyStateHelper;
import com.belvarex.foundation.ui.activity.SearchActivity;
import com.belvarex.foundation.ui.adapter.search.AbstractSearchAdapter;
import com.belvarex.foundation.ui.util.SearchUtil;
import com.belvarex.foundation.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

public class FavoriteActivitySearchAdapter extends AbstractSearchAdapter<ActivityFavorite, FavoriteActivityViewHolder> {

    private String searchQuery;
    /**
     * The search activity, kept as a plain Object because that is the type passed to
     * EmptyStateHelper.setup here.
     */
    private Object mainView;

    public FavoriteActivitySearchAdapter(SearchActivity activity, String searchQuery) {
        super(activity, false);
        mainView = activity;
        this.searchQuery = searchQuery;
        // The fetch starts from the constructor, so results can arrive at any time after
        // construction.
        loadPage();
    }

    @Override
    public FavoriteActivityViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FavoriteActivityViewHolder(createNewView(parent));
    }

    @Override
    public synchronized void loadPage() {
        CmxActivityApiClient activityClient = new CmxActivityApiClient(getContext());

        Subscriber<List<ActivityFavorite>> activityFavoritesSubscriber = new Subscriber<List<ActivityFavorite>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                setEmptyView();
                setHasMorePages(false);

                // The second argument is true when the adapter already holds items.
                SearchUtil.showSearchFailedDialog(getContext(), !isEmpty());
                notifyDataSetChanged();
            }

            @Override
            public void onNext(List<ActivityFavorite> activityFavorites) {
                setEmptyView();

                // An empty query keeps every fetched favorite.
                if (!StringUtil.isEmpty(searchQuery)) {
                    addAll(filterFavorites(searchQuery, activityFavorites));
                } else {
                    addAll(activityFavorites);
                }

                setHasMorePages(false);

                notifyDataSetChanged();
            }
        };

        activityClient.getFavoriteActivities(activityFavoritesSubscriber);
    }

    /**
     * Returns a new list in input order and leaves the fetched list untouched.
     */
    private List<ActivityFavorite> filterFavorites(String searchQuery, List<ActivityFavorite> activityFavorites) {
        List<ActivityFavorite> filteredList = new ArrayList<>();
        for (ActivityFavorite activity : activityFavorites) {
            if (containsIgnoreCase(activity.getName(), searchQuery)) {
                filteredList.add(activity);
            }
        }
        return filteredList;
    }

    private boolean containsIgnoreCase(String name, String query) {
        // Both sides are lower-cased with the default locale, so the query "RUN" matches "Morning
        // run".
        return name.toLowerCase().contains(query.toLowerCase());
    }

    /**
     * Clicking the link opens AllExercisesActivity with request code 1, and the link is drawn in
     * link_blue without an underline.
     */
    private void setEmptyView() {
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View textView) {
                getActivity().startActivityForResult(new Intent(getActivity(), AllExercisesActivity.class), 1);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.setColor(getContext().getResources().getColor(R.color.link_blue));
            }
        };

        // The markers are removed from the shown text, and getIndexes computes the span bounds
        // against this stripped string.
        SpannableString spannableString = new SpannableString(getContext().getString(R.string.favorite_activity_empty_message).replace("[#", "").replace("#]", ""));
        int[] indexes = getIndexes();
        spannableString.setSpan(clickableSpan, indexes[0], indexes[1], Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        EmptyStateHelper.setup(mainView, R.drawable.icon_empty_state_fav, R.string.favorite_activity_empty_message_title, spannableString, null, false);
    }

    private int[] getIndexes() {
        String message = getContext().getString(R.string.favorite_activity_empty_message);
        int start = message.indexOf("[#");
        int end = message.indexOf("#]");
        // The end marker sits two characters further along in the raw string than in the stripped
        // one, because "[#" comes before it. For "Tap [#here#] now", start is 4 and end is 10, so
        // the span from 4 to 8 covers "here". The resource must contain both markers, with "[#"
        // first.
        return new int[]{start, end - 2};
    }
}
