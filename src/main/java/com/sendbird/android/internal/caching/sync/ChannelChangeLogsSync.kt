/*
 * Pages through the current user's group-channel change logs, starting from a stored token or
 * timestamp, until the server reports no more pages or shouldContinueLoading says to stop. Each
 * page is fetched with a blocking request, parsed and cached by ChannelChangeLogsResult, then
 * handed to the run-loop handler. An invalid-token error (400111) invalidates the stored token,
 * fetches a fresh token or timestamp and retries, up to a per-run limit. The lifecycle goes to
 * RUNNING at the start and to DONE or DISPOSED when the loop ends.
 */
package com.sendbird.android.internal.caching.sync

import com.sendbird.android.auth.internal.utils.Either
import com.sendbird.android.auth.internal.utils.Response
import com.sendbird.android.auth.network.client.OkHttpType
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.internal.channel.ChannelManager
import com.sendbird.android.internal.handler.TokenDataSource
import com.sendbird.android.internal.handler.getTokenOrTs
import com.sendbird.android.internal.log.Logger
import com.sendbird.android.internal.log.PredefinedTag
import com.sendbird.android.internal.main.SendbirdContext
import com.sendbird.android.internal.network.commands.api.message.MyGroupChannelChangeLogRequest
import com.sendbird.android.params.GroupChannelChangeLogsParams

internal class ChannelChangeLogsSync(
    context: SendbirdContext,
    channelManager: ChannelManager,
    private val params: GroupChannelChangeLogsParams,
    private val tokenDataSource: TokenDataSource,
    private val keepChannelsInMemory: Boolean
) : BaseSync<ChannelChangeLogsResult?>(context, channelManager) {

    /**
     * Reset at the start of each run; counts every 400111 retry in that run, successful pages in
     * between included.
     */
    private var retryCount = 0
    override val tag: String
        get() = ChannelChangeLogsSync::class.simpleName ?: ""

    /**
     * Synchronized, so two runs on one instance can't overlap or share retryCount and tokenOrTs.
     */
    @Synchronized
    @Throws(SendbirdException::class)
    override fun run(runLoopHandler: RunLoopHandler<ChannelChangeLogsResult?>?) {
        retryCount = 0
        Logger.dev(">> ChannelChangeLogsSync::run()")
        changeLifecycle(SyncLifeCycle.RUNNING)

        // If neither a token nor a timestamp is available, run returns before the try block, so
        // the lifecycle stays RUNNING.
        var tokenOrTs = tokenDataSource.getTokenOrTs() ?: return

        var hasMore = true
        try {
            while (hasMore && shouldContinueLoading()) {
                Logger.dev("retryCount: $retryCount")
                val result = try {
                    getMyGroupChannelChangeLogsBlocking(tokenOrTs).also {
                        // A null or empty next token ends the loop even if has_more was true,
                        // since there is nothing left to continue from.
                        if (it.token.isNullOrEmpty()) {
                            Logger.devt(PredefinedTag.CHANNEL_SYNC, "token is [${it.token}]. turning off hasMore (actual ${it.hasMore}).")
                            hasMore = false
                        } else {
                            // After the first page, requests always continue from the returned
                            // token rather than the timestamp.
                            tokenOrTs = Either.Left(it.token)
                            hasMore = it.hasMore
                        }
                    }
                } catch (e: Exception) {
                    Logger.dev("channel changelog api error with token: $e")
                    // 400111: the token is invalid, so fetch a fresh token or timestamp and retry
                    if (e is SendbirdException && e.code == 400111) {
                        tokenDataSource.invalidateToken()

                        tokenOrTs = tokenDataSource.getTokenOrTs() ?: throw e
                        // The counter goes up before the check, so the third 400111 in one run is
                        // rethrown; e.g. failures give counts 1 and 2 (retry), then 3 (throw).
                        if (++retryCount >= 3) {
                            Logger.dev("exceeded max retry count.")
                            throw e
                        } else {
                            // continue skips onNext and leaves hasMore unchanged, so the loop
                            // retries with the fresh token and emits nothing for the failed
                            // attempt.
                            continue
                        }
                    } else {
                        // Any other error is wrapped in a new SendbirdException and ends the run.
                        throw SendbirdException(e)
                    }
                }
                runLoopHandler?.onNext(result)
            }
        } finally {
            // hasMore is still true when the loop was stopped by shouldContinueLoading or by a
            // fetch error, which gives DISPOSED; running out of pages gives DONE.
            if (hasMore) {
                changeLifecycle(SyncLifeCycle.DISPOSED)
            } else {
                changeLifecycle(SyncLifeCycle.DONE)
            }
        }
        Logger.dev("retryCount: $retryCount")
    }

    /**
     * Copied into every request this sync builds, so set it before run for it to apply.
     */
    private var isPaidCall = true
    internal fun setPaidCall(isPaidCall: Boolean) {
        this.isPaidCall = isPaidCall
    }

    @Throws(SendbirdException::class)
    private fun getMyGroupChannelChangeLogsBlocking(tokenOrTimestamp: Either<String, Long>): ChannelChangeLogsResult {
        Logger.dev("getMyGroupChannelChangeLogsBlocking($tokenOrTimestamp)")
        val response = requestOrThrow(
            MyGroupChannelChangeLogRequest(
                tokenOrTimestamp, params, currentUserId = context.currentUserId, okHttpType = OkHttpType.BACK_SYNC
            ).also { it.isPaidCall = isPaidCall }
        )
        return when (response) {
            is Response.Success -> ChannelChangeLogsResult.newInstance(channelManager, response.value, keepChannelsInMemory)
            is Response.Failure -> {
                throw response.e
            }
        }
    }

    @Throws(SendbirdException::class)
    override fun checkValid() {
        super.checkValid()
        Logger.dev(">> ChannelChangeLogsSync::checkValid()")
        // Passes with either a non-empty token or a positive default timestamp; a null timestamp
        // counts as -1 and so fails.
        if (tokenDataSource.token.isNullOrEmpty() && (tokenDataSource.defaultTimestamp ?: -1) <= 0) {
            Logger.dev("token is null or empty (${tokenDataSource.token}) and defaultTimestamp is less than 0 (${tokenDataSource.defaultTimestamp}).")
            throw SendbirdException("Invalid token and ts", 400111)
        }
    }

    override fun toString(): String {
        return "ChannelChangeLogsSync(params=$params, tokenDataSource=$tokenDataSource) ${super.toString()}"
    }
}
