/*
 * Search results whose hits keep the generic SearchHit type.
 */
package com.belvarex.activity.model;

import com.belvarex.foundation.model.search.SearchHit;
import com.belvarex.foundation.model.search.SearchResults;

public class SearchTopHits extends SearchResults<SearchHit> {
}
