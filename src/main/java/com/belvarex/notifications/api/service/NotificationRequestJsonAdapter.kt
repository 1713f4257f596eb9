/*
 * Converts NotificationRequest to and from a JSON object with "preferences" and "ssid" keys.
 * fromJson skips unknown keys and records in mask0 whether ssid appeared. If it did, the primary
 * constructor runs; otherwise a cached reflective constructor lets Kotlin apply the "ww-android"
 * default. toJson writes both keys every time.
 */
package com.belvarex.notifications.api.service

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.belvarex.notifications.api.service.model.NotificationPreference
import java.lang.reflect.Constructor

class NotificationRequestJsonAdapter(moshi: Moshi) : JsonAdapter<NotificationRequest>() {
    @Volatile
    private var constructorRef: Constructor<NotificationRequest>? = null

    /**
     * Position here fixes the case numbers in fromJson: 0 is preferences, 1 is ssid.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("preferences", "ssid")

    private val nullableListOfNotificationPreferenceAdapter =
            moshi.adapter<List<NotificationPreference>?>(
                Types.newParameterizedType(List::class.java, NotificationPreference::class.java),
                setOf(), "preferences")

    private val stringAdapter = moshi.adapter<String>(String::class.java, setOf(), "ssid")

    override fun toString() = "GeneratedJsonAdapter(NotificationRequest)"

    override fun fromJson(reader: JsonReader): NotificationRequest {
        var preferences: List<NotificationPreference>? = null
        var ssid: String? = null
        // While bit 1 is set, ssid has not been read and still needs its default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> preferences = nullableListOfNotificationPreferenceAdapter.fromJson(reader)
                1 -> {
                    // An explicit JSON null for ssid throws instead of falling back to the
                    // default.
                    ssid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ssid",
                            "ssid", reader)
                    // Clearing bit 1 turns -1 into -3, which is 0xfffffffd, the value tested
                    // below.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                -1 -> {
                    reader.skipName()
                    // Consuming both the name and its value leaves the reader on the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // This is equal only after case 1 ran, which set ssid to a non-null value, so !! cannot
        // throw.
        return if (mask0 == 0xfffffffd.toInt()) {
            NotificationRequest(preferences, ssid!!)
        } else {
            // Falls back to the synthetic defaults constructor so that missing fields take their default values
            val localConstructor: Constructor<NotificationRequest> = this.constructorRef
                ?: NotificationRequest::class.java.getDeclaredConstructor(List::class.java,
                    String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorRef = it }
            // The mask marks ssid as defaulted, and null fills the marker parameter.
            localConstructor.newInstance(preferences, ssid, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: NotificationRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("preferences")
        nullableListOfNotificationPreferenceAdapter.toJson(writer, value_.preferences)
        writer.name("ssid")
        stringAdapter.toJson(writer, value_.ssid)
        writer.endObject()
    }
}
