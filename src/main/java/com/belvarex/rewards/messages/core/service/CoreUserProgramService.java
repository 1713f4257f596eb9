/*
 * Declares a Retrofit GET for a user's program on a given date, with the date string placed in the
 * path, and emits it through an RxJava 1 Observable.
 */
package com.belvarex.rewards.messages.core.service;

import com.belvarex.rewards.messages.core.model.UserProgram;

import retrofit2.http.GET;
import retrofit2.http.Path;

import rx.Observable;

public interface CoreUserProgramService {
  @GET("/user-program/{uuid}/{date}")
  Observable<UserProgram> getUserProgram(@Path("uuid") String userId,
      @Path("date") String utcFormattedDate);
}
