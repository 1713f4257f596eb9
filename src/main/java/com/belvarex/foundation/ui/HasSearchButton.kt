package com.belvarex.foundation.ui

import android.content.Context
import android.view.View
import android.view.ViewGroup

/**
 * Search implementation for search button in an activity/fragments toolbar.
 */
interface HasSearchButton : HasSearch {
    /**
     * Provides a search button.
     *
     * @return The search button.
     */
    fun getSearchButton(context: Context, parent: ViewGroup): View
}
