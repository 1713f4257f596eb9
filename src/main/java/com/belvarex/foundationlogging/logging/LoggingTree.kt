/*
 * Timber tree that turns log calls into LoggingMessage records and hands a builder for each one to
 * the subclass's logMessage. performLog resolves the level, asks the per-user experiment flag
 * whether that level is enabled, and forwards enabled levels plus every ERROR. Subclasses supply
 * app, user, session, region and device data through abstract properties; JsonDataException thrown
 * while reading userUuid is caught. An atomic flag returns early from a repeated logging of a
 * user-deserialization failure.
 */
package com.belvarex.foundationlogging.logging

import android.os.Build
import com.newrelic.agent.android.instrumentation.LogInstrumentation
import com.squareup.moshi.JsonDataException
import com.belvarex.appsession.AppSession
import com.belvarex.deviceid.DeviceId
import com.belvarex.deviceinfo.DeviceInfo
import com.belvarex.networking.Region
import com.belvarex.networking.displayName
import timber.log.Tree
import java.util.Date
import java.util.TimeZone
import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean

/**
 * This is a Timber.Tree implementation that forwards the calls to the given logger.
 */
abstract class LoggingTree : Tree() {

    abstract val appName: String
    abstract val appVersion: String
    /**
     * Null means no known user, which leaves every level except ERROR disabled.
     */
    abstract val userUuid: UUID?
    abstract val currentSession: AppSession
    abstract val isNightMode: Boolean
    abstract val currentRegion: Region
    abstract val deviceInfo: DeviceInfo
    /**
     * Looked for as a substring of a message logged with a JsonDataException, to recognise a
     * failure to deserialize the user.
     */
    abstract val userJsonFactoryClassName: String

    /**
     * True while a user-deserialization failure is being logged; cleared at the end of each
     * performLog that gets past the early return.
     */
    private val isAlreadyProcessingUserDeserializationException = AtomicBoolean(false)

    override fun performLog(priority: Int, tag: String?, t: Throwable?, message: String?) {
        val isUserDeserializationException =
            message != null && (t is JsonDataException)
                    && message.contains(userJsonFactoryClassName)

        //Avoid an infinite loop of logging the UserDeserializationException
        if (isUserDeserializationException
            && isAlreadyProcessingUserDeserializationException.getAndSet(
                isUserDeserializationException
            )
        ) {
            // getAndSet runs only for a matching call: the first finds false, sets true and
            // carries on, while a matching call that arrives before the reset finds true and ends
            // here.
            LogInstrumentation.i(
                LoggingTree::class.simpleName, "Avoiding " +
                    "infinite loop with early return"
            )
            return
        }

        // Android priorities map directly, e.g. Log.WARN (5) gives WARN; any other value gives
        // UNKNOWN, which has no feature and so is never forwarded.
        val logLevel = LogLevel.getLogLevel(priority)

        // A null userUuid skips the flag check; the catch covers a JsonDataException raised while
        // reading userUuid.
        val isPriorityEnabled = try{
            userUuid?.let { logLevel.isPriorityEnabled(it) } ?: false
        } catch (parseException: JsonDataException) {
            LogInstrumentation.i(
                LoggingTree::class.simpleName,
                "Failed to check logLevel.isPriorityEnabled. Continuing with `false`.",
                parseException
            )
            false
        }

        val userUuidValue = try {
            // Reads userUuid again; a JsonDataException here is caught so the message is still
            // built, with a null userId.
            userUuid.toString()
        } catch (deserializationException: JsonDataException) {
            LogInstrumentation.i(
                LoggingTree::class.simpleName,
                "Failed to get user uuid. Continuing with `null`.",
                deserializationException
            )
            null
        }

        // ERROR has no feature, so its flag check is always false; this clause lets errors bypass
        // the experiment.
        if (isPriorityEnabled || logLevel == LogLevel.ERROR) {
            // The lambda is suspend and its body runs only when the subclass invokes it, so the
            // message fields are read at that point rather than here.
            logMessage {
                LoggingMessage(
                    appName = appName,
                    appVersion = appVersion,
                    osVersion = Build.VERSION.RELEASE,
                    deviceId = DeviceId.get().toString(),
                    deviceModel = deviceInfo.deviceModel,
                    deviceName = deviceInfo.deviceName,
                    timestamp = Date().toString(),
                    timeZone = TimeZone.getDefault().displayName,
                    language = currentRegion.locale.language,
                    sourceLocation = currentRegion.displayName,
                    nightMode = isNightMode.toString(),
                    level = logLevel.name,
                    message = buildMessage(tag, message),
                    throwable = t.toString(),
                    sessionId = currentSession.id.toString(),
                    userId = userUuidValue
                )
            }
        }

        isAlreadyProcessingUserDeserializationException.set(false)
    }

    abstract fun logMessage(messageCreator: suspend () -> LoggingMessage)

    /**
     * With a tag the result is e.g. "Net: timeout", and a null message becomes "Net: null";
     * without a tag it is the message itself, or an empty string for null.
     */
    private fun buildMessage(tag: String?, message: String?): String {
        return if (tag != null) {
            String.format("%s: %s", tag, message)
        } else message ?: ""
    }
}
