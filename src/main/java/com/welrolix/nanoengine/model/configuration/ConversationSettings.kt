/*
 * Bundles the conversation's feature settings and optional flags and moves them through Android
 * Parcels. The parcel constructor and writeToParcel must handle the fields in exactly the same
 * order, and each nullable flag is preceded by a 1 or 0 marker that shows whether a value follows.
 * The fluent setters change the nested feature objects in place and return the same instance, so
 * calls can be chained.
 */
package com.welrolix.nanoengine.model.configuration

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.welrolix.nanoengine.CustomTextsConfig

class ConversationSettings : Parcelable {

    private var timestamp = TimestampFtr()
    private var feedback = FeedbackFtr()
    private var speech = VoiceRecognitionFtr()
    private var chatScroller = ChatScrollerFtr()
    private var textStyleConfig = StyleConfig()
    private var datestampFtr = DatestampFtr()
    /**
     * This field is neither written to nor read from the parcel, so a copy made from a parcel gets
     * a new default instance.
     */
    var customTextsConfig = CustomTextsConfig()
    /**
     * Only its enableMultiRequest value goes into the parcel, and the parcel constructor rebuilds
     * it from that value alone.
     */
    private var offlineSettings = OfflineSettings()

    @Expose
    @SerializedName("requireAPIKey")
    private var requireAPIKey: Boolean? = null

    @Expose
    @SerializedName("askAgent")
    private var askAgent: Boolean? = null

    private var enableMultiRequestsOnLiveAgent: Boolean? = null
    private var readMoreThreshold: Int? = null

    /**
     * Starts every feature with its default instance and every nullable flag as null.
     */
    constructor()

    /**
     * Reads four nullable flags, then six nested parcelables, then the offline flag, in the order
     * writeToParcel writes them; if one side changes without the other, every later read is
     * misaligned.
     */
    protected constructor(parcel: Parcel) {
        // A nonzero marker means readValue follows, while zero means the field was null and
        // nothing else was written for it.
        requireAPIKey = if (parcel.readInt() != 0) parcel.readValue(Boolean::class.javaPrimitiveType!!.classLoader) as Boolean else null
        askAgent = if (parcel.readInt() != 0) parcel.readValue(Boolean::class.javaPrimitiveType!!.classLoader) as Boolean else null
        enableMultiRequestsOnLiveAgent = if (parcel.readInt() != 0) parcel.readValue(Boolean::class.javaPrimitiveType!!.classLoader) as Boolean else null
        readMoreThreshold = if (parcel.readInt() != 0) parcel.readValue(Int::class.javaPrimitiveType!!.classLoader) as Int else null
        // The nested objects are non-null fields when written, so these non-null casts receive
        // real objects.
        feedback = parcel.readParcelable<Parcelable>(FeedbackFtr::class.java.classLoader) as FeedbackFtr
        speech = parcel.readParcelable<Parcelable>(VoiceRecognitionFtr::class.java.classLoader) as VoiceRecognitionFtr
        chatScroller = parcel.readParcelable<Parcelable>(ChatScrollerFtr::class.java.classLoader) as ChatScrollerFtr
        timestamp = parcel.readParcelable<Parcelable>(TimestampFtr::class.java.classLoader) as TimestampFtr
        textStyleConfig = parcel.readParcelable<Parcelable>(StyleConfig::class.java.classLoader) as StyleConfig
        datestampFtr = parcel.readParcelable<Parcelable>(DatestampFtr::class.java.classLoader) as DatestampFtr
        offlineSettings = OfflineSettings(
                if (parcel.readInt() != 0) parcel.readValue(Boolean::class.javaPrimitiveType!!.classLoader) as Boolean else null)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // For example, requireAPIKey = true and askAgent = null write 1, true, 0 before the next
        // flag.
        requireAPIKey?.let { dest.writeInt(1); dest.writeValue(it) } ?: let { dest.writeInt(0) }
        askAgent?.let { dest.writeInt(1); dest.writeValue(it) } ?: let { dest.writeInt(0) }
        enableMultiRequestsOnLiveAgent?.let { dest.writeInt(1); dest.writeValue(it) } ?: let { dest.writeInt(0) }
        readMoreThreshold?.let { dest.writeInt(1); dest.writeValue(it) } ?: let { dest.writeInt(0) }
        dest.writeParcelable(feedback, flags)
        dest.writeParcelable(speech, flags)
        dest.writeParcelable(chatScroller, flags)
        dest.writeParcelable(timestamp, flags)
        dest.writeParcelable(textStyleConfig, flags)
        dest.writeParcelable(datestampFtr, flags)
        offlineSettings.enableMultiRequest?.let { dest.writeInt(1); dest.writeValue(it) } ?: let { dest.writeInt(0) }
    }

    internal fun feedbackEnable(enabled: Boolean, instantFeedback: Boolean): ConversationSettings = apply {
        feedback.enabled = enabled
        // Instant feedback can be on only when feedback itself is on, so (false, true) leaves
        // instantFeedback false.
        feedback.instantFeedback = enabled && instantFeedback
    }

    fun feedbackTimeout(timeout: Int): ConversationSettings = apply {
        // Sets only the timeout on the shared feedback object and leaves enabled and
        // instantFeedback as they were.
        feedback.timeout = timeout
    }

    fun speechEnable(enabled: Boolean): ConversationSettings = apply {
        speech.enabled = enabled
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ConversationSettings> = object : Parcelable.Creator<ConversationSettings> {
            // Hands the parcel to the protected constructor, which reads every field back.
            override fun createFromParcel(source: Parcel): ConversationSettings = ConversationSettings(source)
            override fun newArray(size: Int): Array<ConversationSettings?> = arrayOfNulls(size)
        }
    }
}
