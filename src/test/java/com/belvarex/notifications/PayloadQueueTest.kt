/*
 * Checks PayloadQueueImpl over a database built by the in-app module's own providers: payloads put
 * for a context type come back from poll oldest first, each only once, and one context's polls
 * leave another context's payloads alone.
 */
package com.belvarex.notifications

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.belvarex.notifications.inapp.PayloadQueueImpl
import com.belvarex.notifications.inapp.di.InAppMessageModule
import com.belvarex.notifications.inapp.model.InAppMessage.ContextType
import com.belvarex.notifications.inapp.model.InAppMessage.MessageType
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.Instant
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The queue of in-app payloads waiting for their screen, in the app's own database. */
@RunWith(RobolectricTestRunner::class)
class PayloadQueueTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun eachScreenGetsItsPayloadsOldestFirstAndEachOnce() = runBlocking {
        // Built from the same provider functions the module uses, over the test application's SQL
        // driver, so the queue works against the app's real schema.
        val queries = InAppMessageModule.provideInAppMessageDatabase(InAppMessageModule.provideSqlDriver(app))
            .inAppMessageStorageQueries
        val queue = PayloadQueueImpl(queries)

        // The newer payload is put first, so getting the older one back first cannot come from
        // insertion order alone.
        queue.put(MessageType.SYNC_USER, ContextType.MY_DAY_FOOD, mapOf("n" to "newer"), Instant.parse("2026-12-13T10:00:05.250Z"))
        // A whole second: its ISO text is shorter ("...:05Z") and sorted after "...:05.250Z" as plain text.
        queue.put(MessageType.SYNC_USER, ContextType.MY_DAY_FOOD, mapOf("n" to "older"), Instant.parse("2026-12-13T10:00:05Z"))
        queue.put(MessageType.SYNC_USER, ContextType.MY_DAY_ACTIVITY, mapOf("n" to "activity"), Instant.parse("2026-12-13T09:00:00.500Z"))

        // Expects order by instant, the whole-second payload before the one a quarter second
        // later.
        assertEquals("older", queue.poll(ContextType.MY_DAY_FOOD)?.get("n"))
        assertEquals("newer", queue.poll(ContextType.MY_DAY_FOOD)?.get("n"))
        // A third poll finds nothing, so poll removes what it returns.
        assertNull(queue.poll(ContextType.MY_DAY_FOOD))
        // The activity payload is still there after the food context's polls.
        assertEquals("activity", queue.poll(ContextType.MY_DAY_ACTIVITY)?.get("n"))
    }
}
