/*
 * Models one reply that Gson reads from JSON through the SerializedName keys and that is passed
 * between components as a Parcelable. Replies nested under it are held in children, and parentUuid
 * holds the parent_id key. Nullable flags and counts are read through getters that fall back to
 * false or 0, ordering compares creation times, and equality uses only uuid and content.
 */
package com.belvarex.community.connect.replies.model

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.belvarex.community.common.baseclasses.model.BaseModel
import com.belvarex.community.connect.post.model.Post
import com.belvarex.community.connect.profile.model.ConnectUser
import java.util.Date

class Reply : BaseModel, Parcelable, Comparable<Reply>, Comparator<Reply> {

    var uuid: String? = null
        private set
    var content: String? = null
    var user: ConnectUser? = null
    @SerializedName("user_has_liked")
    private var userHasLiked: Boolean? = null
    @SerializedName("invisible")
    private var isInvisible: Boolean? = null
    @SerializedName("is_deleted")
    private var isDeleted: Boolean? = null
    var post: Post? = null
    @SerializedName("created_at")
    private var createdAt: Number? = null
    @SerializedName("total_likes")
    private var totalLikes: Number? = null
    @SerializedName("replies")
    var children: List<Reply>? = null
        private set
    @SerializedName("parent_id")
    var parentUuid: String? = null

    constructor()

    /**
     * Requires createdAt to be set, because a null value makes the !! throw NullPointerException;
     * Date takes the number as milliseconds since the epoch.
     */
    fun getFormattedCreateDate() : Date {
        return Date(createdAt!!.toLong())
    }

    fun getUserHasLiked(): Boolean {
        return userHasLiked ?: false
    }

    fun setUserHasLiked(userHasLiked: Boolean?) {
        this.userHasLiked = userHasLiked
    }

    /**
     * Unlike getFormattedCreateDate, this returns an empty string when createdAt is missing
     * instead of throwing.
     */
    fun getFormattedDate(context: Context): String {
        return if(createdAt != null){
            super.shortFormattedDate(createdAt!!, context)
        } else {
            ""
        }
    }

    fun getTotalLikes(): Number {
        return totalLikes ?: 0
    }

    fun setTotalLikes(totalLikes: Number) {
        this.totalLikes = totalLikes
    }

    /**
     * Ignores this instance and orders the two arguments by creation time, oldest first; both must
     * have createdAt set or the comparison throws.
     */
    override fun compare(o1: Reply, o2: Reply): Int {
        return o1.getFormattedCreateDate().compareTo(o2.getFormattedCreateDate())
    }

    override fun compareTo(other: Reply): Int {
        return compare(this, other)
    }

    /**
     * Two replies are equal when uuid and content match, even if likes, user or children differ;
     * hashCode uses the same two fields, so hashed collections stay consistent with equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false

        other as Reply

        if (uuid != other.uuid) return false
        if (content != other.content) return false

        return true
    }

    override fun hashCode(): Int {
        var result = uuid?.hashCode() ?: 0
        result = 31 * result + (content?.hashCode() ?: 0)
        return result
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Reply> = object : Parcelable.Creator<Reply> {
            override fun createFromParcel(source: Parcel): Reply {
                return Reply(source)
            }

            override fun newArray(size: Int): Array<Reply?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Fields are read in exactly the order writeToParcel writes them; adding or moving a field on
     * one side without the other misaligns every later read.
     */
    protected constructor(`in`: Parcel) {
        this.uuid = `in`.readString()
        this.content = `in`.readString()
        this.user = `in`.readParcelable<ConnectUser>(ConnectUser::class.java.classLoader)
        // readValue keeps null, so an unknown like flag survives the round trip as null rather
        // than false.
        this.userHasLiked = `in`.readValue(Boolean::class.java.classLoader) as Boolean?
        this.isInvisible = `in`.readValue(Boolean::class.java.classLoader) as Boolean?
        this.isDeleted = `in`.readValue(Boolean::class.java.classLoader) as Boolean?
        this.post = `in`.readParcelable<Post>(Post::class.java.classLoader)
        this.createdAt = `in`.readSerializable() as Number?
        this.totalLikes = `in`.readSerializable() as Number?
        this.children = `in`.createTypedArrayList(CREATOR)
        this.parentUuid = `in`.readString()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.uuid)
        dest.writeString(this.content)
        dest.writeParcelable(this.user, flags)
        dest.writeValue(this.userHasLiked)
        dest.writeValue(this.isInvisible)
        dest.writeValue(this.isDeleted)
        dest.writeParcelable(this.post, flags)
        dest.writeSerializable(this.createdAt)
        dest.writeSerializable(this.totalLikes)
        dest.writeTypedList(children)
        dest.writeString(this.parentUuid)
    }

    override fun describeContents(): Int {
        return 0
    }
}
