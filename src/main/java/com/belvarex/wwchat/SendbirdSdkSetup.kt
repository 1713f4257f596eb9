/*
 * Brings up the Sendbird UI kit for chat, either from a fetched session (init) or from cached init
 * data (tryInitFromCache). Both paths end in initSendbird, which stores env, hands an adapter
 * carrying the session data to SendbirdUIKit.init, and then applies the fragment providers and UI
 * config. When init succeeds, the adapter's result handler calls sendbirdConnect. The adapter
 * reads env, so initSendbird must set it first.
 */
package com.belvarex.wwchat

import android.content.Context
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.handler.InitResultHandler
import com.sendbird.uikit.SendbirdUIKit
import com.sendbird.uikit.adapter.SendbirdUIKitAdapter
import com.sendbird.uikit.consts.ReplyType
import com.sendbird.uikit.interfaces.UserInfo
import com.sendbird.uikit.model.UserMentionConfig
import com.sendbird.uikit.model.configurations.UIKitConfig
import com.sendbird.uikit.providers.FragmentProviders
import com.belvarex.analytics.AnalyticsEvent
import com.belvarex.analytics.ScreenName
import com.belvarex.analytics.forScreen
import com.belvarex.foundation.getAppComponent
import com.belvarex.networking.Env
import com.belvarex.wwchat.chat.di.ChatSingleton
import com.belvarex.wwchat.common.data.model.InitializationData
import com.belvarex.wwchat.common.domain.GetSendbirdSessionUseCase
import timber.log.Timber
import timber.log.d
import timber.log.e

object SendbirdSdkSetup {
  /**
   * Set in initSendbird and read by the adapter's getAppId; reading it before that throws
   * UninitializedPropertyAccessException.
   */
  private lateinit var env: Env
  /**
   * Becomes true only after init's fetched path succeeds; tryInitFromCache leaves it untouched.
   */
  private var sessionInitialized: Boolean = false

  suspend fun init(
    context: Context,
    getSendbirdSessionUseCase: GetSendbirdSessionUseCase,
    isChatFeatureEnabled: Boolean,
    retryInit: Boolean = false
  ) {
    Timber.tagged(TAG).d { "Initializing Sendbird..." }

    if (!isChatFeatureEnabled) {
      Timber.tagged(TAG).d { "Chat feature not enabled. Sendbird not initialized." }
      return
    }
    // retryInit forces a fresh fetch; otherwise only the first success runs. For example, after a
    // successful call, a second call with defaults just logs and returns.
    if (retryInit || !sessionInitialized) {
      try {
        val initData = InitializationData.fromSessionResponse(getSendbirdSessionUseCase.fetchChatSession())
        // A session without userUuid initializes nothing and leaves sessionInitialized false, so
        // the next call fetches again.
        if (initData.userUuid != null) {
          initSendbird(context, initData)
          sessionInitialized = true
          Timber.tagged(TAG).d { "Sendbird initialized" }
          context.getAppComponent().analytics().forScreen(ScreenName(TAG))
            .track(AnalyticsEvent.Action("ww_chat_sb_initialized"))
        }
      } catch (exception: Exception) {
        // Fetch or setup failures are logged and swallowed, and sessionInitialized stays false
        // when the exception comes before it is set.
        Timber.tagged(TAG).e(exception) { "Sendbird init failed. Chat is disabled." }
      }
    } else {
      Timber.tagged(TAG).d {
        "Sendbird not initialized due to the following values:" +
            " retryInit=$retryInit; sessionInitialized=$sessionInitialized"
      }
    }
  }

  fun tryInitFromCache(context: Context) {
    val appComponent = ChatSingleton.getComponent(context)
    // Guard against chat not being enabled
    if (!appComponent.wwChatFeature.isChatFeatureEnabled()) return
    // No network call here: the method returns silently when nothing is cached.
    val initData = appComponent.sendbirdSessionUseCase.getChatInitData() ?: return
    initSendbird(context, initData)
  }

  private fun initSendbird(
    context: Context,
    initData: InitializationData,
  ) {
    env = context.getAppComponent().env()
    val sbAdapter = WWSendbirdUIKitAdapter(initData)
    // The config below is applied after each init, so a retried init re-applies the same settings.
    SendbirdUIKit.init(sbAdapter, context)
    initFragmentProviders()
    SendbirdUIKit.setLogLevel(SendbirdUIKit.LogLevel.ALL)
    UIKitConfig.getGroupChannelListConfig().setEnableTypingIndicator(true)
    UIKitConfig.getGroupChannelListConfig().setEnableMessageReceiptStatus(false)
    UIKitConfig.getCommon().setEnableUsingDefaultUserProfile(true)
    UIKitConfig.getGroupChannelConfig().setEnableMention(true)
    UIKitConfig.getGroupChannelConfig().setReplyType(ReplyType.THREAD)
    SendbirdUIKit.setMentionConfig(
      UserMentionConfig.Builder()
        .setMaxMentionCount(10)
        .setMaxSuggestionCount(5)
        .build()
    )
  }

  private fun initFragmentProviders() {
    FragmentProviders.setChannelList(WWChatFragmentFactory::newChannelListFragment)
    FragmentProviders.setCreateChannel(WWChatFragmentFactory::newCreateChannelFragment)
    FragmentProviders.setChannelSettings(WWChatFragmentFactory::newChannelSettingsFragment)
    FragmentProviders.setChannel(WWChatFragmentFactory::newChannelFragment)
    FragmentProviders.setMemberList(WWChatFragmentFactory::newMemberListFragment)
    FragmentProviders.setMessageThread(WWChatFragmentFactory::newMessageThreadFragment)
  }

  // Once Sendbird is initialized, we can connect to Sendbird
  internal fun sendbirdConnect() {
    // Reached from onInitSucceed, so it runs only after the UI kit has initialized.
    SendbirdUIKit.connect { user, e ->
      if (user != null) {
        if (e != null) {
          Timber.tagged(TAG).e(e) { "Sendbird connect failed" }
        } else {
          Timber.tagged(TAG).d { "Logged in with user: $user" }
        }
      }
    }
  }

  class WWSendbirdUIKitAdapter(
    private val initializationData: InitializationData
  ) : SendbirdUIKitAdapter {
    /**
     * Picks the app id from the env captured in initSendbird; a prod env gets the prod id.
     */
    override fun getAppId(): String =
      if (env.isProd()) "YOUR_SENDBIRD_PROD_APP_ID"
      else "YOUR_SENDBIRD_APP_ID"

    override fun getAccessToken(): String? {
      return initializationData.sessionToken
    }

    override fun getUserInfo(): UserInfo {
      return object : UserInfo {
        override fun getUserId(): String {
          // init passes only data with a non-null userUuid; a null here maps to an empty id.
          return initializationData.userUuid ?: ""
        }

        override fun getNickname(): String {
          return initializationData.username
        }

        override fun getProfileUrl(): String? {
          return initializationData.profileUrl
        }
      }
    }

    override fun getInitResultHandler(): InitResultHandler {
      return object : InitResultHandler {
        override fun onInitFailed(e: SendbirdException) {
          Timber.tagged(TAG).e(e) { "Sendbird init failed" }
        }

        override fun onInitSucceed() {
          sendbirdConnect()
        }

        override fun onMigrationStarted() {}
      }
    }
  }

  /**
   * Serves as both the log tag and the ScreenName of the initialization analytics event.
   */
  private const val TAG = "SendbirdSdkSetup"
}
