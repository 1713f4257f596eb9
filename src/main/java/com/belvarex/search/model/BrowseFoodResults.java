/*
 * SearchResults container whose hits are BrowseFoodResult items, adding no members.
 */
package com.belvarex.search.model;

import com.belvarex.foundation.model.search.SearchResults;

public class BrowseFoodResults extends SearchResults<BrowseFoodResult> {
}
