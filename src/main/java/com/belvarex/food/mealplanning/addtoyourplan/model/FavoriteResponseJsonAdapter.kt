/*
 * Converts FavoriteResponse to and from JSON by hand. It uses a name table and one sub-adapter per
 * field. Reading tracks in a bit mask which fields appeared. That mask picks either the normal
 * constructor or the default-filling one, which is looked up once and then cached.
 */
package com.belvarex.food.mealplanning.addtoyourplan.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.belvarex.food.common.model.TrackableItem
import java.lang.reflect.Constructor

/**
 * Moshi adapter for [FavoriteResponse].
 */
class FavoriteResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FavoriteResponse>() {

    /**
     * selectName returns the index of a name in this table, or -1 for any other name. So 0 means
     * totalHits and 1 means hits.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("totalHits", "hits")
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "totalHits")
    private val listOfTrackableItemAdapter: JsonAdapter<List<TrackableItem>> =
        moshi.adapter(
            Types.newParameterizedType(
                MutableList::class.java,
                TrackableItem::class.java
            ), emptySet(), "hits"
        )

    /**
     * Stays null until the first object that lacks a field. The field is volatile, so other
     * threads see the cached constructor once it is stored.
     */
    @Volatile
    private var constructorRef: Constructor<FavoriteResponse>? = null

    override fun toString(): String {
        return "GeneratedJsonAdapter(FavoriteResponse)"
    }

    override fun fromJson(reader: JsonReader): FavoriteResponse {
        var _reader = reader
        // All bits start set, and each field read clears its bit. With both fields read, -1 and ~1
        // and ~2 gives -4. If only hits is read, the mask is -3, and bit 0 still marks totalHits
        // for its default.
        var mask = -1
        var totalHits: Int = 0
        var hits: List<TrackableItem>? = null
        _reader.beginObject()
        while (_reader.hasNext()) {
            when (_reader.selectName(options)) {
                -1 -> {
                    // Unknown names and their values are skipped, so extra JSON fields are
                    // ignored.
                    _reader.skipName()
                    _reader.skipValue()
                }
                0 -> {
                    // A JSON null for either field throws a data exception that names the field,
                    // rather than falling back to a default.
                    val _value = intAdapter.fromJson(_reader)
                        ?: throw Util.unexpectedNull(
                            "totalHits",
                            "totalHits",
                            _reader
                        )
                    totalHits = _value
                    mask = mask and 1.inv()
                }
                1 -> {
                    val _value = listOfTrackableItemAdapter.fromJson(_reader)
                        ?: throw Util.unexpectedNull("hits", "hits", _reader)
                    hits = _value
                    mask = mask and 2.inv()
                }
                else -> {
                }
            }
        }
        _reader.endObject()
        // Both properties were read, so the primary constructor can be used directly
        return if (mask == -4) {
            FavoriteResponse(
                totalHits = totalHits,
                hits = hits as List<TrackableItem>,
            )
        } else {
            // The set mask bits make Kotlin apply the declared defaults for the fields that were
            // missing. The trailing marker argument is passed as null.
            val localConstructor: Constructor<FavoriteResponse> = this.constructorRef ?: FavoriteResponse::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType, List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also {
                this.constructorRef = it
            }
            localConstructor.newInstance(
                totalHits,
                hits,
                mask,
                /*DefaultConstructorMarker*/null
            )
        }
    }

    /**
     * Always writes both fields, including a 0 count and an empty list.
     */
    override fun toJson(writer: JsonWriter, value_: FavoriteResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("totalHits")
        intAdapter.toJson(writer, value_.totalHits)
        writer.name("hits")
        listOfTrackableItemAdapter.toJson(writer, value_.hits)
        writer.endObject()
    }
}
