/*
 * Declares for Retrofit the single GET request that returns the member's onboarding tutorials as
 * an Observable.
 */
package com.belvarex.assessment.api;

import com.belvarex.assessment.model.onboarding.OnboardingTutorials;

import retrofit2.http.GET;

import rx.Observable;

public interface OnboardingService {

  @GET("/api/v1/onboarding/members/~/tutorials/")
  Observable<OnboardingTutorials> getAllTutorials();
}
