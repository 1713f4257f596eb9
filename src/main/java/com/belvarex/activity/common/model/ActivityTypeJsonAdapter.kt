/*
 * Converts between JSON objects and ActivityType values with Moshi. fromJson reads the keys in one
 * pass and matches each against a fixed name table. It hands each value to a shared per-type
 * adapter and clears a presence-mask bit for the properties that own one. The final mask decides
 * between calling the constructor directly and reflectively calling the constructor that takes the
 * mask. That reflective constructor is looked up once and cached. toJson writes every property in
 * a fixed order with the same adapters.
 */
package com.belvarex.activity.common.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ActivityTypeJsonAdapter(moshi: Moshi) : JsonAdapter<ActivityType>() {
    /**
     * Set by the first fromJson call that finds a key missing, then reused. It is volatile so a
     * stored constructor is visible to other threads; concurrent first calls may each look it up
     * and store an equivalent one.
     */
    @Volatile
    private var constructorRef: Constructor<ActivityType>? = null

    /**
     * selectName returns a key's position in this list, 0 to 11, or -1 for any other key, so this
     * order must match the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("_id", "code", "name", "descriptor",
      "eid", "locale", "active", "isFavorite", "lastUpdated", "created", "version", "isSteps")

    /**
     * Resolved once per adapter instance; the name only labels the lookup, and this one adapter
     * serves every nullable String property.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "_id")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "active")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "isFavorite")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
      emptySet(), "version")

    /**
     * The capacity 34 is the built text's length: a 21-character prefix, 12 for the class name and
     * 1 for the parenthesis.
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("ActivityType").append(')') }

    override fun fromJson(reader: JsonReader): ActivityType {
        var _id: String? = null
        var code: String? = null
        var name: String? = null
        var descriptor: String? = null
        var eid: String? = null
        var locale: String? = null
        var active: Boolean? = null
        // Non-null properties start from placeholders rather than null because the reflective path
        // passes them into primitive parameters, which cannot take null; an absent key leaves its
        // mask bit set.
        var isFavorite: Boolean? = false
        var lastUpdated: String? = null
        var created: String? = null
        var version: Int? = 0
        var isSteps: Boolean? = false
        reader.beginObject()
        // Every bit starts set and is cleared when the key at that index is read. Only indices 0
        // and 5 to 11 clear a bit, so bits 1 to 4 (code, name, descriptor, eid) always stay set.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    _id = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> code = nullableStringAdapter.fromJson(reader)
                2 -> name = nullableStringAdapter.fromJson(reader)
                3 -> descriptor = nullableStringAdapter.fromJson(reader)
                4 -> eid = nullableStringAdapter.fromJson(reader)
                5 -> {
                    locale = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000020.inv()
                }
                6 -> {
                    active = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000040.inv()
                }
                7 -> {
                    // A JSON null is rejected with Util.unexpectedNull's exception, so a cleared
                    // bit 7 means isFavorite holds a real value.
                    isFavorite = booleanAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("isFavorite", "isFavorite", reader)
                    mask0 = mask0 and 0x00000080.inv()
                }
                8 -> {
                    lastUpdated = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000100.inv()
                }
                9 -> {
                    created = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000200.inv()
                }
                10 -> {
                    version = intAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("version", "version", reader)
                    mask0 = mask0 and 0x00000400.inv()
                }
                11 -> {
                    isSteps = booleanAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("isSteps", "isSteps", reader)
                    mask0 = mask0 and 0x00000800.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffff01e has bits 0 and 5 to 11 clear, so it matches only when all eight bit-owning
        // keys were read. Example: an object with just _id and code ends at 0xfffffffe, which
        // misses, so the reflective path runs.
        return if (mask0 == 0xfffff01e.toInt()) {
            @Suppress("UNCHECKED_CAST")
            ActivityType(
              _id = _id,
              code = code,
              name = name,
              descriptor = descriptor,
              eid = eid,
              locale = locale,
              active = active,
              isFavorite = isFavorite as kotlin.Boolean,
              lastUpdated = lastUpdated,
              created = created,
              version = version as kotlin.Int,
              isSteps = isSteps as kotlin.Boolean
            )
        } else {
            // The parameter types must mirror the properties exactly: boxed classes for nullable
            // ones, primitive classes for non-null ones, then Int for the mask and the marker
            // type. Any mismatch makes getDeclaredConstructor throw NoSuchMethodException.
            @Suppress("UNCHECKED_CAST", "RemoveExplicitTypeArguments")
            val localConstructor: Constructor<ActivityType> = this.constructorRef ?:
                ActivityType::class.java.getDeclaredConstructor(String::class.java,
                  String::class.java, String::class.java, String::class.java, String::class.java,
                  String::class.java, Boolean::class.javaObjectType, Boolean::class.java,
                  String::class.java, String::class.java, Int::class.java, Boolean::class.java,
                  Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // mask0 follows the properties; its set bits make the constructor use each such
            // parameter's declared default, and null fills the marker slot.
            localConstructor.newInstance(
              _id,
              code,
              name,
              descriptor,
              eid,
              locale,
              active,
              isFavorite,
              lastUpdated,
              created,
              version,
              isSteps,
              mask0,
              null
            )
        }
    }


    override fun toJson(writer: JsonWriter, value_: ActivityType?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("_id")
        nullableStringAdapter.toJson(writer, value_._id)
        writer.name("code")
        nullableStringAdapter.toJson(writer, value_.code)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("descriptor")
        nullableStringAdapter.toJson(writer, value_.descriptor)
        writer.name("eid")
        nullableStringAdapter.toJson(writer, value_.eid)
        writer.name("locale")
        nullableStringAdapter.toJson(writer, value_.locale)
        writer.name("active")
        nullableBooleanAdapter.toJson(writer, value_.active)
        writer.name("isFavorite")
        booleanAdapter.toJson(writer, value_.isFavorite)
        writer.name("lastUpdated")
        nullableStringAdapter.toJson(writer, value_.lastUpdated)
        writer.name("created")
        nullableStringAdapter.toJson(writer, value_.created)
        writer.name("version")
        intAdapter.toJson(writer, value_.version)
        writer.name("isSteps")
        booleanAdapter.toJson(writer, value_.isSteps)
        writer.endObject()
    }
}
