/*
 * Search provider that supplies a BaseActivity subclass to use for search, plus its SearchType.
 */
package com.belvarex.foundation.ui

import com.belvarex.foundation.model.search.SearchType
import com.belvarex.foundation.ui.activity.BaseActivity

interface HasSearchActivity : HasSearchBase {
    fun getSearchActivity(): Class<out BaseActivity>

    // Provides the SearchType.
    val searchType: SearchType
}
