package com.belvarex.activity.search.network;

import com.belvarex.activity.search.model.SearchExerciseSegmented;
import com.belvarex.activity.search.model.SearchExercises;
import com.belvarex.foundation.model.search.CmxConfig;
import com.belvarex.foundation.ui.util.SearchUtil;

import java.io.IOException;

import retrofit2.Call;

import timber.log.Timber;

public class SearchActivityClient {

    private SearchActivityService searchService;

    public SearchActivityClient(SearchActivityService searchService) {
        this.searchService = searchService;
    }

    /**
     * Returns null when the request throws an IOException.
     */
    public SearchExercises getActivitySearchResults(String query, long nextPageNumber) {
        Call<SearchExercises> searchCall = searchService
                .getGenericResultsByPage(query, getSearchAttributes(), nextPageNumber, "ACTIVITY");

        SearchExercises searchExercises = null;
        try {
            searchExercises = searchCall.execute().body();
            // The hit count is reset to the size of this page's hits, not a total from the server.
            searchExercises.setNbHits(searchExercises.getHits().size());
            searchExercises.setQuery(query);
        } catch (IOException e) {
            Timber.e(e, "Search Exception");
        }

        return searchExercises;
    }


    /**
     * Requests 10 hits per page with an empty segment type; returns null on an IOException.
     */
    public SearchExercises getSegmentedResults(String query, long nextPageNumber, CmxConfig cmxConfig) {

        Call<SearchExerciseSegmented> searchCall = searchService
                .getSegmentedResults(query, "", 10, nextPageNumber, SearchUtil.getAnalyticsTag(cmxConfig),
                        SearchUtil.getAttributesToRetrieve(SearchExercises.Companion.getAttributesToRetrieve()));

        SearchExercises searchExercisesSegmented = null;
        try {
            SearchExerciseSegmented search = searchCall.execute().body();
            // Only the activities segment of the response is mapped into the result.
            searchExercisesSegmented = SegmentedSearchHelper.Companion.mapToSearchExercises(search.getActivities(), query, nextPageNumber);
        } catch (IOException e) {
            Timber.e(e, "#Search Exception");
        }

        return searchExercisesSegmented;
    }

    private String getSearchAttributes() {
        return SearchUtil.getAttributesToRetrieve(SearchExercises.Companion.getAttributesToRetrieve());
    }
}
