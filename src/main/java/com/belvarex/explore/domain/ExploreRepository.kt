/*
 * Declares a suspending fetch of explore data, which may return null.
 */
package com.belvarex.explore.domain

import com.belvarex.explore.domain.model.ExploreData

interface ExploreRepository {
    suspend fun fetchExploreData(): ExploreData?
}
