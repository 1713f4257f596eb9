/*
 * Runs food searches through the client with the food dashboard config, then turns off the
 * discover-zero-point-foods flag in the returned user data when the current region is Brazil. Both
 * search paths handle failure the same way. IO and HTTP errors are logged at debug level,
 * cancellation is rethrown, and anything else is logged at error level. Every other failure yields
 * an empty SegmentedSearchResult rather than an exception. getSegmentedSearchResult is the public
 * shortcut into getSearchResults, with no type and 12 hits per page.
 */
package com.belvarex.e2etrackingflow.domain.search

import android.util.Log
import androidx.annotation.VisibleForTesting
import com.belvarex.e2etrackingflow.data.filters.Filter
import com.belvarex.e2etrackingflow.experiment.ExperimentDSSearchImprovement
import com.belvarex.e2etrackingflow.feature.FoodFeature
import com.belvarex.foundation.auth.isEnabled
import com.belvarex.foundation.experiment.currentVariation
import com.belvarex.foundation.model.search.CmxConfig
import com.belvarex.networking.Region
import com.belvarex.search.model.SearchUserData
import com.belvarex.search.model.SegmentedSearchResult
import java.io.IOException
import java.util.concurrent.CancellationException
import retrofit2.HttpException
import timber.log.Timber

/**
 * SearchFoodsUseCase executes the search query and retrieves the results from the backend
 */
class SearchFoodsUseCase(private val client: FoodSearchClient, private val regionProvider: Region.Provider) {
    private val tag = SearchFoodsUseCase::class.java.simpleName

    /**
     * Both flags are read on every call, so a feature or experiment change applies from the next
     * search; tagFilters and numericFilters default to null and are forwarded to the client as
     * given.
     */
    @VisibleForTesting
    internal suspend fun getSearchResults(
            query: String,
            type: String?,
            page: Int,
            hitsPerPage: Int,
            filter: Filter,
            tagFilters: String? = null,
            numericFilters: String? = null
    ) = try {
        client.getSegmentedSearchResults(query, type, page,
                CmxConfig.FOOD_DASHBOARD,
                hitsPerPage = hitsPerPage,
                clickAnalyticsEnabled = true,
                filter = filter,
                isPassivePersonalizationEnabled = isPassivePersonalizationEnabled(),
                isDSSearchImprovementEnabled = isDSSearchImprovementEnabled(),
                tagFilters = tagFilters,
                numericFilters = numericFilters
        ).let {
            // In the case we're in Brazil, hide any/all ZeroPoint foods from returned search results
            it.copy(userData = hideZeroPointFoodsIfBrazil(it.userData))
        }
    } catch (e: Exception) {
        // The Exception clause also catches cancellation, so the CancellationException branch must
        // rethrow or a cancelled coroutine would quietly return an empty result instead of
        // stopping.
        when(e) {
            is IOException, is HttpException -> Timber.tagged(tag).let { tree ->
                if (tree.isLoggable(Log.DEBUG, null)) tree.rawLog(Log.DEBUG, null, e, "#Search Exception")
            }
            is CancellationException -> throw e
            else -> Timber.tagged(tag).let { tree ->
                if (tree.isLoggable(Log.ERROR, null)) tree.rawLog(Log.ERROR, null, e, "#Search Exception")
            }
        }
        // A failed search and a search with no hits look the same to callers: empty lists and a
        // default SearchUserData.
        SegmentedSearchResult(emptyList(), emptyList(), SearchUserData(), emptyList())
    }

    @VisibleForTesting
    suspend fun getSearchResultsWithSegmentedSearchPersonalization(
            query: String,
            page: Int,
            searchIndex: String,
            sourceTypes: List<String>? = null
    ) = try {
        // Page size is fixed at 12, matching getSegmentedSearchResult. The index and optional
        // source types come from the caller, and the feature and experiment flags are not passed
        // on this path.
        client.getSearchResultsWithSegmentedSearchPersonalization(
            query,
            page,
            hitsPerPage = 12,
            CmxConfig.FOOD_DASHBOARD,
            searchIndex = searchIndex,
            sourceTypes = sourceTypes
        ).let{
            it.copy(userData = hideZeroPointFoodsIfBrazil(it.userData))
        }
    } catch (e: Exception){
        when(e) {
            is IOException, is HttpException -> Timber.tagged(tag).let { tree ->
                if (tree.isLoggable(Log.DEBUG, null)) tree.rawLog(Log.DEBUG, null, e, "#Search Exception")
            }
            is CancellationException -> throw e
            else -> Timber.tagged(tag).let { tree ->
                if (tree.isLoggable(Log.ERROR, null)) tree.rawLog(Log.ERROR, null, e, "#Search Exception")
            }
        }
        SegmentedSearchResult(emptyList(), emptyList(), SearchUserData(), emptyList())
    }

    suspend fun getSegmentedSearchResult(
            query: String,
            page: Int,
            filter: Filter = Filter()
    ) = getSearchResults(query, type = null, page, 12, filter)

    /**
     * Returns true if the passive personalization feature is enabled
     */
    private fun isPassivePersonalizationEnabled() : Boolean {
        return FoodFeature.PASSIVE_PERSONALIZATION_SEARCH.isEnabled()
    }

    /**
     * Returns true if the DS search improvement experiment variation uses the new index
     */
    private fun isDSSearchImprovementEnabled() : Boolean {
        // Only a variation value of "true", in any letter case, enables it; any other value gives
        // false.
        return ExperimentDSSearchImprovement.DSSearchImprovement.currentVariation["useNewIndex"].toBoolean()
    }

    private fun hideZeroPointFoodsIfBrazil(userData: SearchUserData?): SearchUserData? {
        // User data is copied only when the flag is already true; null data or a false flag is
        // returned untouched. Example: a true flag becomes false in Brazil and stays true in any
        // other region.
        return if (userData?.showDiscoverZeroPointFoods == true) {
            // In the case we're in Brazil, hide any/all ZeroPoint foods from returned search results
            userData.copy(showDiscoverZeroPointFoods = (regionProvider.currentRegion != Region.BRAZIL))
        } else {
            userData
        }
    }
}
