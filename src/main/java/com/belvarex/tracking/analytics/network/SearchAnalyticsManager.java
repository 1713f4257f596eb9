/*
 * Forwards food search analytics payloads to the SearchAnalyticsService that was passed in at
 * construction, which is the only reference this class keeps.
 */
package com.belvarex.tracking.analytics.network;

import com.belvarex.tracking.analytics.models.FoodSearchAnalytics;

import okhttp3.ResponseBody;

import rx.Observable;

import timber.log.Timber;

/**
 * This class will be responsible for sending the Search analytics data.
 */

public class SearchAnalyticsManager {
  private SearchAnalyticsService searchAnalyticsService;

  public SearchAnalyticsManager(SearchAnalyticsService searchAnalyticsService) {
    this.searchAnalyticsService = searchAnalyticsService;
  }

  public Observable<ResponseBody> sendSearchAnalytics(FoodSearchAnalytics foodSearchAnalytics) {
    // The message is built from the payload's toString before the service is called, so a null
    // payload logs as "null" rather than failing here.
    Timber.d("foodSearchAnalytics: " + foodSearchAnalytics);
    return searchAnalyticsService
        .postSearchAnalytics(foodSearchAnalytics);
  }

}
