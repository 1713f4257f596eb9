/*
 * Drives sending for one stat config type on top of a StatRepository. appendStats hands stats to
 * the repository. tryToSendStats asks the repository whether a flush is due and, if so, schedules
 * one job on a single-thread scheduled dispatcher. That job filters disallowed types, takes a
 * batch and passes it to onStatFlushed. It then reports the result to the repository and to the
 * optional before and after callbacks, repeating while sends succeed when repeat is set. destroy
 * shuts the dispatcher down and clears the repository.
 */
package com.sendbird.android.auth.stat.collector

import com.google.gson.JsonObject
import com.sendbird.android.auth.internal.utils.CancelableScheduledExecutorService
import com.sendbird.android.auth.internal.utils.Response
import com.sendbird.android.auth.internal.utils.isEnabled
import com.sendbird.android.auth.internal.utils.scheduleIfEnabled
import com.sendbird.android.auth.log.Logger
import com.sendbird.android.auth.stat.BaseStat
import com.sendbird.android.auth.stat.StatCollectorManager
import com.sendbird.android.auth.stat.StatConfig
import com.sendbird.android.auth.stat.StatConfigType
import com.sendbird.android.auth.stat.StatType
import com.sendbird.android.exception.SendbirdException
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

internal open class StatCollectorContractImpl(
    private val statConfigType: StatConfigType,
    override val repository: StatRepository,
    private var onStatFlushed: (List<BaseStat>) -> Response<JsonObject>,
    private val repeat: Boolean = false
) : StatCollectorContract {
    /**
     * Subclasses may set these: onBeforeStatsFlushed sees each batch before it is sent, and
     * onAfterStatFlushed gets the failure, if any, after the repository has processed it.
     */
    open var onBeforeStatsFlushed: ((List<BaseStat>) -> Unit)? = null
        protected set
    open var onAfterStatFlushed: ((SendbirdException?) -> Unit)? = null
        protected set
    private val dispatcher = CancelableScheduledExecutorService.newSingleThreadScheduledExecutor("sc-sw")
    private val isFlushing = AtomicBoolean(false)

    override fun appendStats(state: StatCollectorManager.State, stat: BaseStat): Boolean {
        // A refusal here returns false just as a repository rejection does, so callers cannot tell
        // the two apart.
        if (isDestroyed()) {
            return false
        }
        return repository.saveStats(state, stat)
    }

    override fun destroy() {
        Logger.dev("destroy($statConfigType)")
        dispatcher.shutdownNow()
        clearAll()
    }

    private fun isDestroyed(): Boolean {
        return !dispatcher.isEnabled
    }

    override fun onStatStatusChanged(state: StatCollectorManager.State, statConfig: StatConfig) {
        Logger.dev(">> StatCollectorContractImpl::onStatStatusChanged($statConfigType) stats: $state")
        when (state) {
            StatCollectorManager.State.DISABLED -> {
                // Resetting isFlushing lets the next tryToSendStats schedule again after stats are
                // re-enabled; the repository is notified afterwards in every state.
                dispatcher.cancelAll(true)
                isFlushing.set(false)
            }
            else -> {}
        }
        repository.onStatStatusChanged(state, statConfig)
    }

    open fun clearAll() {
        repository.clearStats()
    }

    override fun clearDisallowedStats(allowedStatTypes: Set<StatType>) {
        repository.clearDisallowedStats(allowedStatTypes)
    }

    @Synchronized
    override fun tryToSendStats(
        statConfig: StatConfig,
        allowedStatTypes: Set<StatType>,
        fromAuth: Boolean,
        delayMs: Long?
    ) {
        Logger.dev(">> StatCollectorContractImpl::trySendStats($statConfigType).")
        val isSendable = repository.isSendable(statConfig, fromAuth)
        Logger.dev(">> StatCollectorContractImpl::trySendStats($statConfigType), isFlushing: ${isFlushing.get()}, isSendable: $isSendable")
        // isFlushing is reset in the worker's finally block, or when stats are disabled and the
        // scheduled flush is cancelled. This allows one scheduled flush at a time and makes later
        // calls no-ops until it ends.
        if (isSendable && !isFlushing.getAndSet(true)) {
            // Without an explicit delay, a random whole number of seconds is picked:
            // requestDelayRangeSec 3 gives 0, 1000, 2000 or 3000 ms.
            val randomDelayMs = delayMs ?: ((0..statConfig.requestDelayRangeSec).random() * 1000)
            Logger.dev("sendStats() sendWorker: ${dispatcher.isEnabled}, randomDelayMs: $randomDelayMs")
            dispatcher.scheduleIfEnabled({
                try {
                    // Stats of types disallowed at this moment are removed before any batch is
                    // taken.
                    repository.clearDisallowedStats(allowedStatTypes)
                    val lowerThreshold = statConfig.lowerThreshold
                    do {
                        val stats = repository.take(statConfig.maxStatCountPerRequest)
                        Logger.dev("sendStats($statConfigType) in worker. stats: ${stats.size}")
                        // Example: lowerThreshold 3 with 2 stats left ends the loop and leaves
                        // them for a later flush.
                        if (stats.isEmpty() || stats.size < lowerThreshold) {
                            Logger.dev("sendStats($statConfigType) in worker. no more sendable stats.")
                            break
                        }

                        onBeforeStatsFlushed?.invoke(stats)
                        val response = onStatFlushed(stats)
                        // The loop only advances to new stats if repository.onStatsSent removed
                        // this batch; with repeat false, one batch is sent per flush.
                        val isSuccess = response is Response.Success
                        repository.onStatsSent(stats, response.failure)
                        onAfterStatFlushed?.invoke(response.failure)
                    } while (isSuccess && repeat)
                } catch (e: Throwable) {
                    // Any throwable from the repository or callbacks ends the flush and is only
                    // logged.
                    Logger.dev(e)
                } finally {
                    // Runs on every exit, so a failed flush does not block later ones.
                    isFlushing.set(false)
                }
            }, randomDelayMs, TimeUnit.MILLISECONDS)
        }
    }
}
