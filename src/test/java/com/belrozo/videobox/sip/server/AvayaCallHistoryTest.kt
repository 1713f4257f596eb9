/*
 * Feeds call-history refreshes in as native code would, by reflectively calling the listener UI's
 * entry point with protobuf bytes built here, and watches a listener registered on the shared
 * listener UI. The listener records each refresh's ids as they arrive and counts update notices
 * separately, so the tests can tell the immediate hand-off apart from the service helper's delayed
 * save. Time moves only when the test advances Robolectric's paused main looper, so the delay can
 * be checked to the millisecond.
 */
package com.belrozo.videobox.sip.server

import android.os.Looper
import com.belrozo.videobox.ptapp.PhoneProtos
import com.belrozo.videobox.ptapp.ZmPTApp
import com.google.protobuf.CodedOutputStream
import java.io.ByteArrayOutputStream
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The Avaya call history that the native side refreshes: each refresh reaches the web service's listeners; the
 * Avaya service helper saves only the last refresh of a second and then tells the listeners once.
 */
@RunWith(RobolectricTestRunner::class)
class AvayaCallHistoryTest {

    /**
     * A process-wide instance that outlives each test, which is why the listener is removed after
     * every test.
     */
    private val webService = IAvayaWebServiceListenerUI.instance
    /**
     * One entry per refresh, holding that refresh's ids in message order.
     */
    private val refreshed = mutableListOf<List<String>>()
    private var updates = 0
    private val listener = object : IAvayaWebServiceListenerUI.IAvayaWebServiceListener {
        override fun onRefreshCallHistory(historyList: List<PhoneProtos.CallHistoryProto>) {
            refreshed += historyList.map { it.id }
        }

        override fun onCallHistoryUpdated() {
            updates++
        }
    }

    @Before
    fun listen() {
        // Called only to create the service helper before any refresh arrives; its result is not
        // used.
        CmmAvayaServiceHelper.getInstance()
        webService.addListener(listener)
    }

    @After
    fun stopListening() = webService.removeListener(listener)

    /** The native side's call of the listener UI's entry point. */
    private fun nativeRefresh(data: ByteArray) {
        // Looked up by exact name and byte-array parameter and made accessible, so the test
        // reaches the same entry point native code calls.
        IAvayaWebServiceListenerUI::class.java.getDeclaredMethod("OnRefreshCallHistory", ByteArray::class.java)
            .apply { isAccessible = true }
            .invoke(webService, data)
    }

    /** A CallHistoryList message: each entry a CallHistoryProto with its id. */
    private fun historyList(vararg ids: String): ByteArray {
        // Each id becomes a nested message with the string in field 1, written as a repeated
        // length-delimited field 1 of the outer list, so ids h-2 and h-3 give two entries in that
        // order.
        val bytes = ByteArrayOutputStream()
        val out = CodedOutputStream.newInstance(bytes)
        for (id in ids) {
            val entry = ByteArrayOutputStream()
            // The entry's stream buffers, so it must be flushed before its bytes are read.
            CodedOutputStream.newInstance(entry).apply { writeString(1, id); flush() }
            out.writeByteArray(1, entry.toByteArray())
        }
        out.flush()
        return bytes.toByteArray()
    }

    /**
     * The non-null assertion fails the test if the SIP app has no history manager.
     */
    private fun savedIds() = ZmPTApp.getInstance().sipApp.callHistoryMgr!!.callHistories.map { it.id }

    private fun pass(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    @Test
    fun onlyTheLastRefreshOfASecondIsSavedAndAnnouncedOnce() {
        nativeRefresh(historyList("h-1"))
        // The second refresh comes 500 ms after the first. If the save were timed from the first
        // refresh it would already have run at 1000 ms, before the check at 1499 ms.
        pass(500)
        nativeRefresh(historyList("h-2", "h-3"))
        assertEquals(listOf(listOf("h-1"), listOf("h-2", "h-3")), refreshed)

        pass(999)
        assertEquals(0, updates)
        // At exactly 1000 ms after the last refresh the save runs, once, with that refresh's ids
        // only.
        pass(1)
        assertEquals(1, updates)
        assertTrue(savedIds().containsAll(listOf("h-2", "h-3")))
        assertTrue("h-1" !in savedIds())
    }

    @Test
    fun anUnreadableHistoryReachesNoListenerAndSavesNothing() {
        val before = savedIds()
        // These bytes do not parse as a history list, so no listener is called.
        nativeRefresh(byteArrayOf(0x0a, 0x05, 0x0a))
        // 2000 ms is longer than any save delay seen above, so a pending save would have run by
        // now.
        pass(2000)
        assertTrue(refreshed.isEmpty())
        assertEquals(0, updates)
        assertEquals(before, savedIds())
    }
}
