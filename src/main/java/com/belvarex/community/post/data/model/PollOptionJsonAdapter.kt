/*
 * Converts PollOption objects to and from JSON with Moshi, mapping keys such as votes_count and
 * has_voted onto the properties. fromJson matches each key against a shared name table and decodes
 * its value with one of three delegate adapters. It records in a bitmask which defaulted
 * properties appeared, then builds the object through the plain constructor or through a
 * reflectively found defaults constructor that it caches. toJson writes all five properties back
 * under the same keys.
 */
package com.belvarex.community.post.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PollOptionJsonAdapter(moshi: Moshi) : JsonAdapter<PollOption>() {
    @Volatile
    private var constructorRef: Constructor<PollOption>? = null

    /**
     * selectName returns a key's position in this list, so the when branches in fromJson depend on
     * this exact order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "uuid",
            "votes_count", "has_voted", "hasSelected")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "title")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
            emptySet(), "votesCount")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
            emptySet(), "hasVoted")

    override fun fromJson(reader: JsonReader): PollOption {
        var title: String? = null
        var uuid: String? = null
        // These starting values are placeholders; for a missing key the mask bit stays set, and
        // the defaults constructor then uses the class default instead.
        var votesCount: Int? = 0
        var hasVoted: Boolean? = false
        var hasSelected: Boolean? = false
        // Each cleared bit marks a property with a default value that was present in the JSON.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // title clears no bit because it has no default; if it is absent, the build step
                // reports it as missing.
                0 -> title = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                1 -> {
                    uuid = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uuid", "uuid", reader)
                    mask0 = mask0 and (1 shl 1).inv()
                }
                2 -> {
                    // An explicit JSON null is an error here rather than a fallback to the
                    // default.
                    votesCount = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("votesCount", "votes_count", reader)
                    mask0 = mask0 and (1 shl 2).inv()
                }
                3 -> {
                    hasVoted = this.booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hasVoted", "has_voted", reader)
                    mask0 = mask0 and (1 shl 3).inv()
                }
                4 -> {
                    hasSelected = this.booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hasSelected", "hasSelected", reader)
                    mask0 = mask0 and (1 shl 4).inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -31 is -1 with bits 1 to 4 cleared (2+4+8+16 = 30), so uuid, votes_count, has_voted and
        // hasSelected all appeared. If only hasSelected were missing, bit 16 would stay set, mask0
        // would be -15, and the defaults path would run.
        if (mask0 == -31) {
            // All properties with defaults were supplied, so the primary constructor can be used.
            return com.belvarex.community.post.data.model.PollOption(
                    title ?: throw Util.missingProperty("title", "title", reader),
                    uuid as String,
                    votesCount as Int,
                    hasVoted as Boolean,
                    hasSelected as Boolean
            )
        }
        // Otherwise use the synthetic defaults constructor with the mask of supplied properties.
        val localConstructor: Constructor<PollOption> = this.constructorRef
                ?: PollOption::class.java.getDeclaredConstructor(
                        String::class.java,
                        String::class.java,
                        Int::class.javaPrimitiveType,
                        Boolean::class.javaPrimitiveType,
                        Boolean::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
        // The arguments are the five properties in order, then the mask and a null marker; each
        // set bit makes the constructor ignore the passed placeholder.
        return localConstructor.newInstance(
                title ?: throw Util.missingProperty("title", "title", reader),
                uuid,
                votesCount,
                hasVoted,
                hasSelected,
                mask0,
                null
        )
    }

    override fun toJson(writer: JsonWriter, value_: com.belvarex.community.post.data.model.PollOption?) {
        // A null value is rejected instead of being written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // The keys use the same spellings that fromJson accepts, so the output reads back.
        writer.name("title")
        this.stringAdapter.toJson(writer, value_.title)
        writer.name("uuid")
        this.stringAdapter.toJson(writer, value_.uuid)
        writer.name("votes_count")
        this.intAdapter.toJson(writer, value_.votesCount)
        writer.name("has_voted")
        this.booleanAdapter.toJson(writer, value_.hasVoted)
        writer.name("hasSelected")
        this.booleanAdapter.toJson(writer, value_.hasSelected)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(PollOption)"
    }
}
