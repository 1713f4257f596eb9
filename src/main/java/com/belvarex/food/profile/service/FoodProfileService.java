/*
 * Retrofit API exposing one GET call that emits the member's profile through an RxJava Observable.
 */
package com.belvarex.food.profile.service;

import com.belvarex.food.profile.model.MemberProfile;

import retrofit2.http.GET;

import rx.Observable;

public interface FoodProfileService {
    @GET("/api/v2/cmx/members/~/profile")
    Observable<MemberProfile> getMemberProfile();
}
