/*
 * Declares the guidance store callers use to load the current set of guidances, mark one complete
 * and look up a collection by slug. Each suspend method takes a dispatcher that defaults to
 * Dispatchers.IO.
 */
package com.belvarex.plugins_onboarding.data

import com.belvarex.tutorial.model.Guidance
import com.belvarex.tutorial.model.GuidanceCollection
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

interface GuidanceQueueRepository {
    fun clear()
    suspend fun getGuidances(refreshIfNeeded: Boolean = true, dispatcher: CoroutineDispatcher = Dispatchers.IO): Set<Guidance>
    suspend fun completeGuidance(guidance: Guidance, dispatcher: CoroutineDispatcher = Dispatchers.IO): Set<Guidance>
    suspend fun getGuidanceCollection(slug: String, dispatcher: CoroutineDispatcher = Dispatchers.IO): GuidanceCollection?
    val allGuidanceCollections: List<GuidanceCollection>
}
