/*
 * Callback for a tap on a browse result, with the search type to open.
 */
package com.belvarex.food.browse.ui.activities;

import com.belvarex.food.browse.model.SearchType;
import com.belvarex.search.model.BrowseFoodResult;

public interface BrowseResultsItemListener {
    void onItemClicked(BrowseFoodResult item, SearchType searchType);
}
