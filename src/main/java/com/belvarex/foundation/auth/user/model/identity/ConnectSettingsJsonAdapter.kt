/*
 * Converts ConnectSettings to and from a JSON object with eleven named fields, using Moshi.
 * fromJson matches each name against a fixed options table and decodes the value with one of five
 * delegate adapters taken from the Moshi passed in. It also clears one bit in a mask for every
 * field it sees. When all fields were seen it calls the primary constructor directly. Otherwise it
 * passes the mask to the default-argument constructor, which it finds by reflection once and
 * caches in constructorRef. toJson writes all eleven fields back in the same order.
 */
package com.belvarex.foundation.auth.user.model.identity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException
import java.lang.reflect.Constructor

class ConnectSettingsJsonAdapter(moshi: Moshi) : JsonAdapter<ConnectSettings>() {
    /**
     * Index order is the contract with fromJson: selectName returns the position of a matched
     * name, so index 0 is totalPosts and index 10 is totalUnreadNotifications, and bit 1 shl index
     * is the mask bit cleared for that field. Reordering this list without renumbering the when
     * branches would send values to the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("totalPosts",
            "totalFollowing", "totalFollowers", "isPrivate", "isDeleted", "createdAt", "updatedAt",
            "relationship", "isActive", "totalRequestors", "totalUnreadNotifications")

    /**
     * One adapter serves all five Int fields; the final argument only names the field in error
     * messages.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java,
            emptySet(), "totalPosts")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java,
            emptySet(), "isPrivate")

    /**
     * javaObjectType asks for boxed java.lang.Long, so the adapter can yield null for createdAt
     * and updatedAt.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter<Long?>(Long::class.javaObjectType,
            emptySet(), "createdAt")

    private val nullableRelationshipAdapter: JsonAdapter<Relationship?>
            = moshi.adapter<Relationship?>(Relationship::class.java, emptySet(), "relationship")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter<Boolean?>(Boolean::class.javaObjectType,
            emptySet(), "isActive")

    /**
     * Volatile lets a constructor cached by one thread be seen by others; two threads racing may
     * both look it up, and the later assignment replaces the earlier one.
     */
    @Volatile
    private var constructorRef: Constructor<ConnectSettings>? = null

    override fun toString(): String {
        return buildString(37) {
            append("GeneratedJsonAdapter(")
            append("ConnectSettings")
            append(')')
        }
    }

    override fun fromJson(reader: JsonReader): ConnectSettings {
        // Non-null fields start at zero or false rather than null so that, on the defaults path,
        // newInstance can unbox them into primitive parameters; the constructor ignores such a
        // placeholder whenever that field's mask bit is still set.
        var totalPosts: Int? = 0
        var totalFollowing: Int? = 0
        var totalFollowers: Int? = 0
        var isPrivate: Boolean? = false
        var isDeleted: Boolean? = false
        var createdAt: Long? = null
        var updatedAt: Long? = null
        var relationship: Relationship? = null
        var isActive: Boolean? = null
        var totalRequestors: Int? = 0
        var totalUnreadNotifications: Int? = 0
        // Every bit starts set, and a bit still set after the loop marks a field that was absent
        // from the JSON.
        var mask0 = -1

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null for a non-null field throws here instead of falling
                    // back to the field's default.
                    totalPosts = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("totalPosts",
                        "totalPosts", reader)
                    mask0 = mask0 and 0x01.inv()
                }
                1 -> {
                    totalFollowing = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("totalFollowing",
                        "totalFollowing", reader)
                    mask0 = mask0 and 0x02.inv()
                }
                2 -> {
                    totalFollowers = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("totalFollowers",
                        "totalFollowers", reader)
                    mask0 = mask0 and 0x04.inv()
                }
                3 -> {
                    isPrivate = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isPrivate",
                            "isPrivate", reader
                    )
                    mask0 = mask0 and 0x08.inv()
                }
                4 -> {
                    isDeleted = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isDeleted", "isDeleted", reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    // A JSON null is accepted here and still clears bit 0x20, so an explicit null
                    // stays null rather than being replaced by a default.
                    createdAt = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    updatedAt = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    relationship = nullableRelationshipAdapter.fromJson(reader)
                    mask0 = mask0 and 0x80.inv()
                }
                8 -> {
                    isActive = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x100.inv()
                }
                9 -> {
                    totalRequestors = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("totalRequestors",
                            "totalRequestors", reader
                    )
                    mask0 = mask0 and 0x200.inv()
                }
                10 -> {
                    totalUnreadNotifications = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("totalUnreadNotifications",
                            "totalUnreadNotifications", reader
                    )
                    mask0 = mask0 and 0x400.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // selectName leaves an unmatched name unread, which is why skipName has to run
                    // before skipValue.
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // The eleven fields clear the low eleven bits of -1, which leaves 0xFFFFF800. For example,
        // a payload without relationship leaves bit 0x80 set, so the mask is 0xFFFFF880 and the
        // reflection path runs.
        if (mask0 == 0xFFFFF800.toInt()) {
            // Every field was present in the JSON
            return ConnectSettings(totalPosts!!, totalFollowing!!, totalFollowers!!, isPrivate!!, isDeleted!!,
                    createdAt, updatedAt, relationship, isActive, totalRequestors!!, totalUnreadNotifications!!)
        } else {
            // Missing fields fall back to the defaults of the synthetic constructor
            val localConstructorRef = this.constructorRef
                ?: ConnectSettings::class.java.getDeclaredConstructor(Int::class.java,
                        Int::class.java, Int::class.java, Boolean::class.java, Boolean::class.java,
                        java.lang.Long::class.java, java.lang.Long::class.java, Relationship::class.java,
                        java.lang.Boolean::class.java, Int::class.java, Int::class.java, Int::class.java,
                        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The arguments are the eleven fields, then the mask telling the constructor which
            // defaults to apply, then null for the marker parameter, which only distinguishes this
            // constructor's signature.
            return localConstructorRef.newInstance(totalPosts, totalFollowing, totalFollowers, isPrivate,
                    isDeleted, createdAt, updatedAt, relationship, isActive, totalRequestors, totalUnreadNotifications, mask0, null)
        }
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: ConnectSettings?) {
        // A null value is rejected outright; a caller that must write null needs the nullSafe
        // wrapper.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Fields are written in options order, with nullable ones passed through their nullable
        // adapters; whether a null value keeps its name depends on the writer's serializeNulls
        // setting.
        writer.beginObject()
        writer.name("totalPosts")
        intAdapter.toJson(writer, value_.totalPosts)
        writer.name("totalFollowing")
        intAdapter.toJson(writer, value_.totalFollowing)
        writer.name("totalFollowers")
        intAdapter.toJson(writer, value_.totalFollowers)
        writer.name("isPrivate")
        booleanAdapter.toJson(writer, value_.isPrivate)
        writer.name("isDeleted")
        booleanAdapter.toJson(writer, value_.isDeleted)
        writer.name("createdAt")
        nullableLongAdapter.toJson(writer, value_.createdAt)
        writer.name("updatedAt")
        nullableLongAdapter.toJson(writer, value_.updatedAt)
        writer.name("relationship")
        nullableRelationshipAdapter.toJson(writer, value_.relationship)
        writer.name("isActive")
        nullableBooleanAdapter.toJson(writer, value_.isActive)
        writer.name("totalRequestors")
        intAdapter.toJson(writer, value_.totalRequestors)
        writer.name("totalUnreadNotifications")
        intAdapter.toJson(writer, value_.totalUnreadNotifications)
        writer.endObject()
    }
}
