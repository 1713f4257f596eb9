/*
 * Tests GuidanceQueueRepositoryImpl against an in-memory MemberGuidanceService that serves a
 * mutable list of collections, counts fetches and records completed collection ids, and can be
 * made to fail completion with HTTP 503. One test checks that a refresh keeps only the known
 * banner and that a second call within the 60-second interval does not fetch again. The other
 * completes guidance one at a time. A collection must be completed on the server only once its
 * last guidance is done, and must leave the local queue even when the server refuses.
 */
package com.belvarex.plugins_onboarding

import com.belvarex.host.AppHost
import com.belvarex.plugins_onboarding.data.GuidanceQueueRepositoryImpl
import com.belvarex.plugins_onboarding.data.MemberGuidanceService
import com.belvarex.tutorial.model.Guidance
import com.belvarex.tutorial.model.GuidanceCollection
import com.belvarex.tutorial.model.GuidanceCollectionResponse
import com.belvarex.tutorial.model.GuidanceCollectionSlug
import com.belvarex.tutorial.model.GuidanceSlug
import com.belvarex.tutorial.model.GuidanceText
import com.belvarex.tutorial.model.GuidanceType
import com.belvarex.tutorial.model.SingleGuidanceCollectionResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.HttpException
import retrofit2.Response

/** The guidance queue the onboarding plugins and banners read: what a refresh keeps, and completing. */
@RunWith(RobolectricTestRunner::class)
class GuidanceQueueTest {

    /**
     * The type defaults to BANNER; only the coachmark passes another type, and all share the same
     * title and body text.
     */
    private fun guidance(id: String, slug: GuidanceSlug, type: GuidanceType = GuidanceType.BANNER) =
        Guidance(id, slug, type, GuidanceText("t"), GuidanceText("b"))

    private val banner = guidance("1", GuidanceSlug.MENOPAUSE_BANNER)
    private val tip = guidance("2", GuidanceSlug.MENOPAUSE_PRO_TIP_BANNER)
    private val coachmark = guidance("3", GuidanceSlug.ZPF_TOOL, GuidanceType.COACHMARK)
    /**
     * With the UNKNOWN slug, this guidance is expected to be filtered out of the returned set
     * while its neighbour in collection a stays.
     */
    private val unknown = guidance("4", GuidanceSlug.UNKNOWN)

    /** The member's queue on the server: v1 endpoints (the migration flag is off). */
    private inner class Server(var collections: List<GuidanceCollection>) : MemberGuidanceService {
        // Counts only getGuidanceCollections calls; this is how the refresh test sees whether the
        // interval held back a second fetch.
        var fetches = 0
        val completed = mutableListOf<String>()
        var refuseCompletion = false

        override suspend fun getGuidanceCollections() =
            GuidanceCollectionResponse("ok", collections).also { fetches++ }

        // Matches the requested slug against the enum name of each collection's slug; a miss gives
        // a response holding null.
        override suspend fun getGuidanceCollection(slug: String) =
            SingleGuidanceCollectionResponse("ok", collections.firstOrNull { it.slug.name == slug })

        override suspend fun postGuidanceCollectionComplete(collectionId: String): GuidanceCollectionResponse {
            // The throw comes before any bookkeeping, so a refused completion leaves completed and
            // collections unchanged.
            if (refuseCompletion) throw HttpException(Response.error<Any>(503, "".toResponseBody()))
            completed += collectionId
            // The completed collection is dropped, so later fetches and this response no longer
            // include it.
            collections = collections.filter { it.id != collectionId }
            return GuidanceCollectionResponse("ok", collections)
        }

        // Both v2 calls throw, so a test fails if the repository asks for a v2 endpoint.
        override suspend fun getGuidanceCollectionsV2() = error("v2 asked while the migration flag is off")

        override suspend fun postGuidanceCollectionCompleteV2(collectionId: String) =
            error("v2 asked while the migration flag is off")
    }

    @Test
    fun aRefreshKeepsKnownBannersAndAsksTheServerOncePerInterval() = runBlocking {
        AppHost().launch()
        val server = Server(
            listOf(
                GuidanceCollection("a", GuidanceCollectionSlug.MENOPAUSE_BANNER, listOf(banner, unknown)),
                GuidanceCollection("b", GuidanceCollectionSlug.ZPF_TOOL, listOf(coachmark)),
            )
        )
        // Sixty seconds is long enough that the second call in this test falls within the
        // interval.
        val queue = GuidanceQueueRepositoryImpl(server, refreshIntervalSeconds = 60)

        // Dispatchers.Unconfined runs the repository's work in the calling coroutine, so the
        // result is ready on return; of the three guidances only the banner comes back.
        assertEquals(setOf(banner), queue.getGuidances(true, Dispatchers.Unconfined))
        // Collection b, holding only the coachmark, is absent, so a collection left with nothing
        // kept is dropped locally.
        assertEquals(listOf("a"), queue.allGuidanceCollections.map { it.id })

        queue.getGuidances(true, Dispatchers.Unconfined)
        assertEquals("within the interval the queue is not fetched again", 1, server.fetches)
    }

    @Test
    fun completingTheLastGuidanceOfACollectionCompletesItOnTheServer() = runBlocking {
        AppHost().launch()
        val server = Server(
            listOf(
                GuidanceCollection("a", GuidanceCollectionSlug.MENOPAUSE_BANNER, listOf(banner, tip)),
                GuidanceCollection("b", GuidanceCollectionSlug.MENOPAUSE_GROUP_BANNER, listOf(guidance("5", GuidanceSlug.MENOPAUSE_GROUP_BANNER))),
            )
        )
        val queue = GuidanceQueueRepositoryImpl(server, refreshIntervalSeconds = 60)
        queue.getGuidances(true, Dispatchers.Unconfined)

        // Collection a still holds tip, so nothing is completed on the server and both collections
        // remain.
        queue.completeGuidance(banner, Dispatchers.Unconfined)
        assertEquals(emptyList<String>(), server.completed)
        assertEquals(listOf("a", "b"), queue.allGuidanceCollections.map { it.id })

        // tip was the last guidance of a, so a is completed on the server and removed locally,
        // leaving b.
        queue.completeGuidance(tip, Dispatchers.Unconfined)
        assertEquals(listOf("a"), server.completed)
        assertEquals(listOf("b"), queue.allGuidanceCollections.map { it.id })

        // The server refuses: the collection leaves the local queue all the same.
        server.refuseCompletion = true
        // completeGuidance must not let the 503 escape here; an exception would fail the test
        // before the assertion below.
        queue.completeGuidance(queue.allGuidanceCollections.single().guidances.single(), Dispatchers.Unconfined)
        assertEquals(emptyList<String>(), queue.allGuidanceCollections.map { it.id })
    }
}
