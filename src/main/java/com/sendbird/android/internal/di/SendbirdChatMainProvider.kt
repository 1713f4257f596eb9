/*
 * Collects the network, database and command-factory providers and builds a SendbirdChatMain from
 * them; each provider falls back to a built-in default. The three network providers are bundled
 * into authMainProvider once, at construction. provideSendbirdChatMain takes InitParams and an
 * already-built SendbirdAuthMain and wraps them in a SendbirdContext. It then hands that context,
 * the app id, dbProvider and commandFactoryProvider to SendbirdChatMain. The default providers
 * return a PlainDB and a ChatCommandFactory for the given context.
 */
package com.sendbird.android.internal.di

import com.sendbird.android.auth.ApiClientProvider
import com.sendbird.android.auth.RequestQueueProvider
import com.sendbird.android.auth.SendbirdAuthMain
import com.sendbird.android.auth.SendbirdAuthMainProvider
import com.sendbird.android.auth.WebSocketClientProvider
import com.sendbird.android.auth.defaultApiClientProvider
import com.sendbird.android.auth.defaultRequestQueueProvider
import com.sendbird.android.auth.defaultWebSocketClientProvider
import com.sendbird.android.internal.caching.PlainDB
import com.sendbird.android.internal.command.ChatCommandFactory
import com.sendbird.android.internal.log.Logger
import com.sendbird.android.internal.log.PredefinedTag
import com.sendbird.android.internal.main.SendbirdChatMain
import com.sendbird.android.internal.main.SendbirdContext
import com.sendbird.android.params.InitParams

/**
 * Main entry point to provide a dependencies to the Sendbird Chat SDK.
 * This provider is used when the SDK initializes.
 *
 * @property authMainProvider Provider factory to create a [SendbirdAuthMain].
 */
class SendbirdChatMainProvider(
    private val webSocketClientProvider: WebSocketClientProvider = defaultWebSocketClientProvider,
    private val requestQueueProvider: RequestQueueProvider = defaultRequestQueueProvider,
    private val apiClientProvider: ApiClientProvider = defaultApiClientProvider,
    private val dbProvider: DBProvider = defaultDbProvider,
    private val commandFactoryProvider: CommandFactoryProvider = defaultCommandFactoryProvider
) {
    /**
     * This is built once per instance from the three network providers. equals compares this
     * bundle rather than those three providers one by one.
     */
    internal val authMainProvider = SendbirdAuthMainProvider(
        webSocketClientProvider,
        requestQueueProvider,
        apiClientProvider
    )

    /**
     * Creates a [SendbirdChatMain] instance.
     * @param initParams Parameters for initializing an instance of the Sendbird SDK.
     * @param sendbirdAuthMain Instance of [SendbirdAuthMain].
     */
    internal fun provideSendbirdChatMain(
        initParams: InitParams,
        sendbirdAuthMain: SendbirdAuthMain
    ): SendbirdChatMain {
        val context = SendbirdContext(
            initParams = initParams,
            auth = sendbirdAuthMain,
        )

        return SendbirdChatMain(
            appId = initParams.appId,
            context = context,
            dbProvider = dbProvider,
            commandFactoryProvider = commandFactoryProvider
        )
    }

    /**
     * Checks identity first, then type, then compares authMainProvider, dbProvider and
     * commandFactoryProvider in order, returning false at the first mismatch.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SendbirdChatMainProvider) return false
        if (authMainProvider != other.authMainProvider) return false
        if (dbProvider != other.dbProvider) return false
        if (commandFactoryProvider != other.commandFactoryProvider) return false
        return true
    }

    override fun hashCode(): Int {
        // Folds the five constructor providers in declaration order with multiplier 31; for
        // provider hashes 2 and 3 the first step gives 31*2+3 = 65.
        var result = webSocketClientProvider.hashCode()
        result = 31 * result + requestQueueProvider.hashCode()
        result = 31 * result + apiClientProvider.hashCode()
        result = 31 * result + dbProvider.hashCode()
        result = 31 * result + commandFactoryProvider.hashCode()
        return result
    }
}

private val defaultDbProvider: DBProvider = DBProvider { initParams ->
    // The SqlCipher config is read but not used; a plain DB is always created.
    initParams.localCacheConfig.sqlCipherConfig
    Logger.dt(
        PredefinedTag.DB,
        "No SqlcipherConfig. try initialize plain db"
    )
    // The result does not depend on initParams.
    PlainDB()
}

private val defaultCommandFactoryProvider: CommandFactoryProvider = CommandFactoryProvider {
    // Each call creates a new ChatCommandFactory bound to the passed context.
    ChatCommandFactory(it)
}
