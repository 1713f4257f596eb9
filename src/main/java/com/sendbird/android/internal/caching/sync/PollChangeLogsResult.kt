package com.sendbird.android.internal.caching.sync

import com.google.gson.JsonObject
import com.sendbird.android.auth.internal.utils.getAsJsonObjectList
import com.sendbird.android.auth.internal.utils.getAsLongList
import com.sendbird.android.auth.internal.utils.getBooleanOrThrow
import com.sendbird.android.auth.internal.utils.getStringOrThrow
import com.sendbird.android.internal.main.SendbirdContext
import com.sendbird.android.internal.poll.PollManager
import com.sendbird.android.poll.Poll

/**
 * Contains the results obtained from a poll change logs retrieval operation.
 *
 * @property updatedPolls A list of polls with updated information.
 * @property deletedPollIds A list of polls that have been deleted.
 * @property token A unique token identifier specific to further polls change retrieval.
 * @property hasMore A value indicating whether more poll change logs are available to fetch.
 * @property latestUpdatedTs the latest updated_at of updatedPolls.
 */
internal class PollChangeLogsResult(
    val updatedPolls: List<Poll>,
    val deletedPollIds: List<Long>,
    val token: String,
    val hasMore: Boolean
) {
    /**
     * Newest updatedAt among updated polls, or 0 when the list is empty; it only appears in
     * toString.
     */
    private val latestUpdatedTs: Long = updatedPolls.maxOfOrNull { it.updatedAt } ?: 0L

    /**
     * Builds from a changelog response: missing "updated" or "deleted" arrays become empty lists,
     * while a missing "next" or "has_more" throws.
     */
    constructor(
        context: SendbirdContext,
        pollManager: PollManager,
        response: JsonObject
    ) : this(
        updatedPolls = response.getAsJsonObjectList("updated", emptyList()).map {
            // Each updated entry becomes a Poll bound to the given context and poll manager.
            Poll.newInstance(context, pollManager, it)
        },
        deletedPollIds = response.getAsLongList("deleted", emptyList()),
        token = response.getStringOrThrow("next"),
        hasMore = response.getBooleanOrThrow("has_more")
    )

    override fun toString(): String {
        return "PollChangeLogsResult{updatedPolls=$updatedPolls, deletedPollIds=$deletedPollIds, token='$token', hasMore=$hasMore, latestUpdatedTs=$latestUpdatedTs}"
    }
}
