/*
 * Maps Tutorial to and from JSON using only tutorialId, seen, skipped, completed and timestamp;
 * the three transient constructor parameters are never written or read. fromJson collects values
 * into locals and clears one mask bit for each defaulted property that appears. It then calls the
 * constructor directly, or goes through the reflected default-argument constructor cached in
 * constructorRef. tutorialId is the only property whose absence fails parsing.
 */
package com.belvarex.tutorial.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import org.joda.time.DateTime
import java.lang.reflect.Constructor

internal class TutorialJsonAdapter(moshi: Moshi): JsonAdapter<Tutorial>() {
    private val options: JsonReader.Options = JsonReader.Options.of("tutorialId", "seen",
            "skipped", "completed", "timestamp")
    private val intAdapter: JsonAdapter<Int> =
            moshi.adapter<Int>(Int::class.javaPrimitiveType!!, emptySet(), "tutorialId")
    /**
     * This single boolean adapter is shared by seen, skipped and completed.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
            moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType!!, emptySet(), "seen")
    private val nullableDateTimeAdapter: JsonAdapter<DateTime?> =
            moshi.adapter<DateTime?>(DateTime::class.java, emptySet(), "timestamp")

    @Volatile
    private var constructorRef: Constructor<Tutorial>? = null

    /**
     * slug, collectionId and guidances are not written, so a write-then-read round trip restores
     * them to their defaults.
     */
    override fun toJson(writer: JsonWriter, value_: Tutorial?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("tutorialId")
        intAdapter.toJson(writer, value_.tutorialId)
        writer.name("seen")
        booleanAdapter.toJson(writer, value_.seen)
        writer.name("skipped")
        booleanAdapter.toJson(writer, value_.skipped)
        writer.name("completed")
        booleanAdapter.toJson(writer, value_.completed)
        writer.name("timestamp")
        nullableDateTimeAdapter.toJson(writer, value_.timestamp)
        writer.endObject()
    }

    @Suppress("DEPRECATION")
    override fun fromJson(reader: JsonReader): Tutorial {
        var tutorialId: Int? = null
        // These false values are placeholders. When a flag is missing, its mask bit stays set and
        // the constructor substitutes its own default instead.
        var seen: Boolean = false
        var skipped: Boolean = false
        var completed: Boolean = false
        var timestamp: DateTime? = null
        // Each cleared bit marks a parameter read from JSON; set bits fall back to the constructor default.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> tutorialId =
                        intAdapter.fromJson(reader)
                                ?: throw Util.unexpectedNull("tutorialId", "tutorialId", reader)
                1 -> {
                    seen = booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("seen", "seen", reader)
                    mask = mask and 0x2.inv()
                }
                2 -> {
                    skipped = booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("skipped", "skipped", reader)
                    mask = mask and 0x4.inv()
                }
                3 -> {
                    completed = booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("completed", "completed", reader)
                    mask = mask and 0x8.inv()
                }
                4 -> {
                    timestamp = nullableDateTimeAdapter.fromJson(reader)
                    mask = mask and 0x10.inv()
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -31 is -1 with bits 0x2, 0x4, 0x8 and 0x10 (summing to 30) cleared, so it holds only
        // when all four optional properties were present. For example, JSON lacking timestamp
        // leaves mask at -15 and takes the reflective path.
        if (mask == -31) {
            return Tutorial(
                    tutorialId ?: throw Util.missingProperty("tutorialId", "tutorialId", reader),
                    seen,
                    skipped,
                    completed,
                    timestamp)
        }
        // The parameter types must match the default-argument constructor: the eight declared
        // parameters, then the int mask and the marker type. Any mismatch makes
        // getDeclaredConstructor throw.
        val localConstructor: Constructor<Tutorial> = this.constructorRef
                ?: Tutorial::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
                        Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
                        Boolean::class.javaPrimitiveType, DateTime::class.java,
                        GuidanceCollectionSlug::class.java, String::class.java, List::class.java,
                        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                        .also { this.constructorRef = it }
        // The three nulls fill the transient parameters. Their mask bits are never cleared, so
        // slug, collectionId and guidances get their declared defaults. The final null fills the
        // marker slot.
        return localConstructor.newInstance(
                tutorialId ?: throw Util.missingProperty("tutorialId", "tutorialId", reader),
                seen,
                skipped,
                completed,
                timestamp,
                null,
                null,
                null,
                mask,
                null)
    }

    /**
     * 30 is the exact length of the built string: 21 for the prefix, 8 for Tutorial and 1 for the
     * parenthesis.
     */
    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("Tutorial").append(')')
    }
}
