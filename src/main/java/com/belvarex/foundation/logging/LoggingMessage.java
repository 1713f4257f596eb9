/*
 * Describes one log record as an immutable AutoValue type with thirteen string properties, a
 * Builder to assemble it, and a Gson TypeAdapter for JSON. LoggingTree fills the app, device,
 * region and time fields through the builder. It then sets the level and the text through
 * buildMessage before calling build. Only sessionId is marked @Nullable, and LoggingTree never
 * sets it.
 */
package com.belvarex.foundation.logging;

import androidx.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

@AutoValue
public abstract class LoggingMessage {

    @SerializedName("appname")
    public abstract String appName();

    @SerializedName("appversion")
    public abstract String appVersion();

    @SerializedName("devicemodel")
    public abstract String deviceModel();

    @SerializedName("devicename")
    public abstract String deviceName();

    @SerializedName("osversion")
    public abstract String osVersion();

    @SerializedName("lang")
    public abstract String language();

    @SerializedName("sourcelocation")
    public abstract String sourceLocation();

    @Nullable
    @SerializedName("sessionid")
    public abstract String sessionId();

    public abstract String timestamp();

    public abstract String timeZone();

    public abstract String userId();

    public abstract String level();

    public abstract String message();

    /**
     * Returns a new adapter on each call; registering it with Gson makes LoggingMessage values use
     * the fixed key names in AutoValue_LoggingMessage.
     */
    public static TypeAdapter<LoggingMessage> typeAdapter(Gson gson) {
        return new AutoValue_LoggingMessage.GsonTypeAdapter(gson);
    }

    /**
     * The builder has a setter for each property; sessionId may be left unset.
     */
    public static LoggingMessage.Builder builder() {
        return new $AutoValue_LoggingMessage.Builder();
    }

    @AutoValue.Builder
    public static abstract class Builder {
        public abstract Builder setAppName(String s);
        public abstract Builder setAppVersion(String s);
        public abstract Builder setDeviceModel(String s);
        public abstract Builder setDeviceName(String s);
        public abstract Builder setOsVersion(String s);
        public abstract Builder setLanguage(String s);
        public abstract Builder setSourceLocation(String s);
        public abstract Builder setSessionId(String s);
        public abstract Builder setTimestamp(String s);
        public abstract Builder setTimeZone(String s);
        public abstract Builder setUserId(String s);
        public abstract Builder setLevel(String s);
        public abstract Builder setMessage(String s);

        /**
         * Joins tag and message as "tag: message"; for tag "Net" and message "timeout" the text is
         * "Net: timeout", and a null tag leaves the message unchanged. It returns void, so it
         * cannot be chained like the setters.
         */
        public void buildMessage(String tag, String message) {
            setMessage((tag != null) ? String.format("%s: %s", tag, message) : message);
        }

        public abstract LoggingMessage build();
    }
}
