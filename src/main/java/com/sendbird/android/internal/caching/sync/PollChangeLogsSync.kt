/*
 * Fetches poll change logs for one channel page by page and hands each page to an optional
 * run-loop handler. It starts from the token source's token or default timestamp, and each page's
 * returned token becomes the cursor for the next request. Before a page is returned, the polls it
 * carries are written into the embedded polls of cached messages. An invalid-token error
 * invalidates the token and retries with a fresh cursor, up to a limit. Any other error
 * propagates. The lifecycle ends DONE only when the logs are exhausted, and DISPOSED otherwise.
 */
package com.sendbird.android.internal.caching.sync

import com.sendbird.android.auth.internal.utils.Either
import com.sendbird.android.auth.internal.utils.Response
import com.sendbird.android.channel.BaseChannel
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.exception.SendbirdInvalidArgumentsException
import com.sendbird.android.internal.channel.ChannelManager
import com.sendbird.android.internal.handler.TokenDataSource
import com.sendbird.android.internal.handler.getTokenOrTs
import com.sendbird.android.internal.log.Logger
import com.sendbird.android.internal.main.SendbirdContext
import com.sendbird.android.internal.network.commands.api.message.PollChangeLogsRequest

internal class PollChangeLogsSync(
    context: SendbirdContext,
    channelManager: ChannelManager,
    private val channel: BaseChannel,
    private val tokenDataSource: TokenDataSource
) : BaseSync<PollChangeLogsResult>(context, channelManager) {
    /**
     * Counts invalid-token retries within one run and is reset at the start of each run.
     */
    private var retryCount = 0

    /**
     * Serializes concurrent runs on the same instance, which share retryCount.
     */
    @Synchronized
    @Throws(SendbirdException::class)
    override fun run(runLoopHandler: RunLoopHandler<PollChangeLogsResult>?) {
        retryCount = 0
        Logger.dev(">> PollChangeLogsSync::run()")
        // With no token and no non-negative default timestamp, the run has nothing to fetch. For
        // example, a null token with a null default timestamp compares -1 < 0, so the run is
        // marked DONE without a request.
        if (tokenDataSource.token.isNullOrEmpty() && (tokenDataSource.defaultTimestamp ?: -1) < 0) {
            Logger.dev("token: (${tokenDataSource.token}) and defaultTimestamp :(${tokenDataSource.defaultTimestamp}).")
            changeLifecycle(SyncLifeCycle.DONE)
            return
        }

        changeLifecycle(SyncLifeCycle.RUNNING)

        // A null cursor ends the run before any request is made.
        var tokenOrTimestampResult: Either<String, Long> = tokenDataSource.getTokenOrTs() ?: return
        // Starts true so at least one request is made, and it later decides whether the final
        // lifecycle is DONE or DISPOSED.
        var mayHasMore = true
        try {
            while (mayHasMore && shouldContinueLoading()) {
                Logger.dev("retryCount: $retryCount")
                // A negative timestamp cursor is rejected, and the finally block then marks the
                // sync DISPOSED.
                if (tokenOrTimestampResult is Either.Right && tokenOrTimestampResult.value < 0) {
                    val e = SendbirdInvalidArgumentsException("ts should not be a negative value.")
                    Logger.w(e.message)
                    throw e
                }

                val result = try {
                    getPollChangeLogsBlocking(channel, tokenOrTimestampResult).also {
                        tokenOrTimestampResult = Either.Left(it.token)
                        // An empty token cannot serve as the next cursor, so it stops the loop
                        // even when the server reports has_more.
                        mayHasMore = if (it.token.isEmpty()) {
                            Logger.dev("token is [${it.token}]. turning off hasMore (actual ${it.hasMore}).")
                            false
                        } else {
                            it.hasMore
                        }
                    }
                } catch (e: Exception) {
                    Logger.dev("channel changelog api error: $e")
                    // Only an invalid token error (400111) is retried with a fresh token
                    if ((e as? SendbirdException)?.code != 400111) {
                        // Non-retryable errors are wrapped and propagate out of run.
                        throw SendbirdException(e)
                    }

                    // Invalidate current token and get a new one
                    tokenDataSource.invalidateToken()
                    // If no fresh cursor can be obtained, the original invalid-token error is
                    // rethrown.
                    tokenOrTimestampResult = tokenDataSource.getTokenOrTs() ?: throw e

                    // Pre-increment gives counts of 1, 2, then 3 on the third failure, which
                    // throws. This allows three requests in total, two of them retries.
                    if (++retryCount >= 3) {
                        Logger.dev("exceeded max retry count.")
                        throw e
                    }
                    // Skips delivery and re-checks the loop condition with the fresh cursor.
                    continue
                }
                runLoopHandler?.onNext(result)
            }
        } finally {
            // This also runs when an exception is thrown or shouldContinueLoading stops the loop,
            // and in those cases mayHasMore is still true.
            if (mayHasMore) {
                changeLifecycle(SyncLifeCycle.DISPOSED)
            } else {
                changeLifecycle(SyncLifeCycle.DONE)
            }
        }
        Logger.dev("retryCount: $retryCount")
    }

    /**
     * Performs a blocking request to retrieve changelogs based on timestamp or token.
     *
     * @param channel The BaseChannel for which to fetch the change logs.
     * @param tokenOrTimestamp An Either containing either a string token or a long timestamp.
     * @return The [PollChangeLogsResult] parsed from the response.
     * @throws Exception if any error occurs during the operation.
     */
    @Throws(Exception::class)
    private fun getPollChangeLogsBlocking(
        channel: BaseChannel,
        tokenOrTimestamp: Either<String, Long>,
    ): PollChangeLogsResult {
        // The request is addressed by channel type and URL, with either a token or a timestamp as
        // the cursor.
        val request = PollChangeLogsRequest(channel.isOpenChannel, channel.url, tokenOrTimestamp)
        val response = requestOrThrow(request)

        // A failed response is thrown, so callers only ever see a parsed result.
        val result = when(response) {
            is Response.Success -> PollChangeLogsResult(
                context = context,
                pollManager = channelManager.pollManager,
                response = response.value
            )
            is Response.Failure -> throw response.e
        }

        // Update message's embedded poll with polls
        channelManager.channelCacheManager.updateMessagesWithPolls(
            channelUrl = channel.url,
            polls = result.updatedPolls
        )

        return result
    }

    /**
     * Falls back to an empty string when the class has no simple name.
     */
    override val tag: String
        get() = PollChangeLogsSync::class.simpleName ?: ""

    override fun toString(): String {
        return "PollChangeLogsSync(channel=${channel.url}, tokenDataSource=$tokenDataSource) ${super.toString()}"
    }
}
