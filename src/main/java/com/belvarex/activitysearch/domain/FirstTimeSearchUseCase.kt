package com.belvarex.activitysearch.domain

import com.belvarex.food.common.util.FirstTimeSearchHelper

/**
 * Delegates to the shared first-time search helper, which reads user preferences.
 */
class FirstTimeSearchUseCase(private val firstTimeSearchHelper: FirstTimeSearchHelper) {

    /**
     * Checks if this was the user's first activity search and returns true/false accordingly
     */
    fun checkFirstSearch() = firstTimeSearchHelper.isFirstTimeSearch()
}
