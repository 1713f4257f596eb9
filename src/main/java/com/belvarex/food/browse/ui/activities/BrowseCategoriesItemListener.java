/*
 * Callback for a tap on one browse category row.
 */
package com.belvarex.food.browse.ui.activities;

import com.belvarex.food.browse.model.BrowseItem;

public interface BrowseCategoriesItemListener {
    void onItemClicked(BrowseItem browseItem);
}
