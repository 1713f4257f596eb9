/*
 * Maps each SavedActivity search tab to its analytics SavedTab, with POST becoming POSTS; the when
 * must cover every tab, so adding a tab fails compilation until it is mapped here.
 */
package com.belvarex.mobile.ui.activity

import com.belvarex.saved.SavedTab

internal fun SavedActivity.SearchTab.toAnalyticsTab(): SavedTab =
    when (this) {
        SavedActivity.SearchTab.FOODS -> SavedTab.FOODS
        SavedActivity.SearchTab.ACTIVITIES -> SavedTab.ACTIVITIES
        SavedActivity.SearchTab.POST -> SavedTab.POSTS
    }
