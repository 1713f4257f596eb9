package com.belvarex.foundation.analytics.search;

import java.io.Serializable;

/*
 * Search Analytics Data the user passes to us for transformation and transmission.
 */
public class SearchAnalyticsHolder implements Serializable {
  /**
   * Search Details including context, term and list position.
   */
  public final SearchAnalytics searchAnalytics;

  /**
   * The position of the item in the Search Context and Search Term Results.
   */
  public final int searchPosition;

  /**
   * The position is kept apart from searchAnalytics. This lets one shared search record serve many
   * result rows.
   */
  public SearchAnalyticsHolder(SearchAnalytics searchAnalytics, int searchPosition) {
    this.searchAnalytics = searchAnalytics;
    this.searchPosition = searchPosition;
  }
}
