/*
 * Converts Poll to and from a JSON object whose single key is poll_options, with the list handled
 * by a PollOption list adapter. fromJson records in a bitmask whether poll_options was present. If
 * it was, Poll is built directly. Otherwise a reflective constructor is called with the mask, so
 * Kotlin's default empty list applies. toJson always writes the full list.
 */
package com.belvarex.community.post.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PollJsonAdapter(moshi: Moshi) : JsonAdapter<Poll>() {
    private val options: JsonReader.Options = JsonReader.Options.of("poll_options")

    private val listOfPollOptionAdapter: JsonAdapter<List<PollOption>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, PollOption::class.java),
            emptySet(),
            "pollOptions"
        )

    override fun toString(): String {
        return StringBuilder(26).append("GeneratedJsonAdapter(").append("Poll").append(')')
            .toString()
    }

    @Volatile
    private var constructorRef: Constructor<Poll>? = null

    override fun fromJson(reader: JsonReader): Poll {
        @Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
        var pollOptions: List<PollOption>? = null
        // All bits start set, so every defaulted parameter is treated as missing until it is read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    pollOptions = listOfPollOptionAdapter.fromJson(reader)
                    // An explicit null is rejected. Only an absent key falls back to the default
                    // list.
                    if (pollOptions == null) {
                        throw Util.unexpectedNull(
                            "pollOptions", "poll_options",
                            reader
                        )
                    }
                    // Clear bit 0: pollOptions was read, so its default is not needed
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
            }
        }
        reader.endObject()
        // Reached only when poll_options was read. The mask is then -1 with bit 0 cleared, and
        // pollOptions is non-null.
        if (mask0 == 0xfffffffe.toInt()) {
            return Poll(pollOptions as List<PollOption>)
        } else {
            // Example: {} leaves the mask at -1, so this constructor gets a null list plus the
            // mask and substitutes emptyList().
            val localConstructor: Constructor<Poll>? = this.constructorRef
            return (localConstructor ?: Poll::class.java.getDeclaredConstructor(
                List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }).newInstance(
                pollOptions,
                mask0, null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: Poll?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("poll_options")
        listOfPollOptionAdapter.toJson(writer, value.pollOptions)
        writer.endObject()
    }
}
