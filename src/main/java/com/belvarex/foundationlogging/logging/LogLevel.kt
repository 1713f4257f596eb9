/*
 * Maps Android log priorities to levels, each optionally tied to a logging feature whose
 * experiment flag decides, per user, whether that level is enabled.
 */
package com.belvarex.foundationlogging.logging

import android.util.Log
import com.belvarex.experiment.ExperimentApi
import com.belvarex.experiment.ExperimentId
import com.belvarex.feature.LoggingFeature
import java.util.UUID

enum class LogLevel(val priority: Int, private val loggingFeature: LoggingFeature?) {
    DEBUG(Log.DEBUG, LoggingFeature.LOG_DEBUG),
    ASSERT(Log.ASSERT, LoggingFeature.LOG_ASSERT),
    WARN(Log.WARN, LoggingFeature.LOG_WARN),
    VERBOSE(Log.VERBOSE, LoggingFeature.LOG_VERBOSE),
    INFO(Log.INFO, LoggingFeature.LOG_INFO),
    ERROR(Log.ERROR, null),
    UNKNOWN(-1, null);

    /**
     * Looks up the flag named after the feature for this user; a level with no feature, or any
     * thrown exception, yields false.
     */
    fun isPriorityEnabled(userUuid: UUID): Boolean {
        return try {
            loggingFeature?.let { ExperimentApi.getFlag(ExperimentId(it.name), userUuid) } ?: false
        } catch (e: Exception) {
            false
        }
    }

    companion object {
        /**
         * Linear search by priority, e.g. Log.ERROR finds ERROR, while an unmatched value such as
         * 42 gives UNKNOWN.
         */
        fun getLogLevel(priority: Int) = values().find { it.priority == priority } ?: UNKNOWN
    }
}
