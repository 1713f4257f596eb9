/*
 * Defines an immutable user event that is built through an AutoValue builder and read from and
 * written to JSON by a generated Gson adapter. SerializedName gives each field its JSON key. Total
 * time, elapsed time and video session id may be null, and the other fields are declared non-null.
 */
package com.belvarex.community.studio.analytics.model

import com.google.auto.value.AutoValue
import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.annotations.SerializedName

@AutoValue
abstract class UserEvent {

    @SerializedName("connect_session_id")
    abstract fun connectSessionId(): String

    abstract fun version(): Int

    @SerializedName("event_type")
    abstract fun eventType(): EventType

    @SerializedName("total_time")
    abstract fun totalTime(): Float?

    @SerializedName("elapsed_time")
    abstract fun elapsedTime(): Float?

    @SerializedName("post_id")
    abstract fun postId(): String

    @SerializedName("os")
    abstract fun operatingSystem(): String

    @SerializedName("autoplay")
    abstract fun autoPlay(): Int

    @SerializedName("video_session_id")
    abstract fun videoSessionId(): String?

    enum class EventType {
        // Each constant is written in JSON as the lowercase string in its SerializedName, not as
        // its Kotlin name.
        @SerializedName("impression")
        IMPRESSION,
        @SerializedName("start")
        START,
        @SerializedName("click")
        CLICK,
        @SerializedName("play")
        PLAY,
        @SerializedName("completion")
        COMPLETION,
        @SerializedName("progress")
        PROGRESS
    }

    /**
     * AutoValue's build() fails if a non-null property was never set, while nullable properties
     * left unset default to null.
     */
    @AutoValue.Builder
    abstract class Builder {

        abstract fun setConnectSessionId(connectSessionId: String): Builder

        abstract fun setVersion(version: Int): Builder

        abstract fun setEventType(eventType: EventType): Builder

        abstract fun setTotalTime(totalTime: Float?): Builder

        abstract fun setElapsedTime(elapsedTime: Float?): Builder

        abstract fun setPostId(postId: String): Builder

        abstract fun setOperatingSystem(operatingSystem: String): Builder

        /**
         * Autoplay is carried as an Int, not a Boolean, matching its accessor.
         */
        abstract fun setAutoPlay(autoPlayEnabled: Int): Builder

        abstract fun setVideoSessionId(videoSessionId: String?): Builder

        abstract fun build(): UserEvent
    }

    companion object {
        fun builder(): Builder {
            // The dollar-prefixed generated class is the one that holds the builder when an
            // AutoValue extension, here the Gson one, makes the final AutoValue_UserEvent
            // subclass.
            return `$AutoValue_UserEvent`.Builder()
        }

        @JvmStatic
        fun typeAdapter(gson: Gson): TypeAdapter<UserEvent> {
            // JvmStatic lets Java code registering Gson adapters call this as a static method on
            // UserEvent.
            return AutoValue_UserEvent.GsonTypeAdapter(gson)
        }
    }
}
