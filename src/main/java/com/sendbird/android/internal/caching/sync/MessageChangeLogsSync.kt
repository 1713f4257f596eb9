/*
 * Pages through a channel's message changelog from a stored token or timestamp until the server
 * reports no more pages or loading should stop. Each page is fetched over the back-sync HTTP
 * client and parsed into a MessageChangeLogsResult. It is then written into the channel cache,
 * with upserts always and deletions only where message caching is supported, and handed to the run
 * loop handler. A 400111 error invalidates the token in tokenDataSource and retries from the fresh
 * token or timestamp. checkValid raises that same code when there is neither a token nor a
 * positive default timestamp.
 */
package com.sendbird.android.internal.caching.sync

import com.sendbird.android.auth.internal.utils.Either
import com.sendbird.android.auth.internal.utils.Response
import com.sendbird.android.auth.network.client.OkHttpType
import com.sendbird.android.channel.BaseChannel
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.exception.SendbirdInvalidArgumentsException
import com.sendbird.android.internal.channel.ChannelManager
import com.sendbird.android.internal.handler.TokenDataSource
import com.sendbird.android.internal.handler.getTokenOrTs
import com.sendbird.android.internal.log.Logger
import com.sendbird.android.internal.main.SendbirdContext
import com.sendbird.android.internal.network.commands.api.message.MessageChangeLogRequest
import com.sendbird.android.message.ReplyType
import com.sendbird.android.params.MessageChangeLogsParams
import com.sendbird.android.params.common.MessagePayloadFilter

internal class MessageChangeLogsSync(
    context: SendbirdContext,
    channelManager: ChannelManager,
    private val channel: BaseChannel,
    private val params: MessageChangeLogsParams,
    private val tokenDataSource: TokenDataSource,
) : BaseSync<MessageChangeLogsResult>(
    context = context,
    channelManager = channelManager,
) {
    /**
     * Counts 400111 failures within one run. It is reset at the start of run but not after a
     * successful page.
     */
    private var retryCount: Int = 0

    @Synchronized
    @Throws(SendbirdException::class)
    override fun run(runLoopHandler: RunLoopHandler<MessageChangeLogsResult>?) {
        retryCount = 0

        Logger.dev(">> MessageChangeLogsSync::run() $this")
        changeLifecycle(SyncLifeCycle.RUNNING)
        // With neither a token nor a timestamp available, run returns before any request.
        var tokenOrTimestamp = tokenDataSource.getTokenOrTs() ?: return
        var hasMore = true
        try {
            while (hasMore && shouldContinueLoading()) {
                Logger.dev("retryCount: $retryCount")
                val currentTokenOrTimestamp = tokenOrTimestamp
                // A negative timestamp is rejected before the request. The thrown error leaves
                // hasMore true, so finally marks the sync DISPOSED.
                if (currentTokenOrTimestamp is Either.Right && currentTokenOrTimestamp.value < 0) {
                    throw SendbirdInvalidArgumentsException("ts should not be a negative value.").also {
                        Logger.w(it.message)
                    }
                }

                val changeLog = try {
                    getMessageChangeLogsBlocking(
                        channel,
                        tokenOrTimestamp,
                        params.messagePayloadFilter,
                        params.replyType
                    ).also {
                        // Later pages always continue from the returned token, never from the
                        // timestamp. An empty token ends the loop even when has_more is true,
                        // since there is nothing to continue from.
                        tokenOrTimestamp = Either.Left(it.token)
                        hasMore = if (it.token.isNotEmpty()) {
                            it.hasMore
                        } else {
                            Logger.dev("token is [${it.token}]. turning off hasMore (actual ${it.hasMore}).")
                            false
                        }
                    }
                } catch (e: Exception) {
                    Logger.dev("message changelog api error: $e")
                    // Only 400111 is retried. retryCount is incremented before the check, so the
                    // first and second such failures continue and the third rethrows, allowing at
                    // most three attempts per run. If tokenDataSource has nothing after
                    // invalidation, the original error is rethrown at once.
                    if ((e as? SendbirdException)?.code == 400111) {
                        tokenDataSource.invalidateToken()
                        tokenOrTimestamp = tokenDataSource.getTokenOrTs() ?: throw e
                        if (++retryCount < 3) {
                            continue
                        } else {
                            Logger.dev("exceeded max retry count.")
                            throw e
                        }
                    } else {
                        // Errors other than 400111 are wrapped in a SendbirdException and end the
                        // run.
                        throw SendbirdException(e)
                    }
                }

                // A page reaches the handler only after the cache has been updated with it.
                runLoopHandler?.onNext(changeLog)
            }
        } finally {
            // If hasMore is still true, the loop ended through an exception or because
            // shouldContinueLoading returned false, so the sync is DISPOSED. Only reaching the
            // final page gives DONE.
            if (hasMore) changeLifecycle(SyncLifeCycle.DISPOSED) else changeLifecycle(SyncLifeCycle.DONE)
        }

        Logger.dev("retryCount: $retryCount")
    }

    override val tag: String
        get() = MessageChangeLogsSync::class.simpleName.orEmpty()

    @Throws(Exception::class)
    private fun getMessageChangeLogsBlocking(
        channel: BaseChannel,
        tokenOrTimestamp: Either<String, Long>,
        messagePayloadFilter: MessagePayloadFilter,
        replyType: ReplyType,
    ): MessageChangeLogsResult {
        // The Response from requestOrThrow is unpacked here. A Failure rethrows its exception, and
        // a Success is parsed and applied to the cache before it is returned.
        val response = requestOrThrow(
            MessageChangeLogRequest(
                isOpenChannel = channel.isOpenChannel,
                url = channel.url,
                tokenOrTimestamp = tokenOrTimestamp,
                messagePayloadFilter = messagePayloadFilter,
                replyType = replyType,
                okHttpType = OkHttpType.BACK_SYNC,
            )
        )

        return when (response) {
            is Response.Failure -> throw response.e

            is Response.Success -> response.value.run {
                MessageChangeLogsResult.newInstance(context, channelManager, channel, this).also {
                    channelManager.channelCacheManager.upsertMessagesAndNotify(channel, it.updatedMessages)
                    // Deleted ids are removed from the cache only for channels that support
                    // message caching, while updated messages are upserted regardless.
                    if (channel.isMessageCacheSupported) {
                        channelManager.channelCacheManager.deleteMessagesByIds(channel.url, it.deletedMessageIds)
                    }
                }
            }
        }
    }

    @Throws(SendbirdException::class)
    override fun checkValid() {
        super.checkValid()

        Logger.dev(">> MessageChangeLogsSync::checkValid()")
        val token = tokenDataSource.token
        // A missing defaultTimestamp counts as -1, so with a null or empty token the sync is
        // invalid unless defaultTimestamp is above 0. For example, token "" with defaultTimestamp
        // 0 throws.
        if (token.isNullOrEmpty() && (tokenDataSource.defaultTimestamp ?: -1L) <= 0L) {
            Logger.dev("token is null or empty ($token) and defaultTimestamp is less than 0 (${tokenDataSource.defaultTimestamp}).")
            throw SendbirdException("Invalid token and ts", 400111)
        }
    }

    override fun toString(): String =
        "MessageChangeLogsSync(channel=${channel.url}, params=$params, tokenDataSource=$tokenDataSource) " + super.toString()
}
