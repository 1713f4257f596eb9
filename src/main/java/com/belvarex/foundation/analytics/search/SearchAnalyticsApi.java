/*
 * Declares the Retrofit POST that sends a SearchAnalytics object as the JSON request body.
 */
package com.belvarex.foundation.analytics.search;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

/*
 * API that handles networking communication.
 */
public interface SearchAnalyticsApi {

  @POST("/api/v2/cmx/members/~/search-analytics")
  Observable<Void> postSearchAnalytics(@Body SearchAnalytics searchAnalytics);
}
