/*
 * Converts RankingInfo to and from a JSON object with Moshi, handing each value to a shared
 * nullable Int or Boolean adapter. fromJson matches keys by their index in a fixed options list
 * and collects the values into locals. It also keeps a bitmask recording whether nbTypos, the one
 * field with a default, was seen. That mask chooses between a direct constructor call and a
 * reflective call to the synthetic defaults constructor, while toJson writes all eight fields in a
 * fixed order.
 */
package com.belvarex.space.contenthub.search.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class RankingInfoJsonAdapter(moshi: Moshi) : JsonAdapter<RankingInfo>() {
    /**
     * The position of each name here is the index that selectName returns, so this list must stay
     * in step with the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("nbTypos", "firstMatchedWord",
            "proximityDistance", "userScore", "nbExactWords", "words", "filters", "promoted")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "nbTypos")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
            moshi.adapter(Boolean::class.javaObjectType, emptySet(), "promoted")

    @Volatile
    private var constructorRef: Constructor<RankingInfo>? = null

    override fun fromJson(reader: JsonReader): RankingInfo {
        reader.beginObject()
        var nbTypos: Int? = null
        var firstMatchedWord: Int? = null
        var proximityDistance: Int? = null
        var userScore: Int? = null
        var nbExactWords: Int? = null
        var words: Int? = null
        var filters: Int? = null
        var promoted: Boolean? = null
        // All bits set means every defaulted parameter still takes its default, and only bit 0,
        // for nbTypos, is used.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    nbTypos = nullableIntAdapter.fromJson(reader)
                    // Clearing bit 0 records that the key was present, even when its value was
                    // JSON null, so an explicit null is kept rather than turned into 0.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> firstMatchedWord = nullableIntAdapter.fromJson(reader)
                2 -> proximityDistance = nullableIntAdapter.fromJson(reader)
                3 -> userScore = nullableIntAdapter.fromJson(reader)
                4 -> nbExactWords = nullableIntAdapter.fromJson(reader)
                5 -> words = nullableIntAdapter.fromJson(reader)
                6 -> filters = nullableIntAdapter.fromJson(reader)
                7 -> promoted = nullableBooleanAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // 0xfffffffe as an Int is -2, every bit set except bit 0. For example, {"nbTypos": 3}
        // gives -2 and takes the direct call, while {"words": 5} leaves -1 and the reflective path
        // sets nbTypos to 0.
        return if (mask0 == 0xfffffffe.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            RankingInfo(
                    nbTypos = nbTypos,
                    firstMatchedWord = firstMatchedWord,
                    proximityDistance = proximityDistance,
                    userScore = userScore,
                    nbExactWords = nbExactWords,
                    words = words,
                    filters = filters,
                    promoted = promoted
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor.
            val localConstructor: Constructor<RankingInfo> = this.constructorRef ?: RankingInfo::class.java.getDeclaredConstructor(Int::class.javaObjectType,
                    Int::class.javaObjectType, Int::class.javaObjectType, Int::class.javaObjectType,
                    Int::class.javaObjectType, Int::class.javaObjectType, Int::class.javaObjectType,
                    Boolean::class.javaObjectType, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorRef = it }
            // The trailing mask tells the synthetic constructor which parameters to replace with
            // their defaults, and the final null fills the marker slot.
            localConstructor.newInstance(
                    /* nbTypos = */ nbTypos,
                    /* firstMatchedWord = */ firstMatchedWord,
                    /* proximityDistance = */ proximityDistance,
                    /* userScore = */ userScore,
                    /* nbExactWords = */ nbExactWords,
                    /* words = */ words,
                    /* filters = */ filters,
                    /* promoted = */ promoted,
                    /* mask = */ mask0,
                    /* DefaultConstructorMarker = */ null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: RankingInfo?) {
        if (value == null) {
            // Only non-null values are accepted here, so callers that may pass null need the
            // nullSafe() wrapper that the message names.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("nbTypos")
        nullableIntAdapter.toJson(writer, value.nbTypos)
        writer.name("firstMatchedWord")
        nullableIntAdapter.toJson(writer, value.firstMatchedWord)
        writer.name("proximityDistance")
        nullableIntAdapter.toJson(writer, value.proximityDistance)
        writer.name("userScore")
        nullableIntAdapter.toJson(writer, value.userScore)
        writer.name("nbExactWords")
        nullableIntAdapter.toJson(writer, value.nbExactWords)
        writer.name("words")
        nullableIntAdapter.toJson(writer, value.words)
        writer.name("filters")
        nullableIntAdapter.toJson(writer, value.filters)
        writer.name("promoted")
        nullableBooleanAdapter.toJson(writer, value.promoted)
        writer.endObject()
    }

    /**
     * Capacity 33 is the exact length of the built string.
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("RankingInfo").append(')')
    }
}
