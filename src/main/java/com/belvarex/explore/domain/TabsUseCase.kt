/*
 * Declares a suspending load of explore data that may yield null.
 */
package com.belvarex.explore.domain

import com.belvarex.explore.domain.model.ExploreData

interface TabsUseCase {
    suspend fun loadExploreData(): ExploreData?
}
