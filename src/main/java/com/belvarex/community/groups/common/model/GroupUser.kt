/*
 * GroupUser models a community member in a group context. A Moshi-generated adapter builds it from
 * JSON, mapping snake_case keys through @Json; properties without @Json, such as isAdmin, adminOf
 * or id, use their Kotlin names as keys. It is also a Parcelable, so writeToParcel and
 * CREATOR.createFromParcel must handle the same fields in the same order and format, and it sorts
 * by username through compare and compareTo.
 */
package com.belvarex.community.groups.common.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.belvarex.community.post.data.model.Post
import com.belvarex.community.user.model.CommunityUserRelationship

/**
 * With generated adapters, a key missing from the JSON leaves the constructor default in place, so
 * absent counts become 0 and absent flags become the listed booleans.
 */
@JsonClass(generateAdapter = true)
data class GroupUser(
    val uuid: String,
    var username: String,
    var name: String? = null,
    @Json(name = "avatar_url") var avatarURL: String? = null,
    @Json(name = "temp_avatar_url") var tmpAvatarURL: String? = null,
    var posts: List<Post>? = null,
    @Json(name = "total_followers") var totalFollowers: Int = 0,
    @Json(name = "total_following") var totalFollowing: Int = 0,
    var relationship: CommunityUserRelationship? = null,
    @Json(name = "is_deleted") var isDeleted: Boolean? = null,
    @Json(name = "is_private") var isPrivate: Boolean = false,
    @Json(name = "is_active") var isActive: Boolean = true,
    var locale: String? = null,
    @Json(name = "coach_name") var coachName: String? = null,
    @Json(name = "coach_picture_url") var coachAvatar: String? = null,
    @Json(name = "coached_group") var coachedGroup: String? = null,
    val isAdmin: Boolean = false,
    val isOwner: Boolean = false,
    @Json(name = "is_member") val isGroupMember: Boolean = false,
    @Json(name = "is_requested") val isGroupRequested: Boolean = false,
    @Json(name = "total_likes_received") val totalLikesReceived: Int? = null,
    @Json(name = "is_celebrity_or_managed") val isCelebrityOrManaged: Boolean = false,
    val adminOf: List<String>? = null,
    val groups: List<String>? = null,
    val id: String? = null
) : Comparator<GroupUser>, Parcelable, Comparable<GroupUser> {

    /**
     * Usernames are compared as Strings, and the isOwner check only picks the sign once they
     * differ. For example, "amy" (not owner) against "bob" (owner) gives false < true, so it
     * returns 1. In the reverse call, "bob" is greater and true > false, so it returns -1. Equal
     * usernames give 0 whatever the owner flags.
     */
    override fun compare(user1: GroupUser, user2: GroupUser): Int {
        return if (user1.username < user2.username) {
            if (user1.isOwner < user2.isOwner) 1 else -1
        } else if (user1.username > user2.username) {
            if (user1.isOwner > user2.isOwner) -1 else 1
        } else {
            0
        }
    }

    /**
     * Delegates to this instance's compare. compare reads only its two arguments, so the
     * receiver's own fields do not affect the result.
     */
    override fun compareTo(other: GroupUser): Int {
        return compare(this, other)
    }

    /**
     * Returns 0 because the parcel holds no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Each nullable value is preceded by an int presence flag, 0 when it is null and 1 when it is
     * set, so null stays distinct from false, 0 or an empty list. Booleans are written as 1 or 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(uuid)
        parcel.writeString(username)
        parcel.writeString(name)
        parcel.writeString(avatarURL)
        parcel.writeString(tmpAvatarURL)
        // A set list is written as the flag, then its size, then each Post through
        // writeParcelable. The reader relies on that size to know how many Posts to read.
        if (posts == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(posts!!.size)
            for (post in posts!!) {
                parcel.writeParcelable(post, flags)
            }
        }
        parcel.writeInt(totalFollowers)
        parcel.writeInt(totalFollowing)
        if (relationship == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // relationship is stored by name and rebuilt with valueOf, so the name written here
            // must match a constant when the parcel is read.
            parcel.writeString(relationship?.name)
        }
        if (isDeleted == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isDeleted!!) 1 else 0)
        }
        parcel.writeInt(if (isPrivate) 1 else 0)
        parcel.writeInt(if (isActive) 1 else 0)
        parcel.writeString(locale)
        parcel.writeString(coachName)
        parcel.writeString(coachAvatar)
        parcel.writeString(coachedGroup)
        parcel.writeInt(if (isAdmin) 1 else 0)
        parcel.writeInt(if (isOwner) 1 else 0)
        parcel.writeInt(if (isGroupMember) 1 else 0)
        parcel.writeInt(if (isGroupRequested) 1 else 0)
        if (totalLikesReceived == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(totalLikesReceived)
        }
        parcel.writeInt(if (isCelebrityOrManaged) 1 else 0)
        // writeStringList records null itself, and the reader's createStringArrayList restores it,
        // so these lists need no separate flag.
        parcel.writeStringList(adminOf)
        parcel.writeStringList(groups)
        parcel.writeString(id)
    }

    /**
     * Naming the companion CREATOR gives GroupUser a static field of that name, which the Android
     * framework looks up to rebuild instances from a parcel.
     */
    companion object CREATOR : Parcelable.Creator<GroupUser> {
        /**
         * Create GroupUser from Parcel
         */
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(source: Parcel): GroupUser = with(source) {
            // The !! matches the writer, which always writes these two non-null values first.
            val uuid = readString()!!
            val username = readString()!!
            val name = readString()
            val avatarURL = readString()
            val tmpAvatarURL = readString()
            val isPostsSet = readInt()
            var postsList: MutableList<Post?>? = null
            if (isPostsSet != 0) {
                val postSize = readInt()
                // The list is sized from the count the writer stored. readParcelable may return
                // null, so the list is typed Post? and is cast unchecked when passed to the
                // constructor.
                postsList = ArrayList(postSize)
                repeat(postSize) {
                    val tempPost = readParcelable<Post>(GroupUser::class.java.classLoader)
                    postsList.add(tempPost)
                }
            }
            val totalFollowers = readInt()
            val totalFollowing = readInt()
            var relationship: CommunityUserRelationship? = null
            val isRelationshipSet = readInt()
            if (isRelationshipSet != 0) {
                val relationshipString = readString()
                relationship = CommunityUserRelationship.valueOf(relationshipString!!)
            }
            var isDeleted: Boolean? = null
            val isDeletedSet = readInt()
            if (isDeletedSet != 0) {
                // The second int is the stored 1 or 0, and it is read only when the presence flag
                // is nonzero.
                isDeleted = readInt() != 0
            }
            val isPrivate = readInt() != 0
            val isActive = readInt() != 0
            val locale = readString()
            val coachName = readString()
            val coachAvatar = readString()
            val coachedGroup = readString()
            val isAdmin = readInt() != 0
            val isOwner = readInt() != 0
            val isGroupMember = readInt() != 0
            val isGroupRequested = readInt() != 0
            var totalLikesReceived: Int? = null
            val totalLikesReceivedSet = readInt()
            if (totalLikesReceivedSet != 0) {
                totalLikesReceived = readInt()
            }
            val isCelebrityOrManaged = readInt() != 0
            val adminOf = createStringArrayList()
            val groups = createStringArrayList()
            val id = readString()
            // Arguments are positional in constructor order. A new field has to be added at
            // matching positions in writeToParcel, in the reads above and here.
            return@with GroupUser(
                uuid,
                username,
                name,
                avatarURL,
                tmpAvatarURL,
                postsList as List<Post>?,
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
                id
            )
        }

        /**
         * Create Array of GroupUser from Parcel
         */
        override fun newArray(size: Int): Array<GroupUser?> = arrayOfNulls(size)
    }

}
