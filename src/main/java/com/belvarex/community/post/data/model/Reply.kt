/*
 * Models one reply in a community post thread, which Moshi fills from JSON and which can itself
 * hold nested replies in children. Replies are ordered by createdAt through both Comparable and
 * Comparator. Equality is decided by uuid, with content as a second test. writeToParcel and
 * Creator.createFromParcel must handle the same fields in the same order, with an int flag before
 * each nullable Boolean, post and children.
 */
package com.belvarex.community.post.data.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.belvarex.community.user.model.CommunityUser
import com.belvarex.functional.isNotNull
import java.util.Date

/**
 * This object is used by Moshi to convert JSON to and from objects
 */
@JsonClass(generateAdapter = true)
data class Reply(val uuid: String,
                 val content: String? = null,
                 val user: CommunityUser? = null,
                 @Json(name = "user_has_liked") var userHasLiked: Boolean = false,
                 @Json(name = "invisible") val isInvisible: Boolean? = null,
                 @Json(name = "is_deleted") val isDeleted: Boolean? = null,
                 var post: Post? = null,
                 @Json(name = "created_at") val createdAt: Long = 0L,
                 @Json(name = "total_likes") var totalLikes: Long = 0L,
                 @Json(name = "replies") val children: List<Reply>? = null,
                 @Json(name = "parent_id") var parentUuid: String? = null) : Comparable<Reply>, Comparator<Reply>, Parcelable {

    // This is a helper property to get the createdAt value as a Date object
    val formattedCreateDate: Date
        get() = Date(createdAt)

    /**
     * Date(createdAt) keeps the millisecond value, so this orders exactly like comparing the raw
     * longs. For example, 1000 against 2000 gives a negative result, and equal timestamps give 0.
     */
    override fun compare(o1: Reply, o2: Reply): Int {
        return o1.formattedCreateDate.compareTo(o2.formattedCreateDate)
    }

    /**
     * Delegates to compare, so sorting a list of replies puts the oldest first.
     */
    override fun compareTo(other: Reply): Int {
        return compare(this, other)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(uuid)
        parcel.writeString(content)
        parcel.writeParcelable(user, flags)
        parcel.writeInt(if (userHasLiked) 1 else 0)
        // A nullable Boolean is written as a presence flag, then the value only when it is
        // present: null writes 0, false writes 1 then 0, and true writes 1 then 1.
        if (isInvisible == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isInvisible) 1 else 0)
        }
        if (isDeleted == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isDeleted) 1 else 0)
        }
        // post is written inline after a flag rather than through writeParcelable, so reading must
        // call Post.CREATOR at the same position.
        post?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
        parcel.writeLong(createdAt)
        parcel.writeLong(totalLikes)
        // Children are written as a flag, then a count, then each reply in full, recursively, so
        // the parcel grows with the whole subtree.
        if (children == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(children.size)
            for (reply in children) {
                reply.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(parentUuid)
    }

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        // Comparing javaClass rejects any object that is not exactly a Reply.
        if (other == null || javaClass != other.javaClass) return false

        val reply = other as Reply?

        return when {
            // The uuid test runs first. content decides only when that branch does not match, and
            // if neither branch applies the replies are unequal.
            uuid.isNotNull() && reply?.uuid.isNotNull() -> uuid == reply?.uuid
            // Else, we simply check to see if both are not null and are equal to each other
            content.isNotNull() && reply?.content.isNotNull() -> content == reply?.content
            else -> false
        }
    }

    /**
     * Hashes uuid only, since uuid is always set and equals() compares on it first.
     */
    override fun hashCode(): Int {
        return uuid.hashCode()
    }

    /**
     * Each read here must mirror writeToParcel step for step; reordering either side misaligns
     * every later field.
     */
    class Creator : Parcelable.Creator<Reply> {
        override fun createFromParcel(parcel: Parcel): Reply {
            return Reply(
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readParcelable(Reply::class.java.classLoader),
                    parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else Post.CREATOR.createFromParcel(parcel),
                    parcel.readLong(),
                    parcel.readLong(),
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        // Reads the count written before the list, then rebuilds each child
                        // through this same Creator.
                        val size = parcel.readInt()
                        val list = ArrayList<Reply>(size)
                        for (i in 0 until size) {
                            list.add(Reply.CREATOR.createFromParcel(parcel))
                        }
                        list
                    },
                    parcel.readString())
        }

        override fun newArray(size: Int): Array<Reply?> = arrayOfNulls(size)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which Android looks up by name when
         * unparceling.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<Reply> = Creator()
    }
}
