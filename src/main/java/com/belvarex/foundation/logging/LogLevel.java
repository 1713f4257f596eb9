package com.belvarex.foundation.logging;

import android.util.Log;

import com.belvarex.foundation.auth.FeatureManager;
import com.belvarex.foundation.whisper.LoggingFeature;

/**
 * Maps our string log level to the integer priority used by Timber. Also contains a reference to a
 * logging feature by which we can determine if the priority is enabled or not
 */
public enum LogLevel {
    /**
     * getLogLevel returns the first constant whose priority matches, so each Log priority must
     * appear only once.
     */
    DEBUG(Log.DEBUG, LoggingFeature.LOG_DEBUG, "DEBUG"),
    ASSERT(Log.ASSERT, LoggingFeature.LOG_ASSERT, "ASSERT"),
    WARN(Log.WARN, LoggingFeature.LOG_WARN, "WARN"),
    VERBOSE(Log.VERBOSE, LoggingFeature.LOG_VERBOSE, "VERBOSE"),
    INFO(Log.INFO, LoggingFeature.LOG_INFO, "INFO"),
    // Error messages aren't filtered by a feature, so they have no feature toggle
    ERROR(Log.ERROR, null, "ERROR"),
    // Used for hitting the default case in case of an unknown log priority
    UNKNOWN(-1, null, "UNKNOWN");

    private final int priority;
    private final LoggingFeature loggingFeature;
    public final String name;

    LogLevel(int priority, LoggingFeature loggingFeature, String name) {
        this.priority = priority;
        this.loggingFeature = loggingFeature;
        this.name = name;
    }

    public static LogLevel getLogLevel(int priority) {
        for (LogLevel level : LogLevel.values()) {
            if (level.priority == priority) {
                return level;
            }
        }
        // Any priority not listed, such as 0, maps to UNKNOWN.
        return UNKNOWN;
    }

    public boolean isPriorityEnabled(FeatureManager featureManager) {
        // Levels without a feature (ERROR and UNKNOWN) always report false, and callers must
        // special-case ERROR.
        if(loggingFeature != null)
            return featureManager.isFeatureEnabled(loggingFeature);
        return false;
    }
}
