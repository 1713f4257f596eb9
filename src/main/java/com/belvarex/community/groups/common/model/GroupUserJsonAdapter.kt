/*
 * Converts GroupUser to and from a JSON object with 25 keys, using Moshi adapters built once per
 * adapter instance for each value type. fromJson matches each key against the options table by
 * index, reads it with the matching adapter and records in a bitmask which defaultable properties
 * were seen. The mask then decides between calling the primary constructor directly and calling a
 * reflectively found default-arguments constructor, which is cached. toJson writes every property
 * back under the same keys in the same order, so reading and writing stay symmetric.
 */
package com.belvarex.community.groups.common.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.belvarex.community.post.data.model.Post
import com.belvarex.community.user.model.CommunityUserRelationship
import java.lang.reflect.Constructor

/**
 * Constructing this asks the given Moshi for adapters for Post and CommunityUserRelationship, so
 * that instance must be able to supply them.
 */
class GroupUserJsonAdapter(moshi: Moshi) :
    JsonAdapter<GroupUser>() {

    /**
     * The position of each name here is the index selectName returns, so reordering or inserting a
     * name means moving the matching fromJson branch and its mask bit with it; keys mix snake_case
     * with camelCase (isAdmin, isOwner, adminOf) and must match the wire format exactly.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "uuid", "username", "name", "avatar_url",
        "temp_avatar_url", "posts", "total_followers", "total_following",
        "relationship", "is_deleted", "is_private", "is_active", "locale",
        "coach_name", "coach_picture_url", "coached_group", "isAdmin", "isOwner", "is_member", "is_requested",
        "total_likes_received", "is_celebrity_or_managed", "adminOf", "groups", "id"
    )

    /**
     * The third argument only names the property in error messages; this adapter is shared by uuid
     * and username, and fromJson rejects a null result for either.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "uuid")

    /**
     * One nullable adapter serves name, both avatar URLs, locale, the three coach fields and id,
     * all of which keep an explicit JSON null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "name")

    private val nullableListOfPostAdapter: JsonAdapter<List<Post>?> = moshi.adapter(Types.newParameterizedType(List::class.java, Post::class.java), emptySet(), "posts")

    /**
     * Used for total_followers and total_following, where a null result is rejected;
     * total_likes_received uses the nullable object-type adapter instead.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "totalFollowers")
    private val nullableCommunityUserRelationshipAdapter: JsonAdapter<CommunityUserRelationship?> = moshi.adapter(CommunityUserRelationship::class.java, emptySet(), "relationship")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isDeleted")

    /**
     * Shared by every non-nullable flag (is_private, is_active, isAdmin, isOwner, is_member,
     * is_requested, is_celebrity_or_managed); only is_deleted goes through the nullable adapter.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "isPrivate")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "totalLikesReceived")

    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "adminOf")

    @Volatile
    private var constructorRef: Constructor<GroupUser>? = null


    /**
     * Capacity 31 is exactly the length of the result: "GeneratedJsonAdapter" (20) + "(" (1) +
     * "GroupUser" (9) + ")" (1).
     */
    override fun toString(): String = StringBuilder(31).run {
        append("GeneratedJsonAdapter(").append("GroupUser").append(')')
        toString()
    }

    /**
     * Expects the reader at the start of a JSON object; throws if uuid or username is absent, or
     * if a non-nullable property is read as null.
     */
    override fun fromJson(reader: JsonReader): GroupUser {
        reader.beginObject()
        // Bit i, for i from 2 to 24, stands for options index i and is cleared when that key is
        // read; bits 0 and 1 (uuid, username) and 25 to 31 are never touched, so starting from -1
        // every set bit means "not seen".
        var mask0 = -1
        var uuid: String? = null
        var username: String? = null
        var name: String? = null
        var avatarURL: String? = null
        var tmpAvatarURL: String? = null
        var posts: List<Post>? = null
        // These non-null starting values are never used as real data when the key is absent: the
        // bit stays set and the defaults constructor substitutes GroupUser's own default.
        var totalFollowers: Int? = 0
        var totalFollowing: Int? = 0
        var relationship: CommunityUserRelationship? = null
        var isDeleted: Boolean? = null
        var isPrivate: Boolean? = false
        var isActive: Boolean? = false
        var locale: String? = null
        var coachName: String? = null
        var coachAvatar: String? = null
        var coachedGroup: String? = null
        var isAdmin: Boolean? = false
        var isOwner: Boolean? = false
        var isGroupMember: Boolean? = false
        var isGroupRequested: Boolean? = false
        var totalLikesReceived: Int? = null
        var isCelebrityOrManaged: Boolean? = false
        var adminOf: List<String>? = null
        var groups: List<String>? = null
        var id: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // When selectName returns -1 the name is still unread, so both the name and
                    // its value are skipped, which silently ignores unknown keys.
                    reader.skipName()
                    reader.skipValue()
                }
                // A repeated key overwrites the earlier value; required keys have no mask bit and
                // are checked only after the loop.
                0 -> uuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "uuid",
                        "uuid",
                        reader
                    )
                1 -> username = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "username",
                        "username",
                        reader
                    )
                2 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    // Clearing 0x4 (bit 2, index 2) marks name as given even when the JSON value
                    // is null, so an explicit null overrides the constructor default.
                    mask0 = mask0 and 0x00000004.inv()
                }
                3 -> {
                    avatarURL = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000008.inv()
                }
                4 -> {
                    tmpAvatarURL = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000010.inv()
                }
                5 -> {
                    posts = nullableListOfPostAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000020.inv()
                }
                6 -> {
                    // Unlike the nullable fields, an explicit JSON null here is an error, not a
                    // value.
                    totalFollowers = intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("totalFollowers", "total_followers", reader)
                    mask0 = mask0 and 0x00000040.inv()
                }
                7 -> {
                    totalFollowing = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "totalFollowing",
                        "total_following",
                        reader
                    )
                    mask0 = mask0 and 0x00000080.inv()
                }
                8 -> {
                    relationship = nullableCommunityUserRelationshipAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000100.inv()
                }
                9 -> {
                    // isDeleted is the only flag that accepts null, and it starts as null rather
                    // than false.
                    isDeleted = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000200.inv()
                }
                10 -> {
                    isPrivate = booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("isPrivate", "is_private", reader)
                    mask0 = mask0 and 0x00000400.inv()
                }
                11 -> {
                    isActive = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "isActive",
                        "is_active",
                        reader
                    )
                    mask0 = mask0 and 0x00000800.inv()
                }
                12 -> {
                    locale = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00001000.inv()
                }
                13 -> {
                    coachName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00002000.inv()
                }
                14 -> {
                    coachAvatar = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00004000.inv()
                }
                15 -> {
                    coachedGroup = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00008000.inv()
                }
                16 -> {
                    isAdmin = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "isAdmin",
                        "isAdmin",
                        reader
                    )
                    mask0 = mask0 and 0x00010000.inv()
                }
                17 -> {
                    isOwner = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "isOwner",
                        "isOwner",
                        reader
                    )
                    mask0 = mask0 and 0x00020000.inv()
                }
                18 -> {
                    isGroupMember = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "isGroupMember",
                        "is_member",
                        reader
                    )
                    mask0 = mask0 and 0x00040000.inv()
                }
                19 -> {
                    isGroupRequested = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "isGroupRequested",
                        "is_requested",
                        reader
                    )
                    mask0 = mask0 and 0x00080000.inv()
                }
                20 -> {
                    // A null likes count is kept as null, not turned into zero.
                    totalLikesReceived = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00100000.inv()
                }
                21 -> {
                    isCelebrityOrManaged = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "isCelebrityOrManaged",
                        "is_celebrity_or_managed",
                        reader
                    )
                    mask0 = mask0 and 0x00200000.inv()
                }
                22 -> {
                    adminOf = nullableListOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00400000.inv()
                }
                23 -> {
                    groups = nullableListOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00800000.inv()
                }
                24 -> {
                    id = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x01000000.inv()
                }
            }
        }
        // Consumes the closing brace so the reader is left positioned after this object for the
        // caller.
        reader.endObject()
        // Every property with a default was present, so the primary constructor can be used directly.
        if (mask0 == 0xfe000003.toInt()) {
            // Example: with all 25 keys present, bits 2 to 24 are cleared, leaving 0xfe000003;
            // each !! then holds because every such variable was assigned a checked non-null
            // value.
            return GroupUser(uuid ?: throw Util.missingProperty("uuid", "uuid", reader),
                    username ?: throw Util.missingProperty("username", "username", reader),
                    name,
                    avatarURL,
                    tmpAvatarURL,
                    posts,
                    totalFollowers!!,
                    totalFollowing!!,
                    relationship,
                    isDeleted,
                    isPrivate!!,
                    isActive!!,
                    locale,
                    coachName,
                    coachAvatar,
                    coachedGroup,
                    isAdmin!!,
                    isOwner!!,
                    isGroupMember!!,
                    isGroupRequested!!,
                    totalLikesReceived,
                    isCelebrityOrManaged!!,
                    adminOf,
                    groups,
                    id)
        } else {
            // Reading the volatile field once into a local avoids a second read racing with
            // another thread's store.
            val localConstructorRef = constructorRef
            // The types are the primary constructor's 25 parameters followed by an int mask and
            // Moshi's default-constructor marker, matching Kotlin's synthetic default-arguments
            // constructor; if GroupUser's primary constructor changes, this list must change too
            // or the lookup throws NoSuchMethodException.
            val constructor = localConstructorRef
                    ?: GroupUser::class.java.getDeclaredConstructor(
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    String::class.java, List::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    CommunityUserRelationship::class.java, Boolean::class.javaObjectType, Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, String::class.java,
                    String::class.java, String::class.java, String::class.java, Boolean::class.javaPrimitiveType,
                            Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
                            Int::class.javaObjectType, Boolean::class.javaPrimitiveType,
                    List::class.java, List::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        constructorRef = it
                    }
            // Passing mask0 makes that constructor apply GroupUser's default for every set bit;
            // for example, if only uuid and username arrive the mask stays -1 and all 23 other
            // properties take defaults. The trailing null fills the marker slot.
            return constructor.newInstance(uuid ?: throw Util.missingProperty("uuid", "uuid", reader),
                    username ?: throw Util.missingProperty("username", "username", reader),
                    name,
                    avatarURL,
                    tmpAvatarURL,
                    posts,
                    totalFollowers,
                    totalFollowing,
                    relationship,
                    isDeleted,
                    isPrivate,
                    isActive,
                    locale,
                    coachName,
                    coachAvatar,
                    coachedGroup,
                    isAdmin,
                    isOwner,
                    isGroupMember,
                    isGroupRequested,
                    totalLikesReceived,
                    isCelebrityOrManaged,
                    adminOf,
                    groups,
                    id,
                    mask0,
                    null)
        }
    }

    /**
     * Writes all 25 properties in the options order, including nullable ones holding null; whether
     * those nulls appear in the output follows the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: GroupUser?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("uuid")
        stringAdapter.toJson(writer, value_.uuid)
        writer.name("username")
        stringAdapter.toJson(writer, value_.username)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("avatar_url")
        nullableStringAdapter.toJson(writer, value_.avatarURL)
        writer.name("temp_avatar_url")
        nullableStringAdapter.toJson(writer, value_.tmpAvatarURL)
        writer.name("posts")
        nullableListOfPostAdapter.toJson(writer, value_.posts)
        writer.name("total_followers")
        intAdapter.toJson(writer, value_.totalFollowers)
        writer.name("total_following")
        intAdapter.toJson(writer, value_.totalFollowing)
        writer.name("relationship")
        nullableCommunityUserRelationshipAdapter.toJson(writer, value_.relationship)
        writer.name("is_deleted")
        nullableBooleanAdapter.toJson(writer, value_.isDeleted)
        writer.name("is_private")
        booleanAdapter.toJson(writer, value_.isPrivate)
        writer.name("is_active")
        booleanAdapter.toJson(writer, value_.isActive)
        writer.name("locale")
        nullableStringAdapter.toJson(writer, value_.locale)
        writer.name("coach_name")
        nullableStringAdapter.toJson(writer, value_.coachName)
        writer.name("coach_picture_url")
        nullableStringAdapter.toJson(writer, value_.coachAvatar)
        writer.name("coached_group")
        nullableStringAdapter.toJson(writer, value_.coachedGroup)
        // Written in camelCase, like isOwner and adminOf below, to match the keys fromJson reads.
        writer.name("isAdmin")
        booleanAdapter.toJson(writer, value_.isAdmin)
        writer.name("isOwner")
        booleanAdapter.toJson(writer, value_.isOwner)
        writer.name("is_member")
        booleanAdapter.toJson(writer, value_.isGroupMember)
        writer.name("is_requested")
        booleanAdapter.toJson(writer, value_.isGroupRequested)
        writer.name("total_likes_received")
        nullableIntAdapter.toJson(writer, value_.totalLikesReceived)
        writer.name("is_celebrity_or_managed")
        booleanAdapter.toJson(writer, value_.isCelebrityOrManaged)
        writer.name("adminOf")
        nullableListOfStringAdapter.toJson(writer, value_.adminOf)
        writer.name("groups")
        nullableListOfStringAdapter.toJson(writer, value_.groups)
        writer.name("id")
        nullableStringAdapter.toJson(writer, value_.id)
        writer.endObject()
    }
}
