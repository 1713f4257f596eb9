/*
 * Shows search suggestions for a hashtag or mention being typed and reports the chosen entry to a
 * listener. search works out the kind from the '#' or '@' in the segment, strips that marker,
 * keeps the segment and starts the matching query on the shared CMX client. Each query gets a
 * rising request id, and replies whose id is no longer the latest are ignored, so only the newest
 * query can replace the list. Each accepted reply rebuilds the adapter from the current hits and
 * search kind; a click turns a hit back into "#name" or "@username" and hands it to the listener
 * with the kept segment.
 */
package com.belvarex.community.ui.fragment;

import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belvarex.community.R;
import com.belvarex.community.client.CMXClient;
import com.belvarex.community.common.customcontrols.recyclerview.listeners.RecyclerItemClickListener;
import com.belvarex.community.connect.suggestion.listeners.SuggestionListener;
import com.belvarex.foundation.model.search.SearchResults;
import com.belvarex.community.connect.suggestion.model.SearchAlgoliaHit;
import com.belvarex.community.post.data.model.SuggestionSearch;
import androidx.recyclerview.widget.DividerItemDecoration;
import com.belvarex.community.connect.suggestion.network.CMXService;
import com.belvarex.community.ui.adapter.SuggestionListAdapter;

import java.util.List;

import okhttp3.ResponseBody;

public class SuggestionFragment extends CommunityBaseFragment {

    /**
     * After any search with a marker, exactly one of these flags is true; both stay false until
     * the first such search, and together they decide the query and the text returned on click.
     */
    private Boolean isMentionSearch = false;
    private Boolean isHashTagSearch = false;
    private RecyclerView recyclerView;
    private SuggestionListAdapter suggestionListAdapter;
    private SuggestionSearch searchObject;
    private SuggestionListener suggestionListener;
    private List<SearchAlgoliaHit> suggestions;
    /**
     * Incremented by each query; a reply is acted on only while its captured id still equals this
     * value.
     */
    private int latestRequestId = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.suggestion_fragment_layout, container, false);

        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));

        return view;
    }

    public void search(SuggestionSearch searchSegment) {
        // A '#' anywhere wins over '@', and every occurrence of the chosen marker is removed:
        // "#run" is sent as "run", and "@#x" becomes a hashtag search for "@x". The passed segment
        // itself is changed and kept.
        if(searchSegment != null && searchSegment.getSearchString().indexOf("#") > -1) {
            isHashTagSearch = true;
            isMentionSearch = false;

            searchSegment.setSearchString(searchSegment.getSearchString().replace("#", ""));
            searchObject = searchSegment;
        } else if (searchSegment != null && searchSegment.getSearchString().indexOf("@") > -1) {
            isHashTagSearch = false;
            isMentionSearch = true;

            searchSegment.setSearchString(searchSegment.getSearchString().replace("@", ""));
            searchObject = searchSegment;
        }

        // If the new segment has neither marker, the flags and searchObject keep their earlier
        // values, so the previous search runs again; an empty string after stripping starts no
        // query.
        if (searchObject != null && searchObject.getSearchString().length() > 0) {
            if (isHashTagSearch) {
                getHashKeywords();
            } else if (isMentionSearch) {
                getMentionKeywords();
            }
        }
    }

    public void setSuggestionListener(SuggestionListener listener) {
        this.suggestionListener = listener;
    }

    /**
     * True only when the last accepted reply had at least one hit; a failure, or a fragment that
     * has not yet had a reply, gives false.
     */
    public Boolean hasSearchResults() {
        return suggestions != null && suggestions.size() > 0;
    }

    private void getHashKeywords() {
        // The id and segment are captured now because a later search call can replace searchObject
        // and raise latestRequestId before this reply arrives. Example: "ru" gets id 1 and "run"
        // gets id 2; if the "ru" reply lands last, 1 != 2 and it is dropped.
        final int requestId = ++latestRequestId;
        final SuggestionSearch requestSearch = searchObject;
        CMXClient.getSharedInstance(getContext()).getHashTagSearch(searchObject.getSearchString(), new CMXService.CallBack<SearchResults<SearchAlgoliaHit>>() {
            @Override
            public void success(SearchResults<SearchAlgoliaHit> data) {
                // Every reply to the latest search replaces the list and the adapter; older replies
                // are dropped. The listener is told only on
                // success, with the segment whose marker was removed.
                if (requestId != latestRequestId) {
                    return;
                }
                suggestions = data.getHits();
                setListViewData();

                if (suggestionListener != null) {
                    suggestionListener.searchCompleted(requestSearch);
                }
            }

            @Override
            public void failure(int statusCode, ResponseBody errorBody) {
                if (requestId != latestRequestId) {
                    return;
                }
                // When the latest query fails, the hits are cleared and an empty adapter is shown;
                // the listener is not told.
                suggestions = null;
                setListViewData();
            }
        });
    }

    private void getMentionKeywords() {
        // This uses the same counter as the hashtag query, so a late hashtag reply cannot
        // overwrite a newer mention search, and the reverse holds too.
        final int requestId = ++latestRequestId;
        final SuggestionSearch requestSearch = searchObject;
        CMXClient.getSharedInstance(getContext()).getMentionSearch(searchObject.getSearchString(), new CMXService.CallBack<SearchResults<SearchAlgoliaHit>>() {
            @Override
            public void success(SearchResults<SearchAlgoliaHit> data) {
                if (requestId != latestRequestId) {
                    return;
                }
                suggestions = data.getHits();
                setListViewData();

                if (suggestionListener != null) {
                    suggestionListener.searchCompleted(requestSearch);
                }
            }

            @Override
            public void failure(int statusCode, ResponseBody errorBody) {
                if (requestId != latestRequestId) {
                    return;
                }
                suggestions = null;
                setListViewData();
            }
        });
    }

    private void setListViewData() {
        // A new adapter is built on each accepted reply so that it gets the current hits and
        // search-kind flags; suggestions may be null here.
        suggestionListAdapter = new SuggestionListAdapter(baseActivity, suggestions, isMentionSearch, isHashTagSearch, itemClickListener);
        recyclerView.setAdapter(suggestionListAdapter);
    }

    private RecyclerItemClickListener itemClickListener = new RecyclerItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            // The bounds check also covers a click that arrives after a failure has set
            // suggestions to null.
            if(suggestions != null && position >= 0 && position < suggestions.size()) {
                SearchAlgoliaHit selectedSuggestion = suggestions.get(position);

                if(suggestionListener != null) {
                    if (isHashTagSearch) {
                        // The current searchObject is passed, which is the most recent segment and
                        // not necessarily the one this list came from if a newer query is still
                        // pending.
                        suggestionListener.suggestionSelected(String.format("#%s", selectedSuggestion.getName()), searchObject);
                    } else if (isMentionSearch) {
                        suggestionListener.suggestionSelected(String.format("@%s", selectedSuggestion.getUsername()), searchObject);
                    }
                }
            }
        }

        @Override
        public void onItemLongClick(View view, int position) {

        }
    };
}
