/*
 * Converts JoinRequest to and from JSON with Moshi, mapping snake_case keys to constructor
 * parameters. fromJson matches keys by index against options and hands each value to one of four
 * adapters built once from the Moshi instance. It then builds the object either through the plain
 * constructor or, when a defaulted flag was absent, through a cached Kotlin default-arguments
 * constructor found by reflection. toJson writes the same keys in the same order.
 */
package com.belvarex.community.groups.common.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.belvarex.community.post.data.model.Group
import java.lang.reflect.Constructor

class JoinRequestJsonAdapter(moshi: Moshi) : JsonAdapter<JoinRequest>() {

    /**
     * selectName returns a key's index in this list, so the order here must match the when
     * branches in fromJson (0 is uuid, 11 is groups).
     */
    private val options: JsonReader.Options = JsonReader.Options.of("uuid", "username", "name", "avatar_url",
        "total_posts", "total_following", "total_followers", "is_private", "is_deleted", "created_at", "updated_at",
        "groups")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "uuid")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "totalPosts")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "isPrivate")

    private val listOfGroupAdapter = moshi.adapter<List<Group>>(Types.newParameterizedType(List::class.java, Group::class.java), emptySet(), "groups")

    @Volatile
    private var constructorRef: Constructor<JoinRequest>? = null

    override fun toString(): String {
        // 33 is the exact length of GeneratedJsonAdapter(JoinRequest): 21 + 11 + 1 characters.
        return buildString(33) {
            append("GeneratedJsonAdapter(").append("JoinRequest").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): JoinRequest {
        var uuid: String? = null
        var username: String? = null
        var name: String? = null
        var avatarUrl: String? = null
        var totalPosts: Int? = null
        var totalFollowing: Int? = null
        var totalFollowers: Int? = null
        var isPrivate: Boolean? = false
        var isDeleted: Boolean? = false
        var createdAt: String? = null
        var updatedAt: String? = null
        var groups: List<Group>? = null
        // Each set bit marks a constructor parameter that still takes its default. Bit 7 is
        // isPrivate and bit 8 is isDeleted, following their parameter positions.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> uuid = nullableStringAdapter.fromJson(reader)
                1 -> username = nullableStringAdapter.fromJson(reader)
                2 -> name = nullableStringAdapter.fromJson(reader)
                3 -> avatarUrl = nullableStringAdapter.fromJson(reader)
                4 -> totalPosts = nullableIntAdapter.fromJson(reader)
                5 -> totalFollowing = nullableIntAdapter.fromJson(reader)
                6 -> totalFollowers = nullableIntAdapter.fromJson(reader)
                7 -> {
                    isPrivate = booleanAdapter.fromJson(reader)
                    if (isPrivate == null) {
                        throw Util.unexpectedNull("isPrivate", "is_private", reader)
                    }
                    // Clears bit 7 (0x80) because is_private was present.
                    mask = mask and 0xffffff7f.toInt()
                }
                8 -> {
                    isDeleted = booleanAdapter.fromJson(reader)
                    if (isDeleted == null) {
                        throw Util.unexpectedNull("isDeleted", "is_deleted", reader)
                    }
                    mask = mask and 0xfffffeff.toInt()
                }
                9 -> createdAt = nullableStringAdapter.fromJson(reader)
                10 -> updatedAt = nullableStringAdapter.fromJson(reader)
                // An explicit JSON null for groups fails here, while a missing key fails later
                // with missingProperty.
                11 -> groups = listOfGroupAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("groups", "groups", reader)
            }
        }
        reader.endObject()
        // Clearing bits 7 and 8 from -1 gives -1 - 128 - 256 = -385. This branch therefore runs
        // only when both booleans appeared, and every parameter can be passed directly.
        if (mask == -385) {
            @Suppress("UNCHECKED_CAST")
            return JoinRequest(
                uuid = uuid,
                username = username,
                name = name,
                avatarUrl = avatarUrl,
                totalPosts = totalPosts,
                totalFollowing = totalFollowing,
                totalFollowers = totalFollowers,
                isPrivate = isPrivate!!,
                isDeleted = isDeleted!!,
                createdAt = createdAt,
                updatedAt = updatedAt,
                groups = groups ?: throw Util.missingProperty("groups", "groups", reader)
            )
        } else {
            // At least one boolean was absent, so the synthetic constructor is used; it applies
            // the Kotlin default for each parameter whose mask bit is still set. With only
            // is_private missing, for example, the mask is -257 and isPrivate becomes false.
            @Suppress("UNCHECKED_CAST")
            var localConstructor= constructorRef
            if ( localConstructor== null) {
                // The parameter list is the twelve properties followed by the int mask and the
                // DefaultConstructorMarker, the shape Kotlin gives a constructor with default
                // arguments.
                localConstructor = JoinRequest::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                    String::class.java, String::class.java, Int::class.javaObjectType, Int::class.javaObjectType,
                    Int::class.javaObjectType, Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, String::class.java, String::class.java, List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                 constructorRef=localConstructor
            }
            // The trailing null fills the marker parameter.
            return localConstructor.newInstance(
                    uuid,
                    username,
                    name,
                    avatarUrl,
                    totalPosts,
                    totalFollowing,
                    totalFollowers,
                    isPrivate,
                    isDeleted,
                    createdAt,
                    updatedAt,
                    groups ?: throw Util.missingProperty("groups", "groups", reader),
                    mask,
                    null
            )
        }
    }

    /**
     * Writes every property in constructor order with the same adapters fromJson uses. A null
     * JoinRequest is refused unless the adapter is wrapped with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: JoinRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("uuid")
        nullableStringAdapter.toJson(writer, value_.uuid)
        writer.name("username")
        nullableStringAdapter.toJson(writer, value_.username)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("avatar_url")
        nullableStringAdapter.toJson(writer, value_.avatarUrl)
        writer.name("total_posts")
        nullableIntAdapter.toJson(writer, value_.totalPosts)
        writer.name("total_following")
        nullableIntAdapter.toJson(writer, value_.totalFollowing)
        writer.name("total_followers")
        nullableIntAdapter.toJson(writer, value_.totalFollowers)
        writer.name("is_private")
        booleanAdapter.toJson(writer, value_.isPrivate)
        writer.name("is_deleted")
        booleanAdapter.toJson(writer, value_.isDeleted)
        writer.name("created_at")
        nullableStringAdapter.toJson(writer, value_.createdAt)
        writer.name("updated_at")
        nullableStringAdapter.toJson(writer, value_.updatedAt)
        writer.name("groups")
        listOfGroupAdapter.toJson(writer, value_.groups)
        writer.endObject()
    }
}
