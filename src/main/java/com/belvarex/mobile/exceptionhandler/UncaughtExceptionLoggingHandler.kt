package com.belvarex.mobile.exceptionhandler

import android.content.Context
import android.os.Build
import android.os.Looper
import com.newrelic.agent.android.instrumentation.LogInstrumentation
import com.belvarex.appsession.currentSession
import com.belvarex.deviceid.DeviceId
import com.belvarex.deviceinfo.deviceInfo
import com.belvarex.foundation.getAppComponent
import com.belvarex.foundation.getBaseApplication
import com.belvarex.foundation.auth.isEnabled
import com.belvarex.foundation_util.isNightMode
import com.belvarex.foundationlogging.logging.LoggingMessage
import com.belvarex.logging.WWLogger
import com.belvarex.mobile.WWMobileFeatures
import java.lang.Thread.UncaughtExceptionHandler
import java.util.Date
import java.util.TimeZone
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/*
 * This class is instantiated by the content provider when it is created,
 * specifically during app initialization. The content provider will configure
 * this class as the default exception handler
 *
 * This class is responsible for figuring out how to handle uncaught exceptions depending on
 * its feature flag. If the feature isn't enabled, it defers to it's default uncaught
 * exception handler behavior.
 *
 * If the feature is enabled, it uses WWLogger to log the exception.
 *
 * When the handler is done with Logging, it passes the exception onto the default
 * uncaught exception handler, which in most cases kills the app.
 */
class UncaughtExceptionLoggingHandler(
    private val context: Context,
    private val defaultUncaughtExceptionHandler: UncaughtExceptionHandler?
) : UncaughtExceptionHandler {
    /*
     * uncaughtException either fires up WWLogger or passes exception to default handler.
     *
     * What it does depends on the feature flag.
     *
     * After this method finishes, the app will basically die.
     *
     * */
    override fun uncaughtException(thread: Thread, throwable: Throwable) {
        if (WWMobileFeatures.LOG_UNCAUGHT_EXCEPTIONS.isEnabled()) {
            useUncaughtExceptionLoggingHandler(thread, throwable)
        } else {
            tryDefaultExceptionHandler(thread, throwable)
        }
    }

    fun useUncaughtExceptionLoggingHandler(thread: Thread, throwable: Throwable) {
        // A throwable may have no message, so a fixed text stands in for it to keep the log
        // message non-null.
        val throwableMessage = throwable.message ?: "Throwable message is null"
        // Dispatchers.Main.immediate runs the block at once if this is already the main thread;
        // otherwise it is queued on the main looper.
        GlobalScope.launch(Dispatchers.Main.immediate) {
            try {
                val loggingMessage = makeLoggingMessage(throwableMessage, throwable)
                wwLogger.log(loggingMessage)
            } catch (loggingException: Throwable) {
                loggingException.printStackTrace()
            } finally {
                // This runs whether logging succeeded or failed, so the exception always reaches
                // the prior handler and the process always exits.
                tryDefaultExceptionHandler(thread, throwable)
            }
        }

        // We use Android's main Looper to keep our coroutine alive long enough to log
        // and then pass the exception to the default handler.
        Looper.loop()
    }

    fun tryDefaultExceptionHandler(thread: Thread, throwable: Throwable) {
        try {
            // A null prior handler is turned into an exception so it ends up in the same catch
            // block and gets logged.
            defaultUncaughtExceptionHandler?.uncaughtException(thread, throwable)
                ?: throw NullPointerException("Default Uncaught Exception Handler is null")
        } catch (uncaughtExceptionException: Throwable) {
            LogInstrumentation.e(
                "UncaughtExceptionLoggingHandler",
                "Uncaught exception not handled",
                uncaughtExceptionException
            )
        } finally {
            // This exits the process with status 1 even when the prior handler returned normally,
            // so the app never keeps running after an uncaught exception.
            runtime.exit(1)
        }
    }

    suspend fun makeLoggingMessage(throwableMessage: String, throwable: Throwable): LoggingMessage {
        val loggingMessage: LoggingMessage?
        val locale = getAppComponent(context).region().locale
        val deviceInfo = getAppComponent(context).application().deviceInfo
        val androidVersion = Build.VERSION.RELEASE
        // This call blocks while the user is fetched; userUuid is null when no user is available.
        val user = getAppComponent(context).userManager().getUserBlocking()
        val userUuid = user?.uuid?.toString()
        val deviceId = DeviceId.get().toString()
        val brandName = deviceInfo.deviceModel
        val modelId = deviceInfo.deviceName
        val timestamp = Date().toString()
        val timeZone = TimeZone.getDefault().displayName
        val languageCode = locale.language
        val country = locale.displayName
        val nightMode = context.isNightMode.toString()
        val message = "UncaughtExceptionLoggingHandler: $throwableMessage"
        // Only the throwable's class name and message are recorded here, not the frames of the
        // stack.
        val stackTrace = throwable.toString()
        val wwMobileVersion = "10.94.0"
        val sessionId = getAppComponent(context).application().currentSession.id.toString()
        loggingMessage = LoggingMessage(
            appName = wwMobileVersion,
            appVersion = "904523",
            deviceId = deviceId,
            deviceModel = brandName,
            deviceName = modelId,
            osVersion = androidVersion,
            language = languageCode,
            sourceLocation = country,
            sessionId = sessionId,
            timestamp = timestamp,
            timeZone = timeZone,
            userId = userUuid,
            level = "ERROR",
            message = message,
            throwable = stackTrace,
            nightMode = nightMode
        )
        return loggingMessage
    }

    private val runtime: Runtime = Runtime.getRuntime()
    /**
     * The logger is created lazily, so it is only built the first time an uncaught exception is
     * logged with the feature enabled.
     */
    private val wwLogger by lazy { WWLogger(getBaseApplication(context)) }
}
