/*
 * Loads search results and the search feature screen from MoleService, and caches the feature
 * response per slug together with the id of the session that fetched it. getSearchResult makes one
 * service call and turns any failure into null, except cancellation. getSearchFeature emits a
 * cached copy from the current session and stops; otherwise it may emit an older copy marked
 * stale, fetches from the network, then adds or edits the cache entry. It then emits whatever the
 * cache holds afterwards. Both calls send the same lazily built block version header.
 */
package com.belvarex.mole.search.data.repository

import com.belvarex.analytics.ScreenName
import com.belvarex.appsession.AppSession
import com.belvarex.mole.MoleSlug
import com.belvarex.mole.api.Cache
import com.belvarex.mole.api.MoleService
import com.belvarex.mole.api.model.MoleProjectResponse
import com.belvarex.mole.api.model.cache.CacheableMoleProjectResponse
import com.belvarex.mole.api.model.search.SearchResultsResponse
import com.belvarex.mole.blocks.createBlockVersionHeader
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.flowOn
import timber.log.Timber
import timber.log.d
import timber.log.e

class MoleSearchRepository(
    private val moleService: MoleService,
    private val moleCache: Cache<CacheableMoleProjectResponse>,
    private val sessionProvider: () -> AppSession
) : SearchRepository {

    /**
     * Built on first use and then reused by every service call of this instance.
     */
    private val blockVersionHeader: String by lazy {
        createBlockVersionHeader()
    }

    override suspend fun getSearchResult(
        slug: MoleSlug,
        query: String,
        page: Int,
        filters: Map<String, String>,
        forceNetwork: Boolean
    ): SearchResultsResponse? {
        return try {
            moleService.searchResults(ScreenName(slug.toSanitizedScreenNameValue()).value, blockVersionHeader, slug.value,
                query, page, filters)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Timber.tagged("MoleSearchRepository").e(e) { "failed to getSearchResult for $e" }
            null
        }
    }

    /**
     * The whole flow runs on Dispatchers.IO. Network errors thrown by the service are not caught
     * here, so they reach the collector.
     */
    override suspend fun getSearchFeature(slug: MoleSlug, forceNetwork: Boolean): Flow<MoleProjectResponse> = channelFlow<MoleProjectResponse> {
        val sessionId = sessionProvider().id.toString()
        val cached = moleCache.get(slug)
        // A hit needs a matching session id: an entry saved under an earlier session, or a forced
        // refresh, falls through to the network.
        if (cached != null && cached.sessionId == sessionId && !forceNetwork) {
            Timber.tagged(TAG).d { "Fetched from Cache" }

            send(cached.projectResponse)
            // Ends the flow after this single emission.
            return@channelFlow
        }
        // Emit the outdated cached copy first, marked as stale, while the network request runs
        if (cached != null && cached.projectResponse != null) {
            send(cached.projectResponse.setStale())
        }
        val response = moleService.getSearchFeature(ScreenName(slug.toSanitizedScreenNameValue()).value, blockVersionHeader, slug.value)

        val responseCache = CacheableMoleProjectResponse(
            projectResponse = response,
            projectSlug = slug,
            sessionId = sessionId
        )

        // add is used only when no entry existed; otherwise edit replaces the entry stored under
        // this slug.
        if (cached == null) {
            Timber.tagged(TAG).d { "Saved data ${responseCache.projectSlug} into cache" }
            moleCache.add(responseCache)
        } else {
            Timber.tagged(TAG).d { "Edited data ${responseCache.projectSlug} inside cache" }
            moleCache.edit(slug, responseCache)
        }
        // The entry is read back, so the collector gets what the cache now holds; if nothing was
        // stored, the raw network response is sent instead.
        val cachedResponse = moleCache.get(slug)?.projectResponse
        if (cachedResponse == null) {
            Timber.tagged(TAG).e { "Failed to save data ${response.projectName} into cache" }
            send(response)
        } else {
            send(cachedResponse)
        }
    }.flowOn(Dispatchers.IO)

    /**
     * For Tabbed responses every tab is flagged as well as the response itself.
     */
    private fun MoleProjectResponse.setStale(): MoleProjectResponse = when (this) {

        is MoleProjectResponse.Flat ->
            copy(isStale = true)
        is MoleProjectResponse.SearchScreenResponse ->
            copy(isStale = true)

        is MoleProjectResponse.Tabbed ->
            copy(tabs = tabs.map { it.copy(isStale = true) }, isStale = true)
    }

    companion object {
        private const val TAG = "MoleSearchRepository"
    }
}
