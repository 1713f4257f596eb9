/*
 * Checks how the queue position type turns a member's place in the coach queue into the message
 * the chat shows, with and without the queue-position flag. It also checks that the token result's
 * Gson type adapter reads the access token from the JSON token key.
 */
package com.belvarex.crm

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.belvarex.crm.chat.providers.contracts.OauthTokenResult
import com.belvarex.crm.chat.providers.contracts.QueuePositionType
import com.google.gson.GsonBuilder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The coach chat's queue message and its token result, as the chat providers read them. */
@RunWith(RobolectricTestRunner::class)
class QueuePositionRulesTest {

    private val app: Application = ApplicationProvider.getApplicationContext()

    @Test
    fun theQueueMessageCountsTheMembersAhead() {
        // Position 0 gives an empty message and position 1 gives the waiting-for-agent text. With
        // the flag false, position 7 gives that same text.
        assertEquals("", QueuePositionType(0).getPositionMessage(app, true))
        assertEquals(app.getString(R.string.bot_wait_for_agent), QueuePositionType(1).getPositionMessage(app, true))
        // Without the queue position, every place reads as "next".
        assertEquals(app.getString(R.string.bot_wait_for_agent), QueuePositionType(7).getPositionMessage(app, false))
        assertEquals(app.getString(R.string.bot_wait_for_1_agent), QueuePositionType(2).getPositionMessage(app, true))
        // Position 5 reads as 4 members ahead, so the count leaves out the member's own place.
        assertEquals("There are 4 members ahead of you.", QueuePositionType(5).getPositionMessage(app, true))
        // Positions outside the handled range, such as 99 and -1, give null instead of a message.
        assertNull(QueuePositionType(99).getPositionMessage(app, true))
        assertNull(QueuePositionType(-1).getPositionMessage(app, true))
    }

    @Test
    fun theTokenResultReadsTheTokenKey() {
        // The adapter is built from a plain Gson and registered for OauthTokenResult, so fromJson
        // goes through it.
        val gson = GsonBuilder().registerTypeAdapter(OauthTokenResult::class.java, OauthTokenResult.typeAdapter(GsonBuilder().create())).create()
        assertEquals("abc", gson.fromJson("{\"token\":\"abc\"}", OauthTokenResult::class.java).accessToken())
    }
}
