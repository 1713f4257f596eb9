/*
 * Tests calculateUpdateAction on GroupChannelSortData. A changed channel is compared with a base
 * channel, the boundary of the loaded list, under an ordering. The result also depends on whether
 * more pages exist, whether the channel belongs to the query, and whether the list already shows
 * it. A channel outside the loaded range counts only once no pages remain.
 */
package com.sendbird.android

import androidx.test.core.app.ApplicationProvider
import com.sendbird.android.channel.GroupChannel
import com.sendbird.android.channel.query.GroupChannelListQueryOrder
import com.sendbird.android.collection.UpdateAction
import com.sendbird.android.collection.calculateUpdateAction
import com.sendbird.android.internal.channel.GroupChannelSortComparisonData
import com.sendbird.android.internal.channel.GroupChannelSortData
import com.sendbird.android.params.GroupChannelCreateParams
import com.sendbird.android.params.InitParams
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** How a changed channel lands in a loaded, ordered channel list. */
@RunWith(RobolectricTestRunner::class)
class GroupChannelOrderTest {

    private fun create(name: String): GroupChannel {
        var made: GroupChannel? = null
        // The channel is captured through the callback. The !! below fails unless the SDK calls
        // back before createChannel returns.
        GroupChannel.createChannel(GroupChannelCreateParams(listOf("bob")).apply { this.name = name }) { ch, _ -> made = ch }
        return made!!
    }

    @Before
    fun setUp() {
        // Each test gets a new app id from nanoTime, so no SDK state carries over between tests.
        SendbirdChat.init(InitParams("app-${System.nanoTime()}", ApplicationProvider.getApplicationContext()), null)
        SendbirdChat.connect("alice", null)
    }

    /**
     * A null base means an empty loaded list, so listEmpty is derived from it. The belongs and
     * shown answers are fixed lambdas.
     */
    private fun action(
        channel: GroupChannel,
        base: GroupChannel?,
        hasMore: Boolean,
        belongs: Boolean = true,
        shown: Boolean = false,
        order: GroupChannelListQueryOrder = GroupChannelListQueryOrder.LATEST_LAST_MESSAGE,
    ) = GroupChannelSortData(
        order, channel, base?.let { GroupChannelSortComparisonData.from(it) }, hasMore,
        listEmpty = base == null, channelBelongsTo = { belongs }, containsChannel = { shown },
    ).calculateUpdateAction()

    @Test
    fun aChannelWithANewMessageMovesIntoTheLoadedRange() {
        val old = create("b")
        val base = create("a")
        // Under LATEST_LAST_MESSAGE, neither channel has a message, so the older channel b ranks
        // behind the newer base a. More pages remain, so the result is NONE.
        assertEquals(UpdateAction.NONE, action(old, base, hasMore = true))
        old.sendUserMessage("news", null)
        // After its message, b ranks ahead of the base and inside the loaded range, so it is
        // added.
        assertEquals(UpdateAction.ADD, action(old, base, hasMore = true))
        // When the list already shows b, the same change becomes an update.
        assertEquals(UpdateAction.UPDATE, action(old, base, hasMore = true, shown = true))
        // A shown channel that no longer belongs to the query is deleted.
        assertEquals(UpdateAction.DELETE, action(old, base, hasMore = true, belongs = false, shown = true))
        // With hasMore false everything is loaded, so a channel ranking behind the boundary is
        // still added.
        assertEquals(UpdateAction.ADD, action(base, old, hasMore = false))
    }

    @Test
    fun withNothingLoadedAChannelIsAddedOnlyOnceEveryPageIsIn() {
        val ch = create("a")
        // With nothing loaded and pages left, the channel is held back.
        assertEquals(UpdateAction.NONE, action(ch, null, hasMore = true))
        assertEquals(UpdateAction.ADD, action(ch, null, hasMore = false))
        // Once every page is in, a channel outside the query is still not added.
        assertEquals(UpdateAction.NONE, action(ch, null, hasMore = false, belongs = false))
    }
}
