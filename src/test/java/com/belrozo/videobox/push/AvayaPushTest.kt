/*
 * Sends telephony pushes to ZMFirebaseMessagingService as data messages under the avayaPush key,
 * then checks CmmAvayaNosManager's ringing calls and received pushes, the pending JobScheduler
 * jobs and the posted notifications. The helpers wrap each call event in the content and telephony
 * JSON the service parses, with a numeric time. Tests that need a live main board set one, and the
 * @After resets it to null, so a test that sets none runs with no main board.
 */
package com.belrozo.videobox.push

import android.app.NotificationManager
import android.app.job.JobScheduler
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.belrozo.videobox.PBXJobService
import com.belrozo.videobox.ZMFirebaseMessagingService
import com.belrozo.videobox.mainboard.IMainBoard
import com.belrozo.videobox.mainboard.ZmMainBoardMgr
import com.belrozo.videobox.sip.server.CmmAvayaNosManager
import com.google.firebase.messaging.RemoteMessage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Avaya phone pushes: their own group takes them, rings or queues the call, and cancels it. */
@RunWith(RobolectricTestRunner::class)
class AvayaPushTest {

    private val app: Context = ApplicationProvider.getApplicationContext()
    /**
     * A created service for each test instance, fed directly through onMessageReceived.
     */
    private val service = Robolectric.buildService(ZMFirebaseMessagingService::class.java).create().get()
    /**
     * Obtained through getInstance, so its ringing list and push list can hold entries from
     * earlier tests; the checks filter by session id or compare counts.
     */
    private val manager = CmmAvayaNosManager.getInstance()

    @After
    fun stopBoard() = ZmMainBoardMgr.setMainboard(null)

    /**
     * Every push carries the same message id, "a1".
     */
    private fun receive(vararg data: Pair<String, String>) =
        service.onMessageReceived(RemoteMessage.Builder("push@test").setMessageId("a1").setData(mapOf(*data)).build())

    private fun telephony(body: String) =
        """{"content":{"timeStamp":"2020-01-01T00:00:00.500Z","telephony":$body}}"""

    /**
     * The caller number is passed as given; the service derives the ringing call's from value from
     * it.
     */
    private fun incoming(sid: String, callId: String, caller: String) = receive(
        "avayaPush" to telephony(
            """{"incomingCall":{"globalSessionId":"$sid","callId":"$callId","callingName":"Ann","callingNumber":"$caller"}}"""
        ),
        "time" to "1000",
    )

    private fun cancel(callId: String) =
        receive("avayaPush" to telephony("""{"callCancelled":{"callId":"$callId"}}"""), "time" to "1000")

    private fun ringing(sid: String) = manager.ringingCalls.filter { it.sid == sid }

    private fun jobs() = app.getSystemService(JobScheduler::class.java).allPendingJobs

    /**
     * With no main board, job id 1 for PBXJobService is scheduled. The caller
     * "sip:+14085551234@pbx" rings as "4085551234", and no notification is posted.
     */
    @Test
    fun callInTheBackgroundWakesTheAppAndRingsButIsNoChatNotification() {
        incoming("s-bg", "c-bg", "sip:+14085551234@pbx")

        val job = jobs().single { it.id == 1 }
        assertEquals(PBXJobService::class.java.name, job.service.className)
        assertEquals("4085551234", ringing("s-bg").single().from)
        assertTrue(shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.isEmpty())
    }

    @Test
    fun cancelStopsARingingCallAndALatePushDoesNotRingAgain() {
        // A main board whose method returns true.
        ZmMainBoardMgr.setMainboard(IMainBoard { true })
        incoming("s-up", "c-up", "sip:5550100@pbx")
        assertEquals(1, ringing("s-up").size)

        // The cancel is matched by call id and removes the ringing call for session s-up; it also
        // leaves a job with id 2 pending.
        cancel("c-up")
        assertTrue(ringing("s-up").isEmpty())
        assertTrue(jobs().any { it.id == 2 })

        // The same incoming push sent again after the cancel does not ring.
        incoming("s-up", "c-up", "sip:5550100@pbx")
        assertTrue(ringing("s-up").isEmpty())
    }

    @Test
    fun malformedAvayaPushesAreDropped() {
        ZmMainBoardMgr.setMainboard(IMainBoard { true })
        // Counted first because the manager's list may already hold pushes from other tests.
        val before = manager.receivedPushes.size
        // Not a telephony push, a non-numeric time, and a caller that is no SIP address.
        receive("avayaPush" to "presence", "time" to "1")
        // The call lacks a caller name and number, and its time "soon" is not numeric.
        receive("avayaPush" to telephony("""{"incomingCall":{"globalSessionId":"s-x","callId":"c-x"}}"""), "time" to "soon")
        // The caller "5550100" has no "sip:" prefix.
        incoming("s-bad", "c-bad", "5550100")

        assertTrue(ringing("s-x").isEmpty())
        assertTrue(ringing("s-bad").isEmpty())
        // None of the three pushes is recorded.
        assertEquals(before, manager.receivedPushes.size)
    }
}
