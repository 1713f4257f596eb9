/*
 * Loads activity recents from the health tracking service and runs activity searches through
 * SearchApi. Recents are requested for today's date and mapped to exercises. Any exception gives
 * an empty result. The public search call adds the default attribute set. The private overload
 * builds the query with the user's program plan and sends it with the fixed V6 version.
 */
package com.belvarex.activitysearch.network

import com.belvarex.activity.common.helper.TimeFormatHelper
import com.belvarex.activity.common.model.HtsExercise
import com.belvarex.activity.healthtrackingservice.HealthTrackingService
import com.belvarex.activitysearch.models.UnifiedRecentResults
import com.belvarex.activitysearch.models.UnifiedSegmentedSearchResults
import com.belvarex.food.common.toStringProgramPlan
import com.belvarex.foundation.auth.manager.UserPreferencesManager
import com.belvarex.foundation.auth.manager.getGlobalProgramPlan
import com.belvarex.foundation.ui.util.SearchUtil
import com.belvarex.foundation.model.search.CmxConfig
import com.belvarex.search.util.FoodSegmentedSearchQuery
import java.util.Calendar

class SearchClient(
    private val searchApi: SearchApi,
    private val healthTrackingService: HealthTrackingService,
    private val userPreferencesManager: UserPreferencesManager,
    private val timeFormatHelper: TimeFormatHelper
) {

    suspend fun getUnifiedRecentsList(): UnifiedRecentResults {
        return try {
            val date = Calendar.getInstance().time
            // The current time is turned into a day string by the helper, so recents are fetched
            // for today only.
            val dateString = timeFormatHelper.getSimpleDayString(date)
            val unifiedRecentsList = healthTrackingService.getRecents(dateString)

            unifiedRecentsList.toUnifiedRecentResults()
        } catch (e: Exception) {
            // Any failure from formatting, the service or mapping is swallowed here and yields an
            // empty recents result.
            UnifiedRecentResults()
        }
    }

    /**
     * Each HtsExercise is converted with toExercise, keeping the service's order.
     */
    private fun List<HtsExercise>.toUnifiedRecentResults() =
        UnifiedRecentResults(this.map { activityItem -> activityItem.toExercise() })


    suspend fun getUnifiedSegmentedSearchResults(
        query: String,
        page: Long,
        cmxConfig: CmxConfig,
        facets: String?,
    ): UnifiedSegmentedSearchResults {
        // Callers cannot choose fields; the attribute set always comes from
        // UnifiedSegmentedSearchResults.attributesToRetrieve.
        return getUnifiedSegmentedSearchResults(
            query,
            page,
            cmxConfig,
            UnifiedSegmentedSearchResults.attributesToRetrieve,
            facets
        )
    }

    private suspend fun getUnifiedSegmentedSearchResults(
        searchTerm: String,
        page: Long,
        cmxConfig: CmxConfig,
        attributesToRetrieve: Set<String>,
        facets: String?,
    ): UnifiedSegmentedSearchResults {
        // When no plan is stored, this is null and programPlan is sent as null.
        val globalProgramPlan = userPreferencesManager.getGlobalProgramPlan()
        val apiVersion = SearchApi.ApiVersion.V6

        // The third positional argument (the page) is passed as null. The segment is always "activities",
        // whatever facets the caller passes.
        val query = FoodSegmentedSearchQuery(
            query = searchTerm,
            hitsPerPage = 30,
            null,
            attributes = SearchUtil.getAttributesToRetrieve(attributesToRetrieve),
            analyticsTags = SearchUtil.getAnalyticsTag(cmxConfig),
            segmentType = "activities",
            programPlan = globalProgramPlan?.toStringProgramPlan(),
            cmxConfig = cmxConfig.takeIf { it.value != null }
        )

        // The page number is copied into the query only for V7. With the V6 value chosen above,
        // the query keeps the null page it was built with.
        if (apiVersion == SearchApi.ApiVersion.V7) {
            query.page = page.toInt()
        }

        // The query object is flattened into string pairs and sent as the @QueryMap of the
        // request.
        return searchApi.getSegmentedSearchResults(apiVersion, query.toQueryMap())
    }
}
