/*
 * Adapts the shared logging tree to this app. It supplies fixed name and version strings, reads
 * user, device, region, session and night-mode values live, and sends each message to WWLogger
 * asynchronously.
 */
package com.belvarex.mobile.logging

import android.content.Context
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.belvarex.appsession.currentSession
import com.belvarex.deviceinfo.deviceInfo
import com.belvarex.foundation.appComponent
import com.belvarex.foundation.baseApplication
import com.belvarex.foundation.auth.user.UserManager
import com.belvarex.foundation.auth.user.model.User
import com.belvarex.foundation_util.isNightMode
import com.belvarex.foundationlogging.logging.LoggingMessage
import com.belvarex.foundationlogging.logging.LoggingTree
import com.belvarex.logging.WWLogger
import com.belvarex.loggingcommon.log.JsonLog
import kotlinx.coroutines.launch

class WWLoggingTree(
    private val context: Context,
    private val userManager: UserManager = context.appComponent.userManager()
) : LoggingTree() {

    /**
     * Not built until the first message is logged.
     */
    private val wwLogger: WWLogger by lazy {
        WWLogger(context.baseApplication)
    }

    override val appName = "10.94.0"

    override val appVersion = "904523"

    /**
     * These getters are re-read on each access, so every log shows the state at that moment.
     */
    override val isNightMode get() = context.isNightMode

    override val userUuid get() = userManager.getUserBlocking()?.uuid

    override val deviceInfo get() = context.baseApplication.deviceInfo

    override val currentRegion get() = context.appComponent.region()

    override val currentSession get() = context.baseApplication.currentSession

    override val userJsonFactoryClassName: String = User.JsonFactory::class.java.name

    /**
     * Returns at once, because messageCreator runs later in a coroutine on the process lifecycle
     * scope.
     */
    override fun logMessage(messageCreator: suspend () -> LoggingMessage) {
        ProcessLifecycleOwner
        .get()
        .lifecycleScope
        .launch {
            // Every message must be a JsonLog, because any other type throws ClassCastException
            // inside the coroutine.
            wwLogger.log(messageCreator() as JsonLog)
        }
    }
}
