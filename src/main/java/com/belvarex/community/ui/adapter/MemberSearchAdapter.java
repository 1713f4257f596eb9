/*
 * Search adapter for members that runs its first load from the constructor. loadPage fetches the
 * shared CMXClient once, then queries mention search for a non-empty query. An empty query sends
 * no request and goes straight to onLoadComplete. Every outcome, including no hits and a failed
 * call, ends in onLoadComplete, which turns off further pages and refreshes the list.
 */
package com.belvarex.community.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belvarex.community.R;
import com.belvarex.community.client.CMXClient;
import com.belvarex.foundation.model.search.SearchResults;
import com.belvarex.community.connect.suggestion.model.SearchAlgoliaHit;
import com.belvarex.community.connect.suggestion.network.CMXService;
import com.belvarex.community.ui.holder.MemberSearchViewHolder;
import com.belvarex.community.util.ErrorLog;
import com.belvarex.foundation.ui.activity.SearchActivity;
import com.belvarex.foundation.ui.adapter.search.AbstractSearchAdapter;
import com.belvarex.foundation.util.StringUtil;

import java.util.List;

import okhttp3.ResponseBody;

public class MemberSearchAdapter extends AbstractSearchAdapter<SearchAlgoliaHit, MemberSearchViewHolder> {
    private SearchActivity searchActivity;
    private CMXClient cmxClient;
    private String searchQuery;

    public MemberSearchAdapter(SearchActivity searchActivity, String searchQuery) {
        super(searchActivity, false);
        this.searchQuery = searchQuery;
        this.searchActivity = searchActivity;
        loadPage();
    }

    @Override
    public synchronized void loadPage() {
        if (this.cmxClient == null) {
            // Uses the shared client instead of building one per adapter; fetched on the first
            // call and kept in the field.
            this.cmxClient = CMXClient.getSharedInstance(searchActivity);
        }
        if (!StringUtil.isEmpty(searchQuery)) {
            loadMembers();
        } else {
            // With no query the list is left as it is and paging is turned off.
            onLoadComplete();
        }
    }

    @Override
    public MemberSearchViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.member_search_list_item, parent, false);
        MemberSearchViewHolder memberSearchViewHolder = new MemberSearchViewHolder(view);
        return memberSearchViewHolder;
    }

    /**
     * Loads the members by search query
     */
    private void loadMembers() {
        cmxClient.getMentionSearch(searchQuery, new CMXService.CallBack<SearchResults<SearchAlgoliaHit>>() {

            @Override
            public void success(SearchResults<SearchAlgoliaHit> searchData) {
                List<SearchAlgoliaHit> users = searchData.getHits();

                // Null or empty hits add nothing, but the load still completes so paging ends.
                if (users != null && users.size() > 0) {
                    addAll(users);
                }

                onLoadComplete();
            }

            @Override
            public void failure(int errorCode, ResponseBody errorBody) {
                ErrorLog.Log("searchUsers", errorBody);
                // Completing after a failure ends the load with whatever items the list already
                // holds.
                onLoadComplete();
            }

        });
    }

    /**
     * Showing the list of loaded members
     */
    private void onLoadComplete() {
        setHasMorePages(false);
        notifyDataSetChanged();
    }
}
