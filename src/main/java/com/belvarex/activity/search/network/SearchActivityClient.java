/*
 * Runs activity searches against the service interface and returns the responses as SearchResults
 * of SearchExercise. getActivitySearchResults uses the generic paged endpoint with the fixed index
 * name "ACTIVITY". getSegmentedResults asks for ten hits per page and maps the activities segment
 * through SegmentedSearchHelper. Both call execute(), which blocks the calling thread until the
 * response arrives. Both return null when the response body is null or an IOException is thrown
 * and logged.
 */
package com.belvarex.activity.search.network;

import com.belvarex.activity.search.model.SearchExerciseSegmented;
import com.belvarex.activity.search.model.SearchExercise;
import com.belvarex.activity.search.model.SearchExercisesAttributes;
import com.belvarex.foundation.model.search.CmxConfig;
import com.belvarex.foundation.model.search.SearchResults;
import com.belvarex.foundation.ui.util.SearchUtil;

import java.io.IOException;

import retrofit2.Call;

import timber.log.Timber;

public class SearchActivityClient {

    private SearchActivityService searchService;

    public SearchActivityClient(SearchActivityService searchService) {
        this.searchService = searchService;
    }

    public SearchResults<SearchExercise> getActivitySearchResults(String query, long nextPageNumber) {
        Call<SearchResults<SearchExercise>> searchCall = searchService
                .getGenericResultsByPage(query, getSearchAttributes(), nextPageNumber, "ACTIVITY");

        SearchResults<SearchExercise> searchExercises = null;
        try {
            // The body is null for an empty or unsuccessful response, and the method then returns
            // null at once.
            SearchResults<SearchExercise> body = searchCall.execute().body();
            if (body == null) {
                return null;
            }
            // The hit-count argument is the size of this page's hit list and the query argument is
            // the caller's query; every other argument is copied from the response body.
            searchExercises = body.copy(body.getHits(), body.getHitsPerPage(), body.getPage(), body.getOffset(),
                    body.getHits().size(), body.getNbPages(), query, body.getAnalytics(), body.getMemberOffset(),
                    body.getRecentTrackedFoods(), body.getLimit());
        } catch (IOException e) {
            // Only IOException is caught; it is logged and the method returns null. Other
            // exceptions reach the caller.
            Timber.e(e, "Search Exception");
        }

        return searchExercises;
    }


    public SearchResults<SearchExercise> getSegmentedResults(String query, long nextPageNumber, CmxConfig cmxConfig) {

        // Sends an empty segment type and a page size of 10, with the analytics tag derived from
        // cmxConfig and the same attribute list that getSearchAttributes builds.
        Call<SearchExerciseSegmented> searchCall = searchService
                .getSegmentedResults(query, "", 10, nextPageNumber, SearchUtil.getAnalyticsTag(cmxConfig),
                        SearchUtil.getAttributesToRetrieve(SearchExercisesAttributes.INSTANCE.getAttributesToRetrieve()));

        SearchResults<SearchExercise> searchExercisesSegmented = null;
        try {
            SearchExerciseSegmented search = searchCall.execute().body();
            if (search == null) {
                return null;
            }
            // Only the activities segment of the response is kept; the helper receives the query
            // and page number to build the result.
            searchExercisesSegmented = SegmentedSearchHelper.Companion.mapToSearchExercises(search.getActivities(), query, nextPageNumber);
        } catch (IOException e) {
            Timber.e(e, "#Search Exception");
        }

        return searchExercisesSegmented;
    }

    private String getSearchAttributes() {
        return SearchUtil.getAttributesToRetrieve(SearchExercisesAttributes.INSTANCE.getAttributesToRetrieve());
    }
}
