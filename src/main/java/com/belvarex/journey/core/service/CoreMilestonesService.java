/*
 * Retrofit interface for healthy-eating milestone data, fetched either for a date range or by week
 * offset and count.
 */
package com.belvarex.journey.core.service;

import com.belvarex.journey.core.model.HealthyEatingNoCountDay;
import com.belvarex.journey.core.model.HealthyEatingTrackingDay;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface CoreMilestonesService {

    /**
     * Both dates are URL-encoded into the path as given, so the caller decides their format.
     */
    @GET("/milestones/users/UUID/healthy-eating/start/{start}/end/{end}")
    Call<List<HealthyEatingTrackingDay>> getHealthyEatingTracking(
            @Path("start") String startDate,
            @Path("end") String endDate);

    /**
     * Takes two integers in place of dates, both placed in the path: an offset from the current
     * week and how many weeks to return.
     */
    @GET("/milestones/users/UUID/healthy-eating/current-week-offset/{current-week-offset}/count/{count}")
    Call<List<HealthyEatingNoCountDay>> getHealthyEatingNoCount(
            @Path("current-week-offset") int currentWeekOffset,
            @Path("count") int weeksToGetCount);
}
