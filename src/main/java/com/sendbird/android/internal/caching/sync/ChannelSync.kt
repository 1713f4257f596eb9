/*
 * Pages through a group channel list query in a blocking loop, writing each page's channels into
 * the local cache and passing their URLs to an optional handler. run repeats while
 * shouldContinueLoading holds. Each pass calls nextBlocking, which builds one request from the
 * query's filters and current token, then moves query.token and query.hasNext forward from the
 * response. The query object is therefore state that is changed on every pass. On one server error
 * code, resetQueryToken clears the token in memory and in stored prefs so paging starts over.
 */
package com.sendbird.android.internal.caching.sync

import com.google.gson.JsonObject
import com.sendbird.android.auth.internal.utils.Response
import com.sendbird.android.auth.internal.utils.addIfNonNull
import com.sendbird.android.auth.internal.utils.getAsJsonObjectList
import com.sendbird.android.auth.internal.utils.getLongOrNull
import com.sendbird.android.auth.internal.utils.getStringOrDefault
import com.sendbird.android.auth.network.client.OkHttpType
import com.sendbird.android.auth.pref.LocalCachePrefs
import com.sendbird.android.channel.query.GroupChannelListQuery
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.internal.caching.DataSourceUpsertMode
import com.sendbird.android.internal.channel.ChannelManager
import com.sendbird.android.internal.channel.lastSyncedToken
import com.sendbird.android.internal.log.Logger
import com.sendbird.android.internal.log.PredefinedTag
import com.sendbird.android.internal.main.SendbirdContext
import com.sendbird.android.internal.network.commands.api.query.channel.GetGroupChannelListRequest

@Suppress("SpellCheckingInspection")
internal class ChannelSync(
    context: SendbirdContext,
    channelManager: ChannelManager,
    internal val query: GroupChannelListQuery,
    private val syncTag: String,
    private val keepChannelsInMemory: Boolean
) : BaseSync<ChannelSyncResult>(
    context = context,
    channelManager = channelManager
) {
    /**
     * Copied onto every request built in nextBlocking.
     */
    internal var isPaidCall = true

    /**
     * Counts only pages that loaded without error; other code can read it but cannot set it.
     */
    internal var channelSyncCount = 0
        private set

    /**
     * Holds this instance's monitor, so two threads cannot run the paging loop on the same sync at
     * once.
     */
    @Synchronized
    @Throws(SendbirdException::class)
    override fun run(runLoopHandler: RunLoopHandler<ChannelSyncResult>?) {
        Logger.dt(PredefinedTag.CHANNEL_SYNC, "[$syncTag] query order: ${query.order}, limit: ${query.limit}, hasNext: ${query.hasNext}")
        changeLifecycle(SyncLifeCycle.RUNNING)
        try {
            // Stops when the base class says to stop, when the local cache is off, or when no
            // pages remain.
            while (shouldContinueLoading()) {
                val result = try {
                    nextBlocking()
                } catch (e: Exception) {
                    // on this error code the query restarts from an empty token
                    if ((e as? SendbirdException)?.code == 400111) {
                        resetQueryToken()
                        // hasNext was set back to true, so the loop check passes again and the
                        // next call asks for the first page.
                        continue
                    }
                    // Any other failure leaves the loop wrapped as a SendbirdException, and the
                    // finally block still sets the lifecycle.
                    throw SendbirdException(e)
                }
                channelSyncCount++

                Logger.dt(PredefinedTag.CHANNEL_SYNC, "[$syncTag] next() result list : ${result.size}, hasNext: ${query.hasNext}, token: ${query.token}")
                // The token sent here already points at the next page, because nextBlocking
                // updated it.
                runLoopHandler?.onNext(ChannelSyncResult(result, query.token, query.hasNext))
            }
        } finally {
            // Runs on normal exit and on error. For example, turning the cache off while pages
            // remain ends in DISPOSED, and a last empty token ends in DONE.
            if (query.hasNext.not()) changeLifecycle(SyncLifeCycle.DONE) else changeLifecycle(SyncLifeCycle.DISPOSED)
        }

        Logger.dt(PredefinedTag.CHANNEL_SYNC, "[$syncTag] Finished running")
    }

    /**
     * Falls back to an empty string when the class has no simple name.
     */
    override val tag = ChannelSync::class.simpleName ?: ""

    @Suppress("UNCHECKED_CAST")
    @Throws(Exception::class)
    private fun nextBlocking(): List<String> {
        Logger.devt(PredefinedTag.CHANNEL_SYNC, ">> ChannelSync[$syncTag]::nextBlocking(). hasNext: ${query.hasNext}, token: ${query.token}")
        val request = GetGroupChannelListRequest(
            query.token,
            query.limit,
            query.includeEmpty,
            query.includeFrozen,
            query.order.value,
            query.metaDataOrderKeyFilter,
            query.params.filterMode,
            query.params.filter,
            query.userIdsIncludeFilterQueryType,
            query.searchQuery,
            query.searchFields,
            query.customTypeStartsWithFilter,
            query.myMemberStateFilter,
            query.channelUrlsFilter,
            query.channelNameContainsFilter,
            query.customTypesFilter,
            query.includeMetadata,
            query.superChannelFilter,
            query.publicChannelFilter,
            query.unreadChannelFilter,
            query.hiddenChannelFilter,
            query.metaDataKey,
            query.metaDataValues,
            query.metaDataValueStartsWith,
            query.includeChatNotification,
            query.createdBeforeSec,
            query.createdAfterSec,
            false,
            context.currentUserId,
            OkHttpType.BACK_SYNC
        ).apply {
            // The label is needed because inside apply a bare isPaidCall would mean the request's
            // own property.
            isPaidCall = this@ChannelSync.isPaidCall
        }
        return when (val response = requestOrThrow(request)) {
            is Response.Success -> {
                val channelJsonList = response.value.run {
                    // A missing or empty "next" field ends paging. For example, next="" sets the
                    // token to "" and hasNext to false, so the loop stops after this page.
                    query.token = getStringOrDefault("next", "").also {
                        if (it.isEmpty()) query.hasNext = false
                    }
                    // The response timestamp is copied onto each channel object, and it is added
                    // only when present.
                    val ts = getLongOrNull("ts")
                    getAsJsonObjectList("channels", emptyList()).onEach {
                        it.addIfNonNull("ts", ts)
                    }
                }
                // The method's result is whatever the upsert returns, which is the URL list sent
                // to the handler. keepChannelsInMemory chooses between memory plus DB and DB only.
                channelManager.upsertChannelsFromJson(
                    channelJsonList,
                    if (keepChannelsInMemory)
                        DataSourceUpsertMode.MEMORY_AND_DB
                    else
                        DataSourceUpsertMode.DB
                )
            }
            is Response.Failure -> throw response.e
        }
    }

    /**
     * Also clears the stored last-synced token for this order, so a later sync does not resume
     * from the rejected token.
     */
    private fun resetQueryToken() {
        query.token = ""
        LocalCachePrefs.putString(lastSyncedToken(query.order), "")
        query.hasNext = true
    }

    @Throws(SendbirdException::class)
    override fun shouldContinueLoading(): Boolean {
        Logger.devt(
            PredefinedTag.CHANNEL_SYNC,
            "lifeCycle: $lifeCycle, useCache: ${context.useLocalCache}, hasNext: ${query.hasNext}"
        )
        // All three conditions must hold; the lifecycle check comes from the base class.
        return super.shouldContinueLoading() && context.useLocalCache && query.hasNext
    }

    override fun toString(): String = "ChannelSync(query=$query) ${super.toString()}"
}
