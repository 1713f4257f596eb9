/*
 * Collects SDK statistics into one collector per StatConfigType and uploads them when the
 * manager's State allows it. Auth-flow commands drive that state: authenticating sets PENDING,
 * login info picks ENABLED, COLLECT_ONLY or DISABLED from app attributes, and logout sets
 * DISABLED. Repository setup, appends, state-change notifications and allowed-type rebuilds run as
 * tasks on one single-thread worker, so they run in the order they were submitted. Collectors call
 * back into onStatFlushed to upload a batch, which counts consecutive failures and drops to
 * COLLECT_ONLY after more than 20 of them or on error code 403200.
 */
package com.sendbird.android.auth.stat

import android.content.Context
import com.google.gson.JsonObject
import com.sendbird.android.auth.LoginInfo
import com.sendbird.android.auth.SendbirdAuthContext
import com.sendbird.android.auth.internal.utils.NamedExecutors
import com.sendbird.android.auth.internal.utils.Response
import com.sendbird.android.auth.internal.utils.dummyFuture
import com.sendbird.android.auth.internal.utils.submitIfEnabled
import com.sendbird.android.auth.log.Logger
import com.sendbird.android.auth.network.commands.Command
import com.sendbird.android.auth.network.commands.CommandListener
import com.sendbird.android.auth.network.commands.api.stat.UploadNotificationStatsRequest
import com.sendbird.android.auth.network.commands.api.stat.UploadStatsRequest
import com.sendbird.android.auth.network.commands.internal.AuthenticatedByApiCommand
import com.sendbird.android.auth.network.commands.internal.AuthenticatedCommand
import com.sendbird.android.auth.network.commands.internal.AuthenticatingCommand
import com.sendbird.android.auth.network.commands.internal.LogoutCommand
import com.sendbird.android.auth.network.commands.ws.LogiEventCommand
import com.sendbird.android.auth.stat.collector.DailyStatRepository
import com.sendbird.android.auth.stat.collector.DefaultStatRepository
import com.sendbird.android.auth.stat.collector.NotificationStatRepository
import com.sendbird.android.auth.stat.collector.StatCollectorContract
import com.sendbird.android.auth.stat.collector.StatCollectorContractImpl
import com.sendbird.android.exception.SendbirdException
import java.util.concurrent.ExecutorService
import java.util.concurrent.Future
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

/**
 * allowedStatTypes starts as every type in SDK_STATS_ATTRIBUTE_TABLE and is rebuilt by
 * initializeCollectorState; sendStat performs the upload unless flushInterceptor is set.
 */
internal class StatCollectorManager(
  private val context: SendbirdAuthContext,
  private val allowedStatTypes: MutableSet<StatType> = SDK_STATS_ATTRIBUTE_TABLE.values.flatten().toMutableSet(),
  private val sendStat: (UploadStatsRequest) -> Response<JsonObject>,
) : CommandListener {

  // region interceptors
  internal var onStatAppended: ((BaseStat) -> Unit)? = null
  /**
   * When set, this replaces sendStat in onStatFlushed and receives the raw stats instead of the
   * built request.
   */
  internal var flushInterceptor: ((List<BaseStat>) -> Response<JsonObject>)? = null
  // endregion

  private val worker: ExecutorService = NamedExecutors.newSingleThreadExecutor("st-bw")
  private val applicationContext: Context get() = context.applicationContext

  /**
   * Lazy, so the prefs are only created when the first flush needs deviceId.
   */
  private val statPrefs: StatPrefs by lazy { StatPrefs(applicationContext) }
  /**
   * Consecutive failed uploads; reset on success and on every initializeCollectorState call.
   */
  private val retryCount = AtomicInteger(0)

  enum class State { PENDING, ENABLED, DISABLED, COLLECT_ONLY }

  var state = State.PENDING
    /**
     * Collectors are notified only on a real change, so assigning the current state again sends no
     * notification.
     */
    @Synchronized set(value) {
      val changed = field != value
      field = value

      if (changed) {
        notifyStateChanged(value)
      }
    }

  /**
   * append routes stats by stat.type.statConfigType, and a type with no entry here is rejected
   * with false.
   */
  private val collectors: Map<StatConfigType, StatCollectorContract> = mapOf(
    StatConfigType.DAILY to StatCollectorContractImpl(
      StatConfigType.DAILY,
      DailyStatRepository(applicationContext, context.appId),
      ::onStatFlushed,
      true,
    ),
    StatConfigType.DEFAULT to StatCollectorContractImpl(
      StatConfigType.DEFAULT,
      DefaultStatRepository(applicationContext, context.appId),
      ::onStatFlushed,
    ),
    StatConfigType.NOTIFICATION to StatCollectorContractImpl(
      StatConfigType.NOTIFICATION,
      NotificationStatRepository(applicationContext, context.appId),
      ::onStatFlushed,
    ),
  )

  /**
   * DAILY uses a minInterval of 86400 seconds; mergeFromApi later updates these entries in place.
   */
  private val statConfigs = mapOf(
    StatConfigType.DEFAULT to StatConfig(),
    StatConfigType.DAILY to StatConfig(minInterval = TimeUnit.DAYS.toSeconds(1)),
    StatConfigType.NOTIFICATION to StatConfig(),
  )

  init {
    // Runs first on the single-thread worker, so repositories are initialized before any append
    // task runs.
    worker.submitIfEnabled {
      collectors.values.forEach { (it as StatCollectorContractImpl).repository.initInBackground() }
    }
  }

  fun append(stat: BaseStat): Future<Boolean> {
    Logger.dev("append(stat: $stat) state: $state")
    onStatAppended?.invoke(stat)

    // Checked on the caller thread, so the stat never reaches the worker queue.
    if (stat is LocalCacheEventStat && !context.useLocalCache) {
      Logger.dev("ignoring local cache event stat because useLocalCache is false.")
      return dummyFuture(false)
    }

    // When submitIfEnabled yields no future, the caller gets dummyFuture(false) instead.
    return worker.submitIfEnabled {
      Logger.dev("append(stat: $stat) in worker. state: $state, allowedStatTypes: $allowedStatTypes")
      // allowedStatTypes is rebuilt only inside worker tasks, so this read sees the latest
      // completed rebuild.
      if (stat.type !in allowedStatTypes) return@submitIfEnabled false

      val collector = collectors[stat.type.statConfigType] ?: return@submitIfEnabled false
      collector.appendStats(state, stat).also {
        Logger.dev("append to repo: ${collector.repository.javaClass.simpleName}, appended: $it")
        // A successful append triggers an immediate send attempt with fromAuth false and a delay
        // of 0.
        if (it) sendStatsIfPossible(statConfigs.getStatConfigOrDefault(stat.type.statConfigType), collector, false, 0L)
      }
    } ?: dummyFuture(false)
  }

  override fun onCommand(command: Command) {
    when (command) {
      is AuthenticatingCommand -> {
        state = State.PENDING
      }

      is AuthenticatedCommand -> {
        // Only API-authenticated commands carry login info here; every authenticated command then
        // triggers a send attempt.
        if (command is AuthenticatedByApiCommand) {
          initializeCollectorState(command.loginInfo)
        }

        onAuthenticated()
      }

      is LogiEventCommand.Succeeded -> {
        initializeCollectorState(command.loginInfo)
      }

      is LogoutCommand -> {
        state = State.DISABLED
      }

      else -> { }
    }
  }

  fun onAuthenticated() {
    Logger.dev("onAuthenticated. state: $state")
    worker.submitIfEnabled {
      // State is read inside the task, so a change made before the task runs still takes effect.
      if (state == State.ENABLED) {
        collectors.keys.forEach { type ->
          sendStatsIfPossible(statConfigs.getStatConfigOrDefault(type), collectors[type] ?: return@forEach)
        }
      }
    }
  }

  /**
   * The defaults (fromAuth true, delayMs null) are the values used by onAuthenticated.
   */
  private fun sendStatsIfPossible(
    statConfig: StatConfig,
    statCollector: StatCollectorContract,
    fromAuth: Boolean = true,
    delayMs: Long? = null,
  ) {
    Logger.d(">> sendStatsIfPossible() state: $state, statConfig: $statConfig, delayMs: $delayMs")
    if (state != State.ENABLED) return

    // toSet passes a snapshot, so later rebuilds of allowedStatTypes do not change the set the
    // collector received.
    statCollector.tryToSendStats(statConfig, allowedStatTypes.toSet(), fromAuth, delayMs)
  }

  fun destroy() {
    Logger.dev("destroy")
    // The worker is stopped before the collectors are destroyed.
    worker.shutdownNow()
    collectors.values.forEach { it.destroy() }
  }

  fun initializeCollectorState(loginInfo: LoginInfo) {
    val appInfo = loginInfo.appInfo
    // For example, attributes ["allow_sdk_request_log_publish"] with allowSdkStatsUpload false
    // give COLLECT_ONLY, and no table key gives DISABLED. The change notification is queued before
    // the rebuild task below.
    state = when {
      appInfo.attributesInUse.isSDKStatsAllowed() ->
        if (appInfo.allowSdkStatsUpload) State.ENABLED else State.COLLECT_ONLY

      else -> State.DISABLED
    }
    retryCount.set(0)

    worker.submitIfEnabled {
      // For example, only "allow_sdk_noti_stats_log_publish" leaves {NOTIFICATION_STATS}, and each
      // collector then clears stored stats of other types.
      allowedStatTypes.clear()
      allowedStatTypes.addAll(
        appInfo.attributesInUse.intersect(SDK_STATS_ATTRIBUTE_TABLE.keys)
          .mapNotNull { SDK_STATS_ATTRIBUTE_TABLE[it] }
          .flatten(),
      )
      collectors.forEach { (_, collector) -> collector.clearDisallowedStats(allowedStatTypes) }
    }

    // Only types whose value is a key in loginInfo.statConfigs are merged; the others keep their
    // current config.
    statConfigs.keys.forEach { type ->
      val apiConfig = loginInfo.statConfigs[type.value] ?: return@forEach
      statConfigs[type]?.mergeFromApi(apiConfig)
    }
  }

  private fun Map<StatConfigType, StatConfig>.getStatConfigOrDefault(
    type: StatConfigType,
  ) = this[type] ?: StatConfig()

  /**
   * Synchronized so that flushes from different collectors update retryCount and state one at a
   * time.
   */
  @Synchronized
  private fun onStatFlushed(stats: List<BaseStat>): Response<JsonObject> {
    Logger.d(">> onStatFlushed() stats: ${stats.size}, retryCount: $retryCount")
    if (state != State.ENABLED) {
      return Response.Failure(
        SendbirdException(
          "The upload request failed due to the state is not enabled",
          800220,
        ),
      )
    }

    // After 21 consecutive failures the count is 21, so each later call fails locally until
    // initializeCollectorState resets the count.
    if (retryCount.get() > 20) {
      state = State.COLLECT_ONLY
      return Response.Failure(
        SendbirdException(
          "The upload request failed due to the retry count being exceeded.",
          800270,
        ),
      )
    }

    // The whole batch is typed by its first stat, and first() throws on an empty list.
    val statConfigType = stats.first().type.statConfigType
    val uploadRequest = statPrefs.deviceId.let { deviceId ->
      if (statConfigType == StatConfigType.NOTIFICATION) {
        UploadNotificationStatsRequest(deviceId, stats.map { it.toJson() })
      } else {
        UploadStatsRequest(deviceId, stats.map { it.toJson() })
      }
    }

    val resp = flushInterceptor?.invoke(stats) ?: sendStat(uploadRequest)
    if (resp is Response.Failure) {
      // Code 403200 also switches to COLLECT_ONLY, but it still counts as a failed attempt.
      if (resp.e.code == 403200) {
        state = State.COLLECT_ONLY
      }
      retryCount.incrementAndGet()
    } else {
      retryCount.set(0)
    }

    return resp
  }

  private fun notifyStateChanged(state: State) {
    // Each collector receives the new state together with its own config.
    worker.submitIfEnabled {
      collectors.forEach { (statConfigType, collector) ->
        collector.onStatStatusChanged(state, statConfigs.getStatConfigOrDefault(statConfigType))
      }
    }
  }
}
