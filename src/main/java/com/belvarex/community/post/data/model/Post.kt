/*
 * Models a community post that is decoded from JSON through a generated Moshi adapter and passed
 * between Android components as a Parcelable. Computed properties derive display state from the
 * stored fields: media kind, thumbnail, schedule, poll, pinned status and reaction ranking. The
 * private Parcel constructor reads values in exactly the order writeToParcel writes them. Each
 * nullable value is preceded by a 0/1 presence int and each list by its size, so adding or
 * reordering a field means changing both sides together. videoPosition is @Transient, which keeps
 * it out of JSON, but it is still carried through the parcel.
 */
package com.belvarex.community.post.data.model

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import androidx.core.net.toUri
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.belvarex.community.post.data.extensions.toMillis
import com.belvarex.community.user.model.CommunityUser
import com.belvarex.exoplayer.data.model.VideoManifests
import com.belvarex.exoplayer.data.model.VideoMedia
import kotlinx.parcelize.parcelableCreator
import org.joda.time.DateTime

@JsonClass(generateAdapter = true)
data class Post(
    val uuid: String = "0",
    var type: Type = Type.TEXT,
    var content: String? = null,
    var user: CommunityUser = CommunityUser(),
    @Json(name = "temp_media_url") val tempMediaUrl: String? = null,
    @Json(name = "temp_before_media_url") val tempBeforeMediaUrl: String? = null,
    @Json(name = "temp_after_media_url") val tempAfterMediaUrl: String? = null,
    var media: Media? = null,
    @Json(name = "invisible") val isInvisible: Boolean = false,
    @Json(name = "share_disabled") val shareDisabled: Boolean = false,
    @Json(name = "total_likes") var totalLikes: Long = 0,
    @Json(name = "total_comments") var totalComments: Long = 0,
    @Json(name = "user_reaction_type") var userReactionType: Reaction.Type? = null,
    @Json(name = "top_reaction_types") var topReactionTypes: List<Reaction> = emptyList(),
    @Json(name = "user_has_bookmarked") var userHasBookmarked: Boolean = false,
    @Json(name = "comments") val replies: MutableList<Reply> = mutableListOf(),
    var date: Long? = null,
    @Json(name = "is_deleted") var isDeleted: Boolean? = null,
    @Json(name = "is_expanded") var isExpanded: Boolean = false,
    @Json(name = "video_id") val videoId: Long = 0,
    @Json(name = "video_media") val videoMedia: VideoMedia? = null,
    @Json(name = "video_manifests") val videoManifests: VideoManifests? = null,
    @Transient var videoPosition: Long = 0,
    @Json(name = "is_video_only") val isVideoOnly: Boolean = false,
    @Json(name = "views") val videoViews: Long? = null,
    @Json(name = "group_uuid") var groupId: String? = null,
    @Json(name = "pinned_by") var pinnedBy: String? = null,
    @Json(name = "group_title") val groupTitle: String? = null,
    @Json(name = "poll") var poll: Poll? = null
) : Parcelable {

    // The @Json names map the server's type strings to constants. Parcels store the Kotlin
    // constant name instead, and the constructor reads it back with valueOf, so renaming a
    // constant changes what is written and read.
    enum class Type {
        @Json(name = "BeforeAfterPost") BEFORE_AFTER,
        @Json(name = "PhotoPost") PHOTO,
        @Json(name = "TextPost") TEXT,
        @Json(name = "VideoPost") VIDEO,
        @Json(name = "UserVideoPost") USER_VIDEO,
        @Json(name = "TextPollPost") TEXT_POLL_POST,
        @Json(name = "PhotoPollPost") PHOTO_POLL_POST,
        @Json(name = "BeforeAfterPollPost") BEFORE_AFTER_POLL_POST,
        @Json(name = "UserVideoPollPost") VIDEO_POLL_POST
    }

    val isPhotoType get() = (type == Type.PHOTO || type == Type.BEFORE_AFTER ||
            type == Type.PHOTO_POLL_POST || type == Type.BEFORE_AFTER_POLL_POST)

    // USER_VIDEO counts as video here, while TEXT and TEXT_POLL_POST are neither photo nor video
    // types.
    val isVideoType get() = (type == Type.VIDEO || type == Type.VIDEO_POLL_POST || type == Type.USER_VIDEO)

    val videoUri get() = videoManifests?.getManifest()

    // A null date means not scheduled; only a date that toMillis turns into a future instant makes
    // this true.
    val isScheduled get() = date?.run {
        DateTime(this.toMillis()).isAfterNow
    } ?: false

    // A poll object whose options are null or empty does not count as a poll.
    val isPoll get() = poll?.run {
        !this.pollOptions.isNullOrEmpty()
    } ?: false

    // Compares against the "0" default of uuid.
    fun isNoUuidPost() = uuid == "0"

    // An empty pinnedBy string counts as not pinned, the same as null.
    val isPinned get() = pinnedBy.isNullOrEmpty().not()

    // Sorts by count descending, takes three, then drops zero counts. For example, counts 5, 0, 0,
    // 2 sort to 5, 2, 0, 0, take gives 5, 2, 0, and the filter leaves the types for 5 and 2, so
    // fewer than three can result.
    val topThreeReactions get() = topReactionTypes.sortedByDescending { it.count }
        .run { take(3) }
        .filter { it.count > 0 }
        .map { it.type }

    // Unlike topThreeReactions, this keeps the original list order and has no size limit.
    val topReactions get() = topReactionTypes.filter { it.count > 0 }

    // Video types take the thumbnail from videoMedia and all other types take media's url; a
    // missing value yields Uri.EMPTY rather than null.
    fun getThumbnailUrl() = when {
        isVideoType -> videoMedia?.thumbnail?.toUri() ?: Uri.EMPTY
        else -> media?.url?.toUri() ?: Uri.EMPTY
    }

    // Arguments follow the constructor's parameter order and must match writeToParcel step for
    // step. The !! reads rely on uuid, type and user always being written non-null.
    private constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        Type.valueOf(parcel.readString()!!),
        parcel.readString(),
        parcel.readParcelable<CommunityUser>(Post::class.java.classLoader)!!,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcelableCreator<Media>().createFromParcel(parcel),
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readLong(),
        parcel.readLong(),
        if (parcel.readInt() == 0) null else Reaction.Type.valueOf(parcel.readString() as String),
        mutableListOf<Reaction>().apply {
            // The count written before the entries decides how many Reaction entries are read.
            repeat(parcel.readInt()) {
                add(Reaction.CREATOR.createFromParcel(parcel))
            }
        },
        parcel.readInt() != 0,
        mutableListOf<Reply>().apply {
            repeat(parcel.readInt()) {
                add(Reply.CREATOR.createFromParcel(parcel))
            }
        },
        if (parcel.readInt() == 0) null else parcel.readLong(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readLong(),
        parcel.readParcelable(Post::class.java.classLoader),
        parcel.readParcelable(Post::class.java.classLoader),
        parcel.readLong(),
        parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readLong(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcelableCreator<Poll>().createFromParcel(parcel)
    )

    // Media and Poll are written inline through their own writeToParcel, with no class name, so
    // the reader rebuilds them with parcelableCreator directly.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(uuid)
        parcel.writeString(type.name)
        parcel.writeString(content)
        parcel.writeParcelable(user, flags)
        parcel.writeString(tempMediaUrl)
        parcel.writeString(tempBeforeMediaUrl)
        parcel.writeString(tempAfterMediaUrl)
        if (media == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            media?.writeToParcel(parcel, flags)
        }
        parcel.writeInt(if (isInvisible) 1 else 0)
        parcel.writeInt(if (shareDisabled) 1 else 0)
        parcel.writeLong(totalLikes)
        parcel.writeLong(totalComments)
        // The reaction is stored by enum name after a presence flag.
        if (userReactionType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(userReactionType?.name)
        }
        // The size must precede the entries so the reader knows how many to read; the same holds
        // for replies.
        parcel.writeInt(topReactionTypes.size)
        topReactionTypes.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeInt(if (userHasBookmarked) 1 else 0)
        parcel.writeInt(replies.size)
        replies.forEach { it.writeToParcel(parcel, flags) }
        if (date == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(date!!)
        }
        // Writing a flag and then a value keeps null, false and true distinct when read back.
        if (isDeleted == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isDeleted == true) 1 else 0)
        }
        parcel.writeInt(if (isExpanded) 1 else 0)
        parcel.writeLong(videoId)
        // writeParcelable records the class and handles null itself, so these two fields need no
        // presence flag; the reader uses readParcelable with the Post class loader.
        parcel.writeParcelable(videoMedia, flags)
        parcel.writeParcelable(videoManifests, flags)
        // Written even though excluded from JSON, so the playback position survives parceling.
        parcel.writeLong(videoPosition)
        parcel.writeInt(if (isVideoOnly) 1 else 0)
        // Flag then value, mirroring the nullable Long read for videoViews.
        if (videoViews == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(videoViews)
        }
        parcel.writeString(groupId)
        parcel.writeString(pinnedBy)
        parcel.writeString(groupTitle)
        if (poll == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            poll?.writeToParcel(parcel, flags)
        }
    }

    // No file descriptors are written.
    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Post> = Creator()
    }

    class Creator : Parcelable.Creator<Post> {
        override fun createFromParcel(parcel: Parcel) = Post(parcel)
        /**
         * Returns an array of nulls sized as requested, for the framework to fill.
         */
        override fun newArray(size: Int) = arrayOfNulls<Post>(size)
    }
}
