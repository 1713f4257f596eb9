/*
 * Serves a project by slug as a flow that may emit a current cached copy, or a stale cached copy
 * followed by a fresh network copy. Cache entries are tied to the app session id. A matching entry
 * is emitted alone unless forceNetwork is set. Otherwise any old entry is emitted marked stale,
 * the service is called, the result is stored by add or edit, and the value re-read from the cache
 * is emitted. If that re-read finds nothing, the raw network response is emitted instead. The work
 * runs on the IO dispatcher.
 */
package com.belvarex.mole.api

import com.belvarex.analytics.ScreenName
import com.belvarex.appsession.AppSession
import com.belvarex.mole.MoleSlug
import com.belvarex.mole.api.model.MoleProjectResponse
import com.belvarex.mole.api.model.ProjectTab
import com.belvarex.mole.api.model.cache.CacheableMoleProjectResponse
import com.belvarex.mole.blocks.createBlockVersionHeader
import com.belvarex.mole.blocks.createDarcCanaryHeaders
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.flowOn
import timber.log.Timber

/**
 * Content Repository
 */
class MoleContentRepository(
    private val moleService: MoleService,
    private val moleCache: Cache<CacheableMoleProjectResponse>,
    private val sessionProvider: () -> AppSession,
): MoleRepository {
    private val blockVersionHeader by lazy { createBlockVersionHeader() }
    /**
     * Only the "override-collection-suffix" and "darc-canary" entries are read below, and each is
     * passed as null when missing or not of the expected type.
     */
    private val darcQaHeaders: Map<String, Any?> by lazy { createDarcCanaryHeaders() }
    override suspend fun getProject(slug: MoleSlug, forceNetwork: Boolean): Flow<MoleProjectResponse> = channelFlow {
        val sessionId = sessionProvider().id.toString()
        // An entry counts as current only when it was saved in this session and the caller did not
        // force the network; for example, an entry from an earlier session is emitted stale and
        // then refetched.
        moleCache.get(slug).let { cachedResponse ->
            if (cachedResponse?.sessionId == sessionId && !forceNetwork) {
                Timber.tagged("MoleNetworkRepository").d("Fetched from Cache")
                send(cachedResponse.projectResponse)
                return@channelFlow
            }

            //if there's cached data, send it first with the stale flag before fetching from network.
            cachedResponse?.projectResponse?.let{
                // This is sent before the network call so collectors can show old content at once;
                // if the service call throws, this stale copy is the only emission before the flow
                // fails.
                send(it.setStale())
            }

            val project = moleService.getProject(
                ScreenName(slug.toSanitizedScreenNameValue()).value,
                blockVersionHeader,
                darcQaHeaders["override-collection-suffix"] as? String,
                darcQaHeaders["darc-canary"] as? Boolean,
                slug.value
            )
            val newResponse = CacheableMoleProjectResponse(
                projectResponse = project,
                projectSlug = slug,
                sessionId = sessionId
            )
            // Add versus edit depends on whether any entry existed when it was read, even a stale
            // one or one from another session.
            cachedResponse.apply {
                if (cachedResponse == null) {
                    Timber.tagged("MoleNetworkRepository").d("Saved data ${newResponse.projectSlug} into cache")
                    moleCache.add(newResponse)
                } else {
                    Timber.tagged("MoleNetworkRepository").d("Edited data ${newResponse.projectSlug} inside cache")
                    moleCache.edit(slug, newResponse)
                }
            }
            // Re-reading emits what the cache actually holds; if the read returns null, the
            // network response is still sent so collectors get data.
            moleCache.get(slug)?.projectResponse?.also{
                send(it)
            }?: run{
                Timber.tagged("MoleNetworkRepository").e("Failed to save data ${project.projectName} into cache")
                send(project)
            }
        }
    }.flowOn(Dispatchers.IO)


    /**
     * Tabbed responses also flag each tab, so the stale state is seen at both levels; the when has
     * no else branch, so each new response subtype needs a case here.
     */
    private fun MoleProjectResponse.setStale(): MoleProjectResponse{
        return when(this){
            is MoleProjectResponse.Tabbed -> copy(isStale = true, tabs = tabs.map {
                it.copy(isStale = true)
            })
            is MoleProjectResponse.Flat -> copy(isStale = true)
            is MoleProjectResponse.SearchScreenResponse -> copy(isStale = true)
        }
    }
}
