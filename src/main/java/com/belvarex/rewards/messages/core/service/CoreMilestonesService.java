/*
 * Declares a Retrofit GET that fetches a user's healthy-eating tracking days between the start and
 * end values placed in the path, and emits them as one list through an RxJava 1 Observable.
 */
package com.belvarex.rewards.messages.core.service;

import com.belvarex.rewards.messages.core.model.HealthyEatingTrackingDay;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Path;

import rx.Observable;

public interface CoreMilestonesService {
  @GET("/milestones/users/{uuid}/healthy-eating/start/{start}/end/{end}")
  Observable<List<HealthyEatingTrackingDay>> getHealthyEatingTracking(@Path("uuid") String userId,
      @Path("start") String start, @Path("end") String end);
}
