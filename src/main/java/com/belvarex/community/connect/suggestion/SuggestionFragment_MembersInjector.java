/*
 * Sets the SearchClient field of an existing SuggestionFragment by direct assignment, replacing
 * any earlier value.
 */
package com.belvarex.community.connect.suggestion;

import com.belvarex.community.connect.suggestion.network.SearchClient;

public final class SuggestionFragment_MembersInjector {
  public static void injectSearchClient(SuggestionFragment instance, SearchClient searchClient) {
    instance.searchClient = searchClient;
  }
}
