/*
 * Keeps an in-memory queue of guidance collections fetched from the member guidance service,
 * refreshing it at most once per interval and shrinking it as guidances are completed. A refresh
 * stores the raw fetch for tutorial mapping, filters out unknown-slug guidances and, unless the
 * migration flag is on, coachmarks, then replaces the queue only if it changed. Completing a
 * guidance removes it from its collection; an emptied collection is reported to the backend, whose
 * answer becomes the new queue. Onboarding plugins get their tutorials rebuilt from fetched
 * collections, and each tutorial's skipped state is pushed along the plugins' nextTutorialId
 * chain.
 */
package com.belvarex.plugins_onboarding.data

import com.belvarex.foundation.auth.isEnabled
import com.belvarex.foundation.feature.FoundationFeature
import com.belvarex.plugins.Plugins
import com.belvarex.plugins_onboarding.OnboardingPlugin
import com.belvarex.tutorial.model.Guidance
import com.belvarex.tutorial.model.GuidanceCollection
import com.belvarex.tutorial.model.GuidanceSlug
import com.belvarex.tutorial.model.GuidanceType
import kotlin.time.ComparableTimeMark
import kotlin.time.TimeSource
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import timber.log.Timber
import timber.log.d
import timber.log.e

/**
 * A refreshIntervalSeconds of zero or less turns off throttling, so every refreshing call fetches
 * from the backend.
 */
class GuidanceQueueRepositoryImpl(
    private val memberGuidanceService: MemberGuidanceService,
    val refreshIntervalSeconds: Int = 3
) : GuidanceQueueRepository {
    /**
     * Set when a refresh starts and null until the first one, so the first refreshing call always
     * fetches; clear() leaves it as is.
     */
    private var refreshTimeMark: ComparableTimeMark? = null

    // Serializes queue refreshes and guidance completions.
    private val updateMutex = Mutex()

    // Collections still queued for the user: filtered from the last fetch and reduced as guidances are completed.
    private var currentCollections: List<GuidanceCollection> = emptyList()
    /**
     * Returns the cached queue only and never triggers a fetch.
     */
    override val allGuidanceCollections: List<GuidanceCollection>
        get() = currentCollections

    /**
     * Flattens every queued guidance into a set, so a guidance found in two collections counts
     * once.
     */
    private fun getGuidances() =
        currentCollections.flatMap { it.guidances }.toSet().also {
            Timber.tagged(TAG).d {
                "guidances contains :${it.joinToString { it.guidanceSlug.name }}}"
            }
        }

    // Unfiltered collections from the last backend fetch, used to map the onboarding tutorials.
    private var fetchedCollections: List<GuidanceCollection> = emptyList()

    /**
     * Every onboarding plugin gets a tutorial built from the unfiltered collection whose slug
     * matches its tutorialSlug, or its defaultTutorial when none matches.
     */
    private fun mapGuidancesToTutorials() {
        val onboardingPlugins = Plugins.withType(OnboardingPlugin::class.java)
        try {
            // 1. Update each tutorial from the fetched collection that belongs to it
            val fetched =
                onboardingPlugins.associateWith {
                    // With duplicate slugs, the first fetched collection wins.
                    fetchedCollections.firstOrNull { collection -> collection.slug == it.tutorialSlug }
                }
            fetched.forEach { (plugin, collection) ->
                plugin.tutorial = collection?.toTutorial(plugin.tutorial.tutorialId)
                    ?: plugin.defaultTutorial
            }
            // 2. Carry each tutorial's skipped state over to the tutorials that follow it
            for (player in fetched.keys) {
                // Example: A is skipped and points to B, which is not; B becomes skipped and the
                // walk goes on to B's successor. Had B already been skipped, the walk stops there.
                val skipped = player.tutorial.skipped
                var nextTutorialId: Int? = player.nextTutorialId
                // A null id counts as -1, so a null or negative id ends the chain.
                while ((nextTutorialId ?: -1) > -1) {
                    val nextPlayer =
                        onboardingPlugins.firstOrNull { plugin ->
                            plugin.tutorial.tutorialId == nextTutorialId
                        }
                    if (nextPlayer != null) {
                        val changed = nextPlayer.tutorial.skipped != skipped
                        nextPlayer.tutorial.skipped = skipped
                        // Each plugin's flag can change at most once per walk before an unchanged
                        // one stops it, so the loop ends even if the chain loops back on itself.
                        if (!changed) {
                            break
                        }
                        nextTutorialId = nextPlayer.nextTutorialId
                    } else {
                        // An id that no plugin holds also ends the chain.
                        nextTutorialId = null
                    }
                }
            }
        } catch (e: Throwable) {
            // Mapping failures are logged and swallowed so the refresh still returns guidances.
            Timber.tagged(TAG).e(e) { "" }
        }
    }

    /**
     * Fetches one collection by slug, rebuilds the matching plugin's tutorial and carries its
     * skipped state down its chain, returning the fetched collection either way.
     */
    override suspend fun getGuidanceCollection(
        slug: String,
        dispatcher: CoroutineDispatcher
    ): GuidanceCollection? {
        val onboardingPlugins = Plugins.withType(OnboardingPlugin::class.java)
        // This call sits outside the try, so its failures reach the caller; only tutorial updates
        // are caught below.
        val response = memberGuidanceService.getGuidanceCollection(slug)
        try {
            // 1. Update the tutorial this collection belongs to
            onboardingPlugins.firstOrNull {
                it.tutorialSlug == response.collection?.slug
            }?.apply {
                tutorial = response.collection?.toTutorial(tutorial.tutorialId) ?: defaultTutorial
                // Read after the tutorial is rebuilt, so the freshly fetched skipped state is what
                // propagates.
                val wasSkipped = tutorial.skipped
                // 2. Carry its skipped state over to the tutorials that follow it
                var nextTutorialId: Int? = this.nextTutorialId
                while ((nextTutorialId ?: -1) > -1) {
                    val nextPlayer =
                        onboardingPlugins.firstOrNull(predicate = {
                            it.tutorial.tutorialId == nextTutorialId
                        })
                    if (nextPlayer != null) {
                        val changed = nextPlayer.tutorial.skipped != wasSkipped
                        nextPlayer.tutorial.skipped = wasSkipped
                        if (!changed) {
                            break
                        }
                        nextTutorialId = nextPlayer.nextTutorialId
                    } else {
                        nextTutorialId = null
                    }
                }
            }
        } catch (e: Throwable) {
            Timber.tagged(TAG).e(e) { "Failed to fetch guidance collection for $slug" }
        }
        return response.collection
    }

    /**
     * The migration flag picks the V2 endpoint, and returned collections without guidances are
     * dropped; unlike a refresh, slugs and coachmarks are not filtered here.
     */
    suspend fun completeCollection(
        collectionId: String,
        fallbackCollections: List<GuidanceCollection>
    ): List<GuidanceCollection> {
        Timber.tagged(TAG).d { "Attempt to complete collection with ID: $collectionId" }
        return try {
            if (isEnabled(FoundationFeature.GUIDANCE_SERVICE_MIGRATION)) {
                memberGuidanceService.postGuidanceCollectionCompleteV2(collectionId)
            } else {
                memberGuidanceService.postGuidanceCollectionComplete(collectionId)
            }.collections.filter { it.guidances.isNotEmpty() }
        } catch (e: HttpException) {
            Timber.tagged(TAG).e(e) { "ERROR: Unable to get latest guidance collections." }
            // Only HttpException falls back: e.g. fallback [c1, c2] while completing c1 gives
            // [c2]. Other exceptions propagate.
            fallbackCollections.filter { it.id != collectionId }
        }
    }

    internal suspend fun getGuidanceAndMaybeRefreshQueue(
        dispatcher: CoroutineDispatcher
    ): Set<Guidance> {
        return withContext(dispatcher) {
            updateMutex.withLock {
                // inWholeSeconds truncates, so with the default of 3, 3.9 s elapsed reads as 3 and
                // is not greater than 3, so no refresh happens; 4 s triggers one.
                val lastRefreshElapsed = refreshTimeMark?.elapsedNow()?.inWholeSeconds
                if (lastRefreshElapsed == null ||
                    refreshIntervalSeconds <= 0 ||
                    lastRefreshElapsed > refreshIntervalSeconds
                ) {
                    // Marked before the network call, so a failed fetch still starts a new
                    // interval and its exception leaves the lock.
                    refreshTimeMark = TimeSource.Monotonic.markNow()
                    val sharedCollections = if (isEnabled(FoundationFeature.GUIDANCE_SERVICE_MIGRATION)) {
                        memberGuidanceService.getGuidanceCollectionsV2()
                    } else {
                        memberGuidanceService.getGuidanceCollections()
                    }.collections
                    // The unfiltered list is kept because tutorial mapping must see collections
                    // that filtering might drop.
                    this@GuidanceQueueRepositoryImpl.fetchedCollections = sharedCollections
                    Timber.tagged(TAG).d {"Fetched collections '${fetchedCollections.joinToString{it.slug.name }}' from the backend."}
                    //  We drop guidances with an unknown slug (and coachmarks unless the migration
                    //  is enabled), then collections left without guidances
                    val filteredCollections =
                        sharedCollections.map {
                            it.copy(guidances = it.guidances.filter { guidance ->
                                val isValidSlug = guidance.guidanceSlug != GuidanceSlug.UNKNOWN
                                val isAllowedCoachmark =
                                    guidance.type != GuidanceType.COACHMARK ||
                                    isEnabled(FoundationFeature.GUIDANCE_SERVICE_MIGRATION)
                                val shouldKeep = isValidSlug && isAllowedCoachmark
                                Timber.tagged(TAG).d { "Keeping guidance ${it.slug}/${guidance.guidanceSlug}: $shouldKeep, isValidSlug: $isValidSlug, isAllowedCoachmark:$isAllowedCoachmark" }
                                shouldKeep
                            })
                        }
                            .filter { it.guidances.isNotEmpty() }
                    // The queue and tutorials change only when the filtered list is not equal to
                    // the current one, so an unchanged fetch leaves them alone.
                    val newGuidances =
                        if (filteredCollections != currentCollections) {
                            Timber.tagged(TAG).d { "Updated currentCollections to filteredCollections: '${filteredCollections.joinToString{it.slug.name }}'"}
                            currentCollections = filteredCollections
                            if(isEnabled(FoundationFeature.GUIDANCE_SERVICE_MIGRATION)) {
                                // Sync the onboarding tutorials with the fetched collections
                                mapGuidancesToTutorials()
                            }
                            getGuidances()
                        } else {
                            getGuidances()
                        }
                    return@withContext newGuidances
                } else {
                    // Inside the interval, the cached queue is returned without contacting the
                    // backend.
                    Timber.tagged(TAG).d { "Timeout not reached, skipping updates to guidance service! $lastRefreshElapsed"}
                    return@withContext getGuidances()
                }
            }
        }
    }

    /**
     * Without refreshIfNeeded, the cached set is read without taking the mutex.
     */
    override suspend fun getGuidances(
        refreshIfNeeded: Boolean,
        dispatcher: CoroutineDispatcher
    ): Set<Guidance> = if (refreshIfNeeded) getGuidanceAndMaybeRefreshQueue(dispatcher) else getGuidances()

    /**
     * Runs under the same mutex as refresh, including the backend call for an emptied collection,
     * so refreshes wait for the completion to finish.
     */
    override suspend fun completeGuidance(guidance: Guidance, dispatcher: CoroutineDispatcher): Set<Guidance> {
        return withContext(dispatcher) {
            updateMutex.withLock {
                Timber.tagged(TAG).d {
                    "completeGuidance ${guidance.guidanceSlug} ${guidance.id}, all guidances: ${currentCollections.flatMap { it.guidances }.joinToString {
                        it.guidanceSlug.name
                    }}"
                }
                // Throws IllegalArgumentException for a guidance not in the queue, which also
                // ensures indexOfFirst below finds a collection (index ≥ 0).
                require(guidance in getGuidances()) {
                    "Guidance ${guidance.guidanceSlug} is not in the queue: ${getGuidances().joinToString { it.guidanceSlug.name }}"
                }
                val mutableCollections = currentCollections.toMutableList()
                val indexOfCollection =
                    mutableCollections.indexOfFirst { it.guidances.contains(guidance) }

                val collection = mutableCollections[indexOfCollection]
                // remove drops only the first equal guidance from this collection.
                val updatedCollection = collection.copy(guidances = collection.guidances.toMutableList().apply { remove(guidance) })

                currentCollections =
                    if (updatedCollection.guidances.isNotEmpty()) {
                        mutableCollections[indexOfCollection] = updatedCollection
                        mutableCollections
                    } else {
                        // The fallback list still holds the emptied collection, and
                        // completeCollection removes it by id when the backend call fails.
                        completeCollection(updatedCollection.id, mutableCollections)
                    }
                getGuidances()
            }
        }
    }

    /**
     * Only the queue is emptied; fetchedCollections and the time mark stay, so within the interval
     * later reads return an empty set.
     */
    override fun clear() {
        currentCollections = emptyList()
    }

    companion object {
        /**
         * Log tag is the class's simple name.
         */
        private val TAG: String = GuidanceQueueRepositoryImpl::class.java.simpleName
    }
}
