/*
 * Converts between JSON objects and Notification values with Moshi. Each member is handled by a
 * delegate adapter obtained once from the Moshi instance at construction. fromJson matches keys
 * against a fixed name table, decodes each value with its member's adapter and records in a bit
 * mask which tracked members were seen. When all of them were seen it calls the primary
 * constructor; otherwise it calls a cached reflective constructor that takes the mask, so unseen
 * members get the constructor's defaults. toJson writes every member back under the same JSON
 * names, in table order.
 */
package com.belvarex.community.connect.notifications.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.belvarex.community.post.data.model.Group
import com.belvarex.community.post.data.model.Post
import com.belvarex.community.post.data.model.Reaction
import com.belvarex.community.post.data.model.Reply
import com.belvarex.community.user.model.CommunityUser
import java.lang.reflect.Constructor

class NotificationJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Notification>() {

    /**
     * The index of each name here is what selectName returns and what the when branches in
     * fromJson switch on, so inserting or reordering a name shifts every branch; "comment" feeds
     * the reply member and "first_reaction" feeds firstReactionType.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "uuid",
        "notification_type",
        "first_reaction",
        "content",
        "created_at",
        "updated_at",
        "total_senders",
        "read",
        "post",
        "comment",
        "sender",
        "senders",
        "group",
        "totalRequestors"
    )
    /**
     * Shared by uuid, notification_type and content, for both reading and writing.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter<String>(
            String::class.java,
            emptySet(),
            "uuid"
        )
    private val nullableTypeAdapter: JsonAdapter<Reaction.Type?> =
        moshi.adapter<Reaction.Type?>(
            Reaction.Type::class.java,
            emptySet(),
            "firstReactionType"
        )
    /**
     * Bound to the primitive long type, so it backs created_at and updated_at, whose nulls
     * fromJson rejects; total_senders uses the boxed adapter below and may be null.
     */
    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter<Long>(
            Long::class.java,
            emptySet(),
            "createdAt"
        )
    private val nullableLongAdapter: JsonAdapter<Long?> =
        moshi.adapter<Long?>(
            Long::class.javaObjectType,
            emptySet(),
            "totalSenders"
        )
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter<Boolean?>(
            Boolean::class.javaObjectType,
            emptySet(),
            "read"
        )
    private val nullablePostAdapter: JsonAdapter<Post?> =
        moshi.adapter<Post?>(
            Post::class.java,
            emptySet(),
            "post"
        )
    private val nullableReplyAdapter: JsonAdapter<Reply?> =
        moshi.adapter<Reply?>(
            Reply::class.java,
            emptySet(),
            "reply"
        )
    private val nullableCommunityUserAdapter: JsonAdapter<CommunityUser?> =
        moshi.adapter<CommunityUser?>(
            CommunityUser::class.java,
            emptySet(),
            "sender"
        )
    private val nullableListOfCommunityUserAdapter: JsonAdapter<List<CommunityUser>?> =
        moshi.adapter<List<CommunityUser>?>(
            Types.newParameterizedType(
                List::class.java,
                CommunityUser::class.java
            ),
            emptySet(),
            "senders"
        )
    private val nullableGroupAdapter: JsonAdapter<Group?> =
        moshi.adapter<Group?>(
            Group::class.java,
            emptySet(),
            "group"
        )
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter<Int?>(
            Int::class.javaObjectType,
            emptySet(),
            "totalRequestors"
        )

    @Volatile
    private var constructorRef: Constructor<Notification>? = null

    /**
     * Capacity 34 is exactly the length of "GeneratedJsonAdapter(Notification)": 21 + 12 + 1
     * characters.
     */
    override fun toString(): String =
        StringBuilder(34).append("GeneratedJsonAdapter(").append("Notification")
            .append(')').toString()

    override fun fromJson(reader: JsonReader): Notification {
        // Starts with all bits set, and each tracked member clears its own bit when its key is
        // read, so a bit still set at the end means that member was absent. Bit 0x2, the position
        // of notification_type, is never cleared because that member has no default and is checked
        // separately.
        var localMask = -1
        var uuid: String? = null
        var notificationType: String? = null
        var firstReactionType: Reaction.Type? = null
        var content: String? = null
        // Starts at 0L, and updatedAt copies it, so an absent timestamp reaches the reflective
        // constructor as 0L rather than null, which its primitive long parameters could not
        // accept.
        var createdAt: Long? = 0L
        var updatedAt: Long? = createdAt
        var totalSenders: Long? = null
        var read: Boolean? = null
        var post: Post? = null
        var reply: Reply? = null
        var sender: CommunityUser? = null
        var senders: List<CommunityUser>? = null
        var group: Group? = null
        var totalRequestors: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Gives the index of the matching name in options, or -1 for any key not in the table.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys and their values, including nested objects, are skipped, so
                    // extra fields do not make decoding fail.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null for a non-null member fails at once, with both the Kotlin name
                    // and the JSON name in the message, rather than later at construction.
                    uuid = stringAdapter.fromJson(reader)
                    if (uuid == null) {
                        throw Util.unexpectedNull(
                            "uuid",
                            "uuid", reader
                        )
                    }
                    localMask = localMask and 0x1.inv()
                }
                1 -> {
                    // No mask bit is cleared here; whether notification_type was present is
                    // checked after the loop instead.
                    notificationType = stringAdapter.fromJson(reader)
                    if (notificationType == null) {
                        throw Util.unexpectedNull(
                            "notificationType", "notification_type",
                            reader
                        )
                    }
                }
                2 -> {
                    // Nullable members accept JSON null as a value. Reading it still clears the
                    // bit, so an explicit null overrides the default while an absent key keeps it.
                    firstReactionType = nullableTypeAdapter.fromJson(reader)
                    localMask = localMask and 0x4.inv()
                }
                3 -> {
                    content = stringAdapter.fromJson(reader)
                    if (content == null) {
                        throw Util.unexpectedNull(
                            "content",
                            "content", reader
                        )
                    }
                    localMask = localMask and 0x8.inv()
                }
                4 -> {
                    createdAt = longAdapter.fromJson(reader)
                    if (createdAt == null) {
                        throw Util.unexpectedNull(
                            "createdAt", "created_at",
                            reader
                        )
                    }
                    localMask = localMask and 0x10.inv()
                }
                5 -> {
                    updatedAt = longAdapter.fromJson(reader)
                    if (updatedAt == null) {
                        throw Util.unexpectedNull(
                            "updatedAt", "updated_at",
                            reader
                        )
                    }
                    localMask = localMask and 0x20.inv()
                }
                6 -> {
                    totalSenders = nullableLongAdapter.fromJson(reader)
                    localMask = localMask and 0x40.inv()
                }
                7 -> {
                    read = nullableBooleanAdapter.fromJson(reader)
                    localMask = localMask and 0x80.inv()
                }
                8 -> {
                    post = nullablePostAdapter.fromJson(reader)
                    localMask = localMask and 0x100.inv()
                }
                9 -> {
                    reply = nullableReplyAdapter.fromJson(reader)
                    localMask = localMask and 0x200.inv()
                }
                10 -> {
                    sender = nullableCommunityUserAdapter.fromJson(reader)
                    localMask = localMask and 0x400.inv()
                }
                11 -> {
                    senders = nullableListOfCommunityUserAdapter.fromJson(reader)
                    localMask = localMask and 0x800.inv()
                }
                12 -> {
                    group = nullableGroupAdapter.fromJson(reader)
                    localMask = localMask and 0x1000.inv()
                }
                13 -> {
                    totalRequestors = nullableIntAdapter.fromJson(reader)
                    localMask = localMask and 0x2000.inv()
                }
            }
        }
        reader.endObject()
        // -0x3ffe equals ~0x3ffd, meaning every bit from 0x1 to 0x2000 is cleared except 0x2. A
        // payload with all fourteen keys yields exactly this value, while one missing "group"
        // leaves 0x1000 set and takes the reflective path below.
        if (localMask == -0x3ffe) {
            // notification_type is checked on both paths because it has no default to fall back
            // on.
            if (notificationType == null) {
                throw Util.missingProperty(
                    "notificationType", "notification_type",
                    reader
                )
            }
            // The !! assertions hold because reaching here means each of those keys was read, and
            // each read rejected null.
            return Notification(
                uuid!!, notificationType, firstReactionType, content!!,
                createdAt!!, updatedAt!!, totalSenders, read, post, reply, sender, senders, group,
                totalRequestors
            )
        }
        // The parameter list is the fourteen member types in declaration order, then the int mask,
        // then the marker type. Changing Notification's properties means updating this list and
        // the newInstance arguments together.
        val localConstructor: Constructor<Notification>? = this.constructorRef
            ?: Notification::class.java.getDeclaredConstructor(
                String::class.java, String::class.java, Reaction.Type::class.java, String::class.java,
                Long::class.java, Long::class.java, Long::class.javaObjectType,
                Boolean::class.javaObjectType, Post::class.java, Reply::class.java,
                CommunityUser::class.java, List::class.java, Group::class.java,
                Int::class.javaObjectType, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        if (notificationType == null) {
            throw Util.missingProperty("notificationType", "notification_type", reader)
        }
        // Members whose mask bit is still set are passed as null (or 0L for the timestamps) and
        // replaced by the constructor's defaults; the trailing null fills the marker parameter.
        val result: Notification = localConstructor!!.newInstance(
            uuid, notificationType, firstReactionType, content, createdAt, updatedAt, totalSenders,
            read, post, reply, sender, senders, group, totalRequestors, localMask, null
        )
        return result
    }

    override fun toJson(writer: JsonWriter, value: Notification?) {
        // Only non-null values can be written; wrapping this adapter with nullSafe() lets null be
        // written as JSON null.
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        // Every member is written on each call, under the same JSON names that fromJson reads, so
        // fromJson can read this output back; "comment" again carries reply.
        writer.beginObject()
        writer.name("uuid")
        stringAdapter.toJson(writer, value.uuid)
        writer.name("notification_type")
        stringAdapter.toJson(writer, value.notificationType)
        writer.name("first_reaction")
        nullableTypeAdapter.toJson(writer, value.firstReactionType)
        writer.name("content")
        stringAdapter.toJson(writer, value.content)
        writer.name("created_at")
        longAdapter.toJson(writer, value.createdAt)
        writer.name("updated_at")
        longAdapter.toJson(writer, value.updatedAt)
        writer.name("total_senders")
        nullableLongAdapter.toJson(writer, value.totalSenders)
        writer.name("read")
        nullableBooleanAdapter.toJson(writer, value.read)
        writer.name("post")
        nullablePostAdapter.toJson(writer, value.post)
        writer.name("comment")
        nullableReplyAdapter.toJson(writer, value.reply)
        writer.name("sender")
        nullableCommunityUserAdapter.toJson(writer, value.sender)
        writer.name("senders")
        nullableListOfCommunityUserAdapter.toJson(writer, value.senders)
        writer.name("group")
        nullableGroupAdapter.toJson(writer, value.group)
        writer.name("totalRequestors")
        nullableIntAdapter.toJson(writer, value.totalRequestors)
        writer.endObject()
    }
}
