/*
 * Narrows the generic search results to plain search hits and adds no members.
 */
package com.belvarex.activity.search.model;

import com.belvarex.foundation.model.search.SearchHit;
import com.belvarex.foundation.model.search.SearchResults;

public class SearchTopHits extends SearchResults<SearchHit> {
}
