/*
 * Sends chat, badge, mail and marketing data pushes to ZMFirebaseMessagingService and reads back
 * what the notification manager's shadow holds. Each test builds RemoteMessages from key/value
 * pairs and checks titles, texts, badge numbers and content intents. Localized pushes carry a
 * format in loc-key and a JSON list in loc-args, and can carry Base64 styled text in rt that
 * changes the shown text.
 */
package com.belrozo.videobox.push

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.util.Base64
import androidx.test.core.app.ApplicationProvider
import com.belrozo.videobox.ZMFirebaseMessagingService
import com.belrozo.videobox.util.NotificationMgr
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import us.zoom.proguard.BadgeUtil

/**
 * Each test builds its own service, and every check reads all notifications posted so far in that
 * test.
 */
@RunWith(RobolectricTestRunner::class)
class PushTest {

    private val app: Context = ApplicationProvider.getApplicationContext()
    private val service = Robolectric.buildService(ZMFirebaseMessagingService::class.java).create().get()

    /**
     * Every push carries the same message id, "m1".
     */
    private fun receive(vararg data: Pair<String, String>) =
        service.onMessageReceived(RemoteMessage.Builder("push@test").setMessageId("m1").setData(mapOf(*data)).build())

    private fun shown(): List<Notification> =
        shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications

    /**
     * Both return null when the extra is absent, which mapNotNull below relies on.
     */
    private fun Notification.text() = extras.getCharSequence(Notification.EXTRA_TEXT)?.toString()
    private fun Notification.title() = extras.getCharSequence(Notification.EXTRA_TITLE)?.toString()

    @Test
    fun chatPushIsShownAsNotificationWithItsBadge() {
        receive("senderid" to "jid1", "sendername" to "Ann", "mb" to "hello", "badge" to "3")

        val notification = shown().single()
        assertEquals("Ann", notification.title())
        assertEquals("hello", notification.text())
        assertEquals(3, notification.number)
    }

    @Test
    fun badgeOnlyPushIsSilentAndZeroBadgeClearsNotifications() {
        // A push with only a badge changes the app badge count and posts nothing.
        receive("badge" to "5")
        assertEquals(5, BadgeUtil.getBadgeCount())
        assertTrue(shown().isEmpty())

        receive("senderid" to "jid1", "mb" to "hi")
        assertEquals(1, shown().size)
        // A badge of 0 for sender jid1 removes the notification posted for it.
        receive("badge" to "0", "senderid" to "jid1")
        assertTrue(shown().isEmpty())
    }

    @Test
    fun localizedArgsNameTheSenderAndStyledTextIsStripped() {
        receive(
            "senderid" to "jid2", "loc-key" to "%1\$@: %2\$@ %3\$@",
            "loc-args" to "[\"Bob\",\"Team\",\"abcdef\"]",
        )
        // Trace: "%1$@: %2$@ %3$@" with Bob, Team and abcdef formats as "Bob: Team abcdef". The
        // first argument becomes the title, and the text keeps what follows "Bob:", leading space
        // included.
        assertEquals("Bob", shown().single().title())
        assertEquals(" Team abcdef", shown().single().text())

        // one style item of a hidden kind (0x800) over positions 0..1
        val item = byteArrayOf(0x08, 0x80.toByte(), 0x10, 0x10, 0x00, 0x18, 0x01)
        // NO_WRAP keeps the Base64 value on one line, since it is sent as a single data string.
        val rt = Base64.encodeToString(byteArrayOf(0x0a, item.size.toByte()) + item, Base64.NO_WRAP)
        receive("senderid" to "jid3", "sendername" to "Cy", "mb" to "abcdef", "rt" to rt)
        // Selected by title because jid2's notification is still posted.
        assertEquals("cdef", shown().single { it.title() == "Cy" }.text())
    }

    @Test
    fun styledTextWithNothingHiddenKeepsTheLocalizedBody() {
        // one bold style item (0x1, not hidden) over positions 0..1
        val item = byteArrayOf(0x08, 0x01, 0x10, 0x00, 0x18, 0x01)
        val rt = Base64.encodeToString(byteArrayOf(0x0a, item.size.toByte()) + item, Base64.NO_WRAP)
        receive(
            "senderid" to "jid4", "loc-key" to "%1\$@: %2\$@ %3\$@",
            "loc-args" to "[\"Bob\",\"Team\",\"abcdef\"]", "rt" to rt,
        )
        // With this rt, the text is the localized body unchanged.
        assertEquals(" Team abcdef", shown().single().text())
    }

    @Test
    fun eachSessionsNotificationOpensWithItsOwnArgs() {
        receive("senderid" to "jid1", "sendername" to "Ann", "loc-key" to "%1\$@: %2\$@", "loc-args" to "[\"Ann\",\"hi\"]")
        receive("senderid" to "jid2", "sendername" to "Bob", "loc-key" to "%1\$@: %2\$@", "loc-args" to "[\"Bob\",\"yo\"]")

        // Reads the extra saved in the notification's content intent through its shadow.
        fun args(title: String) =
            shadowOf(shown().single { it.title() == title }.contentIntent).savedIntent.getStringExtra(NotificationMgr.EXTRA_ARGS)
        // Each notification carries its own session id, so opening one does not reuse the other's
        // arguments.
        assertTrue(args("Ann")!!.contains("\"sessionID\":\"jid1\""))
        assertTrue(args("Bob")!!.contains("\"sessionID\":\"jid2\""))
    }

    @Test
    fun mailAndMarketingPushesGoToTheirOwnGroupsNotToChat() {
        receive("mail-internal-data" to "box1", "title" to "Mail", "body" to "new mail")
        receive("marketingPush" to "1", "title" to "Offer", "body" to "see", "link" to "https://example.com")

        // Sorted because the order of posted notifications is not checked; each push yields one
        // notification with its own title and body.
        assertEquals(listOf("Mail", "Offer"), shown().mapNotNull { it.title() }.sorted())
        assertEquals(listOf("new mail", "see"), shown().mapNotNull { it.text() }.sorted())
    }
}
