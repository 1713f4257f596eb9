/*
 * Tests one-entry caching at two levels. It covers the trends repository keeping its empty answer
 * after a failed refresh, and SuspendLruCache's rules for create, update, put and eviction,
 * counted through a creator-call counter. It also checks that the activity repository fetches
 * again, through stub services, when asked for a new start date.
 */
package com.belvarex.datamanager

import androidx.test.core.app.ApplicationProvider
import com.belvarex.datamanager.activity.model.DashboardMetric
import com.belvarex.datamanager.activity.model.HtsActivityMetrics
import com.belvarex.datamanager.activity.model.TrackedExerciseResponse
import com.belvarex.datamanager.activity.net.ActivityCmxService
import com.belvarex.datamanager.activity.net.ActivityRepository
import com.belvarex.datamanager.activity.net.ActivityService
import com.belvarex.datamanager.programtrends.model.ActivityPillarResponse
import com.belvarex.datamanager.programtrends.repository.ProgramTrendsRepository
import com.belvarex.foundation.BaseApplication
import com.belvarex.functional.SuspendLruCache
import com.belvarex.host.offMain
import java.util.Date
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The data manager's one-entry caches: what is fetched, kept, replaced and dropped. */
@RunWith(RobolectricTestRunner::class)
class DataManagerCacheTest {

    @Test
    fun failedTrendsRefreshLeavesTheEmptyAnswerCachedUntilCleared() = offMain(timeoutMs = 60_000) {
        val repository = ProgramTrendsRepository(ApplicationProvider.getApplicationContext<BaseApplication>())

        // The trends server is not reachable here: the refresh answers the empty response...
        val refreshed = repository.refreshActivityPillar(Date(0))
        // A failed refresh gives back this empty response rather than throwing.
        assertEquals(ActivityPillarResponse("", "", false, "", null), refreshed)
        // ...and later reads get it from the cache, for any date, without another call.
        assertEquals(refreshed, repository.getActivityPillar(Date()))
        // Clears the cache so later tests do not get the cached empty answer.
        repository.clearCache()
    }

    @Test
    fun cacheCreatesOnceReplacesOnUpdateAndRecreatesAfterEviction() = runBlocking {
        val cache = SuspendLruCache<Unit, String>(maxSize = 1)
        var calls = 0
        // Each creator run increments calls, so the number inside the value shows how many creator
        // runs there have been.
        suspend fun read() = cache.getOrCreate(Unit) { "value ${++calls}" }

        assertNull(cache.get(Unit))
        assertEquals("value 1", read())
        assertEquals("value 1", read())
        // update runs its block even though a value is already cached: it replaces value 1 with
        // value 2 and returns the new value.
        assertEquals("value 2", cache.update(Unit) { "value ${++calls}" })
        assertEquals("value 2", read())
        // getFlow emits the cached value, so its creator is not run.
        assertEquals("value 2", cache.getFlow(Unit) { "unused" }.first())

        cache.evictAll()
        assertNull(cache.get(Unit))
        // After evictAll, getOrCreate runs the creator again and calls becomes 3.
        assertEquals("value 3", read())

        // A put replaces the value and hands back the one it replaced.
        assertEquals("value 3", cache.put(Unit, "put"))
        assertEquals("put", read())
        // Three creator runs in all: the first read, the update, and the read after eviction. put
        // adds none.
        assertEquals(3, calls)
    }

    @Test
    fun oneEntryCacheKeepsOnlyTheLatestKey() = runBlocking {
        val cache = SuspendLruCache<String, Int>(maxSize = 1)
        cache.getOrCreate("a") { 1 }
        cache.getOrCreate("b") { 2 }
        // With maxSize 1, caching b evicts a.
        assertNull(cache.get("a"))
        assertEquals(2, cache.get("b"))
    }

    @Test
    fun dashboardDataOfAnotherStartDateIsFetchedForThatDate() = runBlocking {
        val asked = mutableListOf<String>()
        // The stub records each start date it is asked for and answers with the call count as the
        // weekly value, so the value shows which call produced the data.
        val service = object : ActivityService {
            override suspend fun getActivityDashboard(startDate: String): TrackedExerciseResponse {
                asked += startDate
                return TrackedExerciseResponse(HtsActivityMetrics(DashboardMetric(weeklyValue = asked.size), DashboardMetric(), DashboardMetric()), emptyList())
            }
        }
        val repository = ActivityRepository(service, object : ActivityCmxService {
            // Fails if called, since loading the dashboard must not touch the activity settings.
            override suspend fun getActivitySettings() = error("not asked")
        })

        assertEquals(1, repository.getActivityDashboardData("2024-01-01").first().metrics.minutes.weeklyValue)
        // The second date gives 2, so the repository fetched again instead of returning the first
        // date's data.
        assertEquals(2, repository.getActivityDashboardData("2024-01-08").first().metrics.minutes.weeklyValue)
        assertEquals(listOf("2024-01-01", "2024-01-08"), asked)
    }
}
