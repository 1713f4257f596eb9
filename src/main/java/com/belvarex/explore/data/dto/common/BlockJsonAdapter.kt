/*
 * Pairs an optional string key with an untyped value, each defaulting to null when absent.
 */
package com.belvarex.explore.data.dto.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Reads and writes Block JSON objects in which both key and value may be null or absent. Parsing
 * records which properties appeared in an int mask. When both appeared, the plain constructor is
 * called; otherwise a reflectively found defaults constructor fills in the missing ones. The value
 * passes through Moshi's Any adapter, so it comes back as whatever that adapter builds, such as
 * maps, lists, strings or numbers.
 */
class BlockJsonAdapter(moshi: Moshi) : JsonAdapter<Block>() {
    private val options: JsonReader.Options = JsonReader.Options.of("key", "value")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(), "key"
    )

    private val nullableAnyAdapter: JsonAdapter<Any?> = moshi.adapter(
        Any::class.java,
        emptySet(), "value"
    )

    /**
     * Caches the defaults constructor after its first lookup so later partial objects skip the
     * reflection; volatile makes the cached reference visible across threads.
     */
    @Volatile
    private var constructorRef: Constructor<Block>? = null

    override fun toString(): String = "GeneratedJsonAdapter(Block)"

    override fun fromJson(reader: JsonReader): Block {
        var key: String? = null
        var value: Any? = null
        // Each property read clears its bit; a set bit tells the default constructor to use the default value
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    // An explicit JSON null still clears bit 0, so a null key counts as present
                    // and is passed on as null.
                    key = this.nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    value = this.nullableAnyAdapter.fromJson(reader)
                    mask = mask and 0x2.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Clearing both bits turns -1 into 0xFFFFFFFC (-4), meaning every property was present.
        // With only key present the mask is -2, so bit 1 stays set and value takes its default.
        return if (mask == 0xFFFFFFFC.toInt()) {
            Block(
                key,
                value
            )
        } else {
            val localConstructor: Constructor<Block>? = this.constructorRef ?: Block::class.java.getDeclaredConstructor(
                String::class.java, Any::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER)
                .also {
                    this.constructorRef = it
                }

            // Arguments follow the constructor signature looked up above: the two properties, then
            // the mask, then null for the marker parameter.
            localConstructor!!.newInstance(
                key,
                value,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: Block?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("key")
        this.nullableStringAdapter.toJson(writer, value_.key)
        writer.name("value")
        this.nullableAnyAdapter.toJson(writer, value_.value)
        writer.endObject()
    }
}
