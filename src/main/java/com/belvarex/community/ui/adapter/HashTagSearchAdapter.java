/*
 * Search adapter for hashtags that starts loading as soon as it is built. loadPage creates the
 * CommunityClient on first use. It then searches tags for a non-empty query, or fetches popular
 * tags when the query is empty. Both requests end in onSearchSuccess, which adds the returned tags
 * and marks that no further pages exist, while failures and errors are only logged.
 */
package com.belvarex.community.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belvarex.community.R;
import com.belvarex.community.client.CommunityClient;
import com.belvarex.community.connect.tag.model.Tag;
import com.belvarex.community.service.CommunityService;
import com.belvarex.community.ui.holder.HashTagSearchViewHolder;
import com.belvarex.community.util.ErrorLog;
import com.belvarex.foundation.ui.activity.SearchActivity;
import com.belvarex.foundation.ui.adapter.search.AbstractSearchAdapter;
import com.belvarex.foundation.util.StringUtil;

import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

public class HashTagSearchAdapter extends AbstractSearchAdapter<Tag, HashTagSearchViewHolder> {
    private SearchActivity searchActivity;
    private CommunityClient communityClient;
    /**
     * Fixed for the adapter's lifetime; decides which request loadPage makes.
     */
    private String searchQuery;

    public HashTagSearchAdapter(SearchActivity searchActivity, String searchQuery) {
        super(searchActivity);
        this.searchQuery = searchQuery;
        // Both fields are assigned before loadPage runs, because it reads searchActivity to build
        // the client and searchQuery to pick the request.
        this.searchActivity = searchActivity;
        loadPage();
    }

    @Override
    public HashTagSearchViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.hashtag_search_list_item, parent, false);
        HashTagSearchViewHolder hashTagSearchViewHolder = new HashTagSearchViewHolder(view);
        return hashTagSearchViewHolder;
    }

    @Override
    public synchronized void loadPage() {
        // Created lazily and then reused, so repeated loadPage calls share one client.
        if (this.communityClient == null) {
            this.communityClient = new CommunityClient(searchActivity);
        }
        // StringUtil.isEmpty picks the branch: a query such as "tra" runs searchTags, while an
        // empty query shows popular tags instead.
        if (!StringUtil.isEmpty(searchQuery)) {
            searchTags();
        } else {
            showPopularTags();
        }
    }

    /**
     * Searches for tags
     */
    private void searchTags() {
        communityClient.searchTags(searchQuery, new CommunityService.CallBack<Map<String, List<Tag>>>() {
            @Override
            public void success(Map<String, List<Tag>> tagData) {
                onSearchSuccess(tagData);
            }

            @Override
            public void failure(int errorCode, ResponseBody errorBody) {
                ErrorLog.Log("searchTag", errorBody);
            }

            @Override
            public void error(Throwable throwable) {
                ErrorLog.Log("searchTag", throwable);
            }
        });
    }

    /**
     * Shows a list of popular tags
     */
    private void showPopularTags() {
        communityClient.getPopularTags(new CommunityService.CallBack<Map<String, List<Tag>>>() {
            @Override
            public void success(Map<String, List<Tag>> tagData) {
                onSearchSuccess(tagData);
            }

            @Override
            public void failure(int errorCode, ResponseBody errorBody) {
                ErrorLog.Log("getPopularTags", errorBody);
            }

            @Override
            public void error(Throwable throwable) {
                ErrorLog.Log("getPopularTags", throwable);
            }
        });
    }

    /**
     * Manages the data after the search operation
     *
     * @param tagData response map holding the tags under "tags"
     */
    private void onSearchSuccess(Map<String, List<Tag>> tagData) {
        // The tag list is read from the response map under the key "tags".
        List<Tag> tags = tagData.get("tags");
        addAll(tags);
        // Only one page is ever loaded here, so paging is switched off before the view refreshes.
        setHasMorePages(false);
        notifyDataSetChanged();
    }
}
