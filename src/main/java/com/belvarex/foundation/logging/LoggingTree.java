package com.belvarex.foundation.logging;

import android.content.Context;
import android.os.Build;

import com.belvarex.foundation.BaseApplicationKt;
import com.belvarex.foundation.auth.FeatureManager;
import com.belvarex.foundation.localization.Region;
import com.belvarex.foundation.util.DeviceUtil;

import java.util.Date;
import java.util.TimeZone;

import timber.log.Timber;

/**
 * This implementation of timber's tree logging will send enabled messages to your log monitoring service via the logMessage method. In your implementation you
 * will need to override the Abstract methods getAppName(), getAppVersion(), getUserUuid and logMessage().
 */
public abstract class LoggingTree extends Timber.Tree {
    /**
     * Kept so that the Region and the user id can be looked up again on each log call.
     */
    private Context context;
    private FeatureManager featureManager;

    /**
     * Sole constructor.
     *
     * @param context this is a context object used to get the Region and the user id
     */
    public LoggingTree(Context context, FeatureManager featureManager) {
        this.context = context;
        this.featureManager = featureManager;
    }

    // abstract methods
    public abstract String getAppName();
    public abstract String getAppVersion();
    public abstract String getUserUuid(Context context);
    public abstract void logMessage(LoggingMessage message);

    @Override
    protected void log(int priority, String tag, String message, Throwable t) {
        // Priorities that are not recognised become UNKNOWN, which has no feature and so is never
        // sent.
        LogLevel logLevel = LogLevel.getLogLevel(priority);

        // Error level messages, by default, always log. Log all others based on feature flags
        if (logLevel.isPriorityEnabled(featureManager) || logLevel.equals(LogLevel.ERROR)) {
            // Metadata is gathered only after the level check, so messages that are filtered out
            // cost no lookups.
            LoggingMessage.Builder loggingMessageBuilder = buildLoggingMessage();
            loggingMessageBuilder.setLevel(logLevel.name);
            // The level is set before the message, and both must be set before build().
            loggingMessageBuilder.buildMessage(tag, message);
            logMessage(loggingMessageBuilder.build());
        }
    }

    /**
     * Builds a new builder on every call, so the timestamp and time zone reflect the moment of
     * logging. Session id is never set here.
     */
    private LoggingMessage.Builder buildLoggingMessage() {
        LoggingMessage.Builder loggingMessageBuilder = LoggingMessage.builder();
        // Looks up the region through the app component on each log, so the language and location
        // follow the current region.
        final Region region = BaseApplicationKt.appComponent(context).region();
        loggingMessageBuilder.setAppName(getAppName());
        loggingMessageBuilder.setAppVersion(getAppVersion());
        loggingMessageBuilder.setOsVersion(Build.VERSION.RELEASE);
        loggingMessageBuilder.setUserId(getUserUuid(context));
        // The model and the name come from the same call, so both fields always hold equal values.
        loggingMessageBuilder.setDeviceModel(DeviceUtil.getDeviceName());
        loggingMessageBuilder.setDeviceName(DeviceUtil.getDeviceName());
        // Date.toString() uses the default time zone and locale, so the timestamp text varies by
        // device.
        loggingMessageBuilder.setTimestamp(new Date().toString());
        loggingMessageBuilder.setTimeZone(TimeZone.getDefault().getDisplayName());
        loggingMessageBuilder.setLanguage(region.getLocale().getLanguage());
        loggingMessageBuilder.setSourceLocation(region.getDisplayName(context));
        return loggingMessageBuilder;
    }

}
