/*
 * Retrofit interface for journal weights: the current, the starting, and a series ending at a
 * given date.
 */
package com.belvarex.journey.core.service;

import com.belvarex.journey.core.model.CoreWeightItem;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface CoreWeightService {

    /**
     * A null date or units leaves that query parameter out.
     */
    @GET("/journal/UUID/weight/current")
    Call<CoreWeightItem> getUsersCurrentWeight(@Query("date") String date, @Query("units") String units);

    @GET("/journal/UUID/weight/start")
    Call<CoreWeightItem> getUsersStartWeight(@Query("units") String units);

    /**
     * Period and end date go into the path, while count and units go into the query string; a
     * Number count is written as its string form.
     */
    @GET("/journal/UUID/weight/{period}/{enddate}")
    Call<List<CoreWeightItem>> queryWeights(@Path("period") String period, @Path("enddate") String endDate, @Query("count") Number count, @Query("units") String units);
}
