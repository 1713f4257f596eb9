/*
 * Converts Reply to and from JSON with Moshi. The names in options are matched by index, and that
 * same index picks the branch in fromJson and the bit cleared in mask0. fromJson collects values
 * into locals, then builds the Reply in one of two ways. When every optional name was seen, it
 * calls the primary constructor. Otherwise it uses the Kotlin default-argument constructor, found
 * by reflection and cached in constructorRef. toJson emits the names in the same order as options.
 */
package com.belvarex.community.post.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.belvarex.community.user.model.CommunityUser
import java.lang.reflect.Constructor

/**
 * A type adapter for [Reply].
 */
class ReplyJsonAdapter(moshi: Moshi) : JsonAdapter<Reply>() {
    /**
     * selectName returns the position in this list, from 0 for uuid to 10 for parent_id, or -1 for
     * any name not listed.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("uuid",
            "content",
            "user",
            "user_has_liked",
            "invisible",
            "is_deleted",
            "post",
            "created_at",
            "total_likes",
            "replies",
            "parent_id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "uuid")

    /**
     * Shared by content and parent_id, which are both nullable strings.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "content")

    private val nullableCommunityUserAdapter: JsonAdapter<CommunityUser?> =
            moshi.adapter(CommunityUser::class.java, emptySet(), "user")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "userHasLiked")

    /**
     * javaObjectType requests the boxed Boolean so that null can be carried; this adapter is
     * shared by invisible and is_deleted.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
            emptySet(), "isInvisible")

    private val nullablePostAdapter: JsonAdapter<Post?> = moshi.adapter(Post::class.java,
            emptySet(), "post")

    /**
     * Shared by created_at and total_likes.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
            emptySet(), "createdAt")

    /**
     * Resolves List<Reply>, so nested replies are decoded with Reply's own adapter, recursively.
     */
    private val nullableListOfReplyAdapter: JsonAdapter<List<Reply>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Reply::class.java),
                    emptySet(), "children")

    override fun toString(): String = "GeneratedJsonAdapter(Reply)"

    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    override fun fromJson(reader: JsonReader): Reply {
        var uuid: String? = null
        var content: String? = null
        var user: CommunityUser? = null
        var userHasLiked: Boolean? = false
        var isInvisible: Boolean? = null
        var isDeleted: Boolean? = null
        var post: Post? = null
        var createdAt: Long? = 0L
        var totalLikes: Long? = 0L
        var children: List<Reply>? = null
        var parentUuid: String? = null
        // -1 has every bit set. Each optional property that is read clears the bit at its options
        // index, 1 through 10. uuid at index 0 clears no bit, since it has no default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for uuid fails at once, rather than waiting for the
                // missing-property check after the loop.
                0 -> uuid = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("uuid", "uuid", reader)
                1 -> {
                    content = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1.shl(1).inv())
                }
                2 -> {
                    user = nullableCommunityUserAdapter.fromJson(reader)
                    mask0 = mask0 and (1.shl(2).inv())
                }
                3 -> {
                    // userHasLiked, createdAt and totalLikes have non-null Kotlin types, so a JSON
                    // null is rejected even though the name itself may be absent.
                    userHasLiked = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("userHasLiked", "user_has_liked", reader)
                    mask0 = mask0 and (1.shl(3).inv())
                }
                4 -> {
                    isInvisible = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and (1.shl(4).inv())
                }
                5 -> {
                    isDeleted = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and (1.shl(5).inv())
                }
                6 -> {
                    post = nullablePostAdapter.fromJson(reader)
                    mask0 = mask0 and (1.shl(6).inv())
                }
                7 -> {
                    createdAt = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("createdAt", "created_at", reader)
                    mask0 = mask0 and (1.shl(7).inv())
                }
                8 -> {
                    totalLikes = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("totalLikes", "total_likes", reader)
                    mask0 = mask0 and (1.shl(8).inv())
                }
                9 -> {
                    children = nullableListOfReplyAdapter.fromJson(reader)
                    mask0 = mask0 and (1.shl(9).inv())
                }
                10 -> {
                    parentUuid = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1.shl(10).inv())
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes the whole value, including any nested objects or arrays,
                    // so the loop resumes at the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffff801 is -1 with bits 1 through 10 cleared, so it matches only when all ten
        // optional names appeared. A repeated name overwrites the earlier value and leaves the
        // mask unchanged. With only uuid and content present, mask0 is 0xfffffffd and the
        // reflective path runs.
        if (mask0 == 0xfffff801.toInt()) {
            // Every optional property was present, so the primary constructor can be used directly
            return Reply(
                uuid = uuid ?: throw Util.missingProperty("uuid", "uuid", reader),
                content = content,
                user = user,
                userHasLiked = userHasLiked!!,
                isInvisible = isInvisible,
                isDeleted = isDeleted,
                post = post,
                createdAt = createdAt!!,
                totalLikes = totalLikes!!,
                children = children,
                parentUuid = parentUuid
            )
        } else {
            // Reflection lookup
            val localConstructor: Constructor<Reply> = this.constructorRef
                    ?: Reply::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java,
                    CommunityUser::class.java,
                    Boolean::class.javaPrimitiveType,
                    Boolean::class.javaObjectType,
                    Boolean::class.javaObjectType,
                    Post::class.java,
                    Long::class.javaPrimitiveType,
                    Long::class.javaPrimitiveType,
                    List::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        // The cache write is not synchronized, so concurrent first calls may each
                        // look up the constructor, and either result is stored.
                        this.constructorRef = it
                    }
            // Arguments follow the parameter types in the lookup exactly: the eleven values, then
            // mask0, whose set bits tell the constructor which parameters to replace with their
            // declared defaults, then null for the marker.
            return localConstructor.newInstance(uuid ?: throw Util.missingProperty("uuid", "uuid", reader),
                    content,
                    user,
                    userHasLiked,
                    isInvisible,
                    isDeleted,
                    post,
                    createdAt,
                    totalLikes,
                    children,
                    parentUuid,
                    mask0,
                    null)
        }
    }

    @Volatile
    private var constructorRef: Constructor<Reply>? = null

    override fun toJson(writer: JsonWriter, value_: Reply?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Names are written in options order; whether null values appear in the output depends on
        // the writer's settings.
        writer.beginObject()
        writer.name("uuid")
        stringAdapter.toJson(writer, value_.uuid)
        writer.name("content")
        nullableStringAdapter.toJson(writer, value_.content)
        writer.name("user")
        nullableCommunityUserAdapter.toJson(writer, value_.user)
        writer.name("user_has_liked")
        booleanAdapter.toJson(writer, value_.userHasLiked)
        writer.name("invisible")
        nullableBooleanAdapter.toJson(writer, value_.isInvisible)
        writer.name("is_deleted")
        nullableBooleanAdapter.toJson(writer, value_.isDeleted)
        writer.name("post")
        nullablePostAdapter.toJson(writer, value_.post)
        writer.name("created_at")
        longAdapter.toJson(writer, value_.createdAt)
        writer.name("total_likes")
        longAdapter.toJson(writer, value_.totalLikes)
        writer.name("replies")
        nullableListOfReplyAdapter.toJson(writer, value_.children)
        writer.name("parent_id")
        nullableStringAdapter.toJson(writer, value_.parentUuid)
        writer.endObject()
    }
}
