/*
 * Carries the context, list position and search term for one search result, either given directly
 * or read from a SearchAnalyticsHolder.
 */
package com.belvarex.foundation.analytics.search;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/*
 * This is the details specific to the individual
 * search item passed to the API.
 */
public class SearchDetailAnalytics implements Serializable {
  @Expose
  public final SearchAnalytics.SearchContext context;

  @Expose
  public final int searchPosition;

  @Expose
  public final String searchTerm;

  public SearchDetailAnalytics(SearchAnalytics.SearchContext context, int searchPosition, String searchTerm) {
    this.context = context;
    this.searchPosition = searchPosition;
    this.searchTerm = searchTerm;
  }

  /**
   * Takes the context and the term from the holder's SearchAnalytics and the position from the
   * holder itself, so the term is always the full query.
   */
  public SearchDetailAnalytics(SearchAnalyticsHolder holder) {
    this(
        holder.searchAnalytics.context,
        holder.searchPosition,
        holder.searchAnalytics.fullQuery);
  }

  @Override
  public String toString() {
    // The position is turned into text first so that it fills the %s slot, e.g. context SEARCH,
    // position 3, term apple.
    return String.format("AnalyticsDetail: context: %s | searchPosition: %s | "
        + "searchTerm: %s ", context, String.valueOf(searchPosition), searchTerm);
  }
}
