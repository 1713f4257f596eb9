/*
 * Declares two Retrofit GET endpoints for activity search. Each method returns an unexecuted Call,
 * and every argument is sent as the named query parameter. The generic endpoint returns paged
 * SearchResults; the segmented endpoint returns a SearchExerciseSegmented.
 */
package com.belvarex.activity.search.network;

import com.belvarex.activity.search.model.SearchExerciseSegmented;
import com.belvarex.foundation.model.search.SearchResults;
import com.belvarex.activity.search.model.SearchExercise;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface SearchActivityService {

    /**
     * cmxIndex names the index to search; SearchActivityClient passes "ACTIVITY".
     */
    @GET("/api/v3/search/generic") Call<SearchResults<SearchExercise>> getGenericResultsByPage(
            @Query("query") String query,
            @Query("attributesToRetrieve") String attributesToRetrieve,
            @Query("page") long page, @Query("cmxIndex") String cmxIndex);

    /**
     * hitsPerPage is a boxed Integer, so a null value leaves that parameter out of the request,
     * since Retrofit skips null query values.
     */
    @GET("/api/v4/search/segmented") Call<SearchExerciseSegmented> getSegmentedResults(
            @Query("query") String query,
            @Query("segmentType") String segmentType,
            @Query("hitsPerPage") Integer hitsPerPage,
            @Query("page") long page,
            @Query("analyticsTags") String analyticsTags,
            @Query("attributesToRetrieve") String attributesToRetrieve);
}
