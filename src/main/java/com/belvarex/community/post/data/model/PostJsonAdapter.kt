/*
 * Converts Post to and from a JSON object with Moshi, handing each property to an adapter looked
 * up once from the Moshi instance when this adapter is built. fromJson matches each key against
 * options by position, stores its value in a local, and clears one bit of mask0 for every key it
 * sees. Once the object ends, the mask decides between a direct call to Post and a reflective call
 * to Kotlin's default-argument constructor. That constructor is looked up on first need and kept
 * in constructorRef for later calls. toJson writes the same keys back in the same fixed order, and
 * the one constructor parameter with no JSON key is never read or written.
 */
package com.belvarex.community.post.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.belvarex.community.user.model.CommunityUser
import com.belvarex.exoplayer.data.model.VideoManifests
import com.belvarex.exoplayer.data.model.VideoMedia
import java.lang.reflect.Constructor

/**
 * [JsonAdapter] for [Post].
 */
internal class PostJsonAdapter(moshi: Moshi) : JsonAdapter<Post>() {
    @Suppress("KDocMissingDocumentation")
    override fun toString(): String {
        // The capacity 26 is the exact length of the result: "GeneratedJsonAdapter(" is 21
        // characters, "Post" adds 4 and ")" adds 1.
        return buildString(26) {
            append("GeneratedJsonAdapter(").append("Post").append(')')
        }
    }

    /**
     * selectName returns the position of a key in this list, and fromJson's when branches are
     * numbered by that position. Inserting or reordering a name here shifts every later branch
     * unless those branches and their mask bits move with it. These are wire names: for example,
     * "comments" fills the replies parameter and "group_uuid" fills groupId.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "uuid",
        "type",
        "content",
        "user",
        "temp_media_url",
        "temp_before_media_url",
        "temp_after_media_url",
        "media",
        "invisible",
        "share_disabled",
        "total_likes",
        "total_comments",
        "user_reaction_type",
        "top_reaction_types",
        "user_has_bookmarked",
        "comments",
        "date",
        "is_deleted",
        "is_expanded",
        "video_id",
        "video_media",
        "video_manifests",
        "is_video_only",
        "views",
        "group_uuid",
        "pinned_by",
        "group_title",
        "poll"
    )

    /**
     * Used only for uuid; fromJson turns a null result into an error itself. In every lookup the
     * last argument is a property name Moshi uses to describe the lookup if no adapter is found,
     * and it does not change the keys read or written.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "uuid"
    )

    private val typeAdapter: JsonAdapter<Post.Type> = moshi.adapter(
        Post.Type::class.java,
        emptySet(), "type"
    )

    /**
     * The same String lookup as stringAdapter, but typed nullable. It is shared by content, the
     * three temp_* URLs, group_uuid, pinned_by and group_title, all of which accept JSON null and
     * pass it to Post.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(), "content"
    )

    /**
     * Typed non-null, so fromJson rejects a JSON null for "user" with Util.unexpectedNull.
     */
    private val communityUserAdapter: JsonAdapter<CommunityUser> = moshi.adapter(
        CommunityUser::class.java,
        emptySet(), "user"
    )

    private val nullableMediaAdapter: JsonAdapter<Media?> = moshi.adapter(
        Media::class.java,
        emptySet(), "media"
    )

    /**
     * Shared by invisible, share_disabled, user_has_bookmarked, is_expanded and is_video_only; the
     * primitive type matches the boolean slots of the reflective constructor.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.javaPrimitiveType, emptySet(),
        "isInvisible"
    )

    /**
     * Shared by total_likes, total_comments and video_id, each of which must be non-null when
     * present.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.javaPrimitiveType,
        emptySet(), "totalLikes"
    )

    /**
     * Nullable, so a JSON null for user_reaction_type is stored as it is rather than rejected.
     */
    private val nullableTypeAdapter: JsonAdapter<Reaction.Type?> = moshi.adapter(
        Reaction.Type::class.java,
        emptySet(), "userReactionType"
    )

    /**
     * Built as a parameterized List<Reaction> type so that Moshi picks an adapter that decodes
     * each element with Reaction's adapter.
     */
    private val listOfReactionAdapter: JsonAdapter<List<Reaction>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, Reaction::class.java),
        emptySet(), "topReactionTypes"
    )

    /**
     * Reads the "comments" key into a MutableList<Reply>, which Post receives as replies.
     */
    private val mutableListOfReplyAdapter: JsonAdapter<MutableList<Reply>> = moshi.adapter(
        Types.newParameterizedType(MutableList::class.java, Reply::class.java),
        emptySet(), "replies"
    )

    /**
     * Uses the boxed Long so that date and views can be null, while the primitive longAdapter
     * serves the required counts.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(
        Long::class.javaObjectType,
        emptySet(), "date"
    )

    /**
     * Uses the boxed Boolean for is_deleted only, so a JSON null reaches Post as null instead of
     * raising an error.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType, emptySet(),
        "isDeleted"
    )

    /**
     * These nullable lookups, like the two below, accept JSON null for video_media,
     * video_manifests and poll and pass it on to Post unchanged.
     */
    private val nullableVideoMediaAdapter: JsonAdapter<VideoMedia?> = moshi.adapter(
        VideoMedia::class.java,
        emptySet(), "videoMedia"
    )

    private val nullableVideoManifestsAdapter: JsonAdapter<VideoManifests?> = moshi.adapter(
        VideoManifests::class.java,
        emptySet(), "videoManifests"
    )

    private val nullablePollAdapter: JsonAdapter<Poll?> = moshi.adapter(
        Poll::class.java,
        emptySet(), "poll"
    )

    @Volatile
    private var constructorRef: Constructor<Post>? = null

    @Suppress("KDocMissingDocumentation")
    override fun fromJson(reader: JsonReader): Post {
        try {
            // Object-typed slots start as null. When such a key is absent, that null goes to the
            // reflective constructor with its mask bit still set.
            var uuid: String? = null
            var type: Post.Type? = null
            var content: String? = null
            var user: CommunityUser? = null
            var tempMediaUrl: String? = null
            var tempBeforeMediaUrl: String? = null
            var tempAfterMediaUrl: String? = null
            var media: Media? = null
            // Primitive-backed slots start with placeholder values instead of null, because
            // Constructor.newInstance must unbox each argument for a primitive parameter and fails
            // on null. When the key is absent, the mask bit stays set and the constructor uses
            // Post's default instead of the placeholder.
            var invisible: Boolean? = false
            var shareDisabled: Boolean? = false
            var totalLikes: Long? = 0L
            var totalComments: Long? = 0L
            var userReactionType: Reaction.Type? = null
            var topReactionTypes: List<Reaction>? = null
            var userHasBookmarked: Boolean? = false
            var replies: MutableList<Reply>? = null
            var date: Long? = null
            var isDeleted: Boolean? = null
            var isExpanded: Boolean? = false
            var videoId: Long? = 0L
            var videoMedia: VideoMedia? = null
            var videoManifests: VideoManifests? = null
            var isVideoOnly: Boolean? = false
            // videoViews maps to a boxed Long parameter, so unlike videoId it can stay null when
            // "views" is absent.
            var videoViews: Long? = null
            var groupId: String? = null
            var pinnedBy: String? = null
            var groupTitle: String? = null
            var poll: Poll? = null
            // Starts with all 32 bits set. Branch n clears bit n for keys 0 to 21 and bit n+1 for
            // keys 22 to 27, because constructor parameter 22 has no JSON key. A bit still set
            // tells the synthetic constructor to use that parameter's default value.
            var mask0 = -1

            reader.beginObject()
            while (reader.hasNext()) {
                // Returns the index of the next key in options, or -1 for a key that is not
                // listed.
                when (reader.selectName(options)) {

                    0 -> {
                        // Util.unexpectedNull takes the Kotlin property name and then the JSON
                        // key, and builds a JsonDataException that includes the reader's path. It
                        // fires only for an explicit JSON null, since an absent key never reaches
                        // this branch.
                        uuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "uuid",
                            "uuid", reader
                        )
                        // Clears bit 0. If the key appears twice, the later value wins and
                        // clearing the bit again changes nothing.
                        mask0 = mask0 and 0xfffffffe.toInt()
                    }

                    1 -> {
                        type = typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "type",
                            "type", reader
                        )
                        mask0 = mask0 and 0xfffffffd.toInt()
                    }

                    2 -> {
                        // An explicit null is stored and its bit is still cleared, so Post
                        // receives null rather than its default; only an absent "content" key
                        // keeps the default.
                        content = nullableStringAdapter.fromJson(reader)
                        mask0 = mask0 and 0xfffffffb.toInt()
                    }

                    3 -> {
                        user = communityUserAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "user",
                            "user", reader
                        )
                        mask0 = mask0 and 0xfffffff7.toInt()
                    }

                    4 -> {
                        tempMediaUrl = nullableStringAdapter.fromJson(reader)
                        mask0 = mask0 and 0xffffffef.toInt()
                    }

                    5 -> {
                        tempBeforeMediaUrl = nullableStringAdapter.fromJson(reader)
                        mask0 = mask0 and 0xffffffdf.toInt()
                    }

                    6 -> {
                        tempAfterMediaUrl = nullableStringAdapter.fromJson(reader)
                        mask0 = mask0 and 0xffffffbf.toInt()
                    }

                    7 -> {
                        media = nullableMediaAdapter.fromJson(reader)
                        mask0 = mask0 and 0xffffff7f.toInt()
                    }

                    8 -> {
                        // The JSON key is "invisible" but the Kotlin property is isInvisible,
                        // which is the first name passed to the error.
                        invisible = booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "isInvisible",
                                "invisible", reader
                            )
                        mask0 = mask0 and 0xfffffeff.toInt()
                    }

                    9 -> {
                        shareDisabled = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "shareDisabled",
                            "share_disabled", reader
                        )
                        mask0 = mask0 and 0xfffffdff.toInt()
                    }

                    10 -> {
                        totalLikes = longAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "totalLikes",
                                "total_likes", reader
                            )
                        mask0 = mask0 and 0xfffffbff.toInt()
                    }

                    11 -> {
                        totalComments = longAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "totalComments",
                                "total_comments", reader
                            )
                        mask0 = mask0 and 0xfffff7ff.toInt()
                    }

                    12 -> {
                        userReactionType = nullableTypeAdapter.fromJson(reader)
                        mask0 = mask0 and 0xffffefff.toInt()
                    }

                    13 -> {
                        // An explicit null is rejected. An absent key instead leaves
                        // topReactionTypes null with bit 13 set, so the value comes from Post's
                        // default.
                        topReactionTypes = listOfReactionAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "topReactionTypes",
                                "top_reaction_types", reader
                            )
                        mask0 = mask0 and 0xffffdfff.toInt()
                    }

                    14 -> {
                        userHasBookmarked = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "userHasBookmarked",
                            "user_has_bookmarked", reader
                        )
                        mask0 = mask0 and 0xffffbfff.toInt()
                    }

                    15 -> {
                        // The JSON key "comments" fills replies. An explicit null is rejected even
                        // though an absent key is allowed.
                        replies = mutableListOfReplyAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "replies",
                            "comments", reader
                        )
                        mask0 = mask0 and 0xffff7fff.toInt()
                    }

                    16 -> {
                        date = nullableLongAdapter.fromJson(reader)
                        mask0 = mask0 and 0xfffeffff.toInt()
                    }

                    17 -> {
                        isDeleted = nullableBooleanAdapter.fromJson(reader)
                        mask0 = mask0 and 0xfffdffff.toInt()
                    }

                    18 -> {
                        isExpanded = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "isExpanded",
                            "is_expanded", reader
                        )
                        mask0 = mask0 and 0xfffbffff.toInt()
                    }

                    19 -> {
                        // When "video_id" is absent, the 0L placeholder is passed but ignored,
                        // because bit 19 stays set.
                        videoId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "videoId",
                            "video_id", reader
                        )
                        mask0 = mask0 and 0xfff7ffff.toInt()
                    }

                    20 -> {
                        videoMedia = nullableVideoMediaAdapter.fromJson(reader)
                        mask0 = mask0 and 0xffefffff.toInt()
                    }

                    21 -> {
                        videoManifests = nullableVideoManifestsAdapter.fromJson(reader)
                        mask0 = mask0 and 0xffdfffff.toInt()
                    }

                    22 -> {
                        isVideoOnly = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "isVideoOnly",
                            "is_video_only", reader
                        )
                        // Key index 22 clears bit 23, not bit 22. Bit 22 belongs to the
                        // constructor parameter that has no JSON key and must stay set so that
                        // parameter keeps its default.
                        mask0 = mask0 and 0xff7fffff.toInt()
                    }

                    23 -> {
                        videoViews = nullableLongAdapter.fromJson(reader)
                        // Index 23 clears bit 24, and the shift by one continues through poll at
                        // index 27, which clears bit 28.
                        mask0 = mask0 and 0xfeffffff.toInt()
                    }

                    24 -> {
                        groupId = nullableStringAdapter.fromJson(reader)
                        mask0 = mask0 and 0xfdffffff.toInt()
                    }

                    25 -> {
                        pinnedBy = nullableStringAdapter.fromJson(reader)
                        mask0 = mask0 and 0xfbffffff.toInt()
                    }

                    26 -> {
                        groupTitle = nullableStringAdapter.fromJson(reader)
                        mask0 = mask0 and 0xf7ffffff.toInt()
                    }

                    27 -> {
                        poll = nullablePollAdapter.fromJson(reader)
                        mask0 = mask0 and 0xefffffff.toInt()
                    }

                    -1 -> {
                        // Unknown name, skip it.
                        reader.skipName()
                        // Consumes the whole value, including any nested objects or arrays, so the
                        // loop resumes at the next key.
                        reader.skipValue()
                    }
                }
            }
            // Consumes the closing brace, and throws if the reader is not at the end of this
            // object.
            reader.endObject()
            // Every JSON field was present; only the constructor parameter without a JSON key keeps its default.
            if (mask0 == 0xe0400000.toInt()) {
                // Reaching here means every key was present, and the required ones threw on null,
                // so each non-null cast below succeeds. The named call leaves out the parameter
                // without a JSON key, so Post supplies its default.
                @Suppress("UNCHECKED_CAST")

                return Post(
                    uuid = uuid as String,
                    type = type as Post.Type,
                    content = content,
                    user = user as CommunityUser,
                    tempMediaUrl = tempMediaUrl,
                    tempBeforeMediaUrl = tempBeforeMediaUrl,
                    tempAfterMediaUrl = tempAfterMediaUrl,
                    media = media,
                    isInvisible = invisible as Boolean,
                    shareDisabled = shareDisabled as Boolean,
                    totalLikes = totalLikes as Long,
                    totalComments = totalComments as Long,
                    userReactionType = userReactionType,
                    topReactionTypes = topReactionTypes as List<Reaction>,
                    userHasBookmarked = userHasBookmarked as Boolean,
                    replies = replies as MutableList<Reply>,
                    date = date,
                    isDeleted = isDeleted,
                    isExpanded = isExpanded as Boolean,
                    videoId = videoId as Long,
                    videoMedia = videoMedia,
                    videoManifests = videoManifests,
                    isVideoOnly = isVideoOnly as Boolean,
                    videoViews = videoViews,
                    groupId = groupId,
                    pinnedBy = pinnedBy,
                    groupTitle = groupTitle,
                    poll = poll
                )
            } else {
                // This is the reflective path. For example, a body without "poll" leaves bit 28
                // set, so mask0 is 0xf0400000 and the comparison above fails. The parameter list
                // mirrors Post's constructor with an Int mask and Util.DEFAULT_CONSTRUCTOR_MARKER
                // appended, which is the shape of Kotlin's default-argument constructor. Its types
                // must stay in step with Post's parameters.
                val localConstructor = this.constructorRef ?: run {
                    @Suppress("UNCHECKED_CAST")
                    return@run Post::class.java.getDeclaredConstructor(
                        String::class.java,
                        Post.Type::class.java,
                        String::class.java,
                        CommunityUser::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        Media::class.java,
                        Boolean::class.javaPrimitiveType,
                        Boolean::class.javaPrimitiveType,
                        Long::class.javaPrimitiveType,
                        Long::class.javaPrimitiveType,
                        Reaction.Type::class.java,
                        List::class.java,
                        Boolean::class.javaPrimitiveType,
                        MutableList::class.java,
                        Long::class.javaObjectType,
                        Boolean::class.javaObjectType,
                        Boolean::class.javaPrimitiveType,
                        Long::class.javaPrimitiveType,
                        VideoMedia::class.java,
                        VideoManifests::class.java,
                        Long::class.javaPrimitiveType,
                        Boolean::class.javaPrimitiveType,
                        Long::class.javaObjectType,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        Poll::class.java,
                        Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER
                    ).also { this.constructorRef = it }
                }
                // Arguments follow the order of the looked-up signature. 0L fills the slot with no
                // JSON key and is ignored because its mask bit is always set, and the trailing
                // null fills the marker parameter.
                return localConstructor.newInstance(
                    uuid,
                    type,
                    content,
                    user,
                    tempMediaUrl,
                    tempBeforeMediaUrl,
                    tempAfterMediaUrl,
                    media,
                    invisible,
                    shareDisabled,
                    totalLikes,
                    totalComments,
                    userReactionType,
                    topReactionTypes,
                    userHasBookmarked,
                    replies,
                    date,
                    isDeleted,
                    isExpanded,
                    videoId,
                    videoMedia,
                    videoManifests,
                    0L,
                    isVideoOnly,
                    videoViews,
                    groupId,
                    pinnedBy,
                    groupTitle,
                    poll,
                    mask0,
                    null
                )
            }
        } catch (ex: Exception) {
            throw ex
        }
    }

    @Suppress("KDocMissingDocumentation")
    override fun toJson(writer: JsonWriter, value: Post?) {
        // A null Post is rejected instead of written. Wrapping this adapter with nullSafe() is
        // what lets a null be written as JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Keys are written in the order of options, each through the adapter used to read it. For
        // nullable properties the writer receives JSON null, and whether the key survives depends
        // on its serializeNulls setting. A dropped key reads back as Post's default rather than
        // null.
        writer.beginObject()
        writer.name("uuid")
        stringAdapter.toJson(writer, value.uuid)
        writer.name("type")
        typeAdapter.toJson(writer, value.type)
        writer.name("content")
        nullableStringAdapter.toJson(writer, value.content)
        writer.name("user")
        communityUserAdapter.toJson(writer, value.user)
        writer.name("temp_media_url")
        nullableStringAdapter.toJson(writer, value.tempMediaUrl)
        writer.name("temp_before_media_url")
        nullableStringAdapter.toJson(writer, value.tempBeforeMediaUrl)
        writer.name("temp_after_media_url")
        nullableStringAdapter.toJson(writer, value.tempAfterMediaUrl)
        writer.name("media")
        nullableMediaAdapter.toJson(writer, value.media)
        writer.name("invisible")
        booleanAdapter.toJson(writer, value.isInvisible)
        writer.name("share_disabled")
        booleanAdapter.toJson(writer, value.shareDisabled)
        writer.name("total_likes")
        longAdapter.toJson(writer, value.totalLikes)
        writer.name("total_comments")
        longAdapter.toJson(writer, value.totalComments)
        writer.name("user_reaction_type")
        nullableTypeAdapter.toJson(writer, value.userReactionType)
        writer.name("top_reaction_types")
        listOfReactionAdapter.toJson(writer, value.topReactionTypes)
        writer.name("user_has_bookmarked")
        booleanAdapter.toJson(writer, value.userHasBookmarked)
        // Written as "comments", matching the key that fromJson reads into replies.
        writer.name("comments")
        mutableListOfReplyAdapter.toJson(writer, value.replies)
        writer.name("date")
        nullableLongAdapter.toJson(writer, value.date)
        writer.name("is_deleted")
        nullableBooleanAdapter.toJson(writer, value.isDeleted)
        writer.name("is_expanded")
        booleanAdapter.toJson(writer, value.isExpanded)
        writer.name("video_id")
        longAdapter.toJson(writer, value.videoId)
        writer.name("video_media")
        nullableVideoMediaAdapter.toJson(writer, value.videoMedia)
        writer.name("video_manifests")
        nullableVideoManifestsAdapter.toJson(writer, value.videoManifests)
        writer.name("is_video_only")
        booleanAdapter.toJson(writer, value.isVideoOnly)
        // The "views" key carries videoViews.
        writer.name("views")
        nullableLongAdapter.toJson(writer, value.videoViews)
        writer.name("group_uuid")
        nullableStringAdapter.toJson(writer, value.groupId)
        writer.name("pinned_by")
        nullableStringAdapter.toJson(writer, value.pinnedBy)
        writer.name("group_title")
        nullableStringAdapter.toJson(writer, value.groupTitle)
        writer.name("poll")
        nullablePollAdapter.toJson(writer, value.poll)

        // The parameter without a JSON key is never written, so after a round trip it always holds
        // Post's default.
        writer.endObject()
    }
}
