/*
 * Holds a group record that Gson fills from JSON and that Android can pass between components as a
 * Parcelable. writeToParcel flattens every property into a flat sequence of ints and strings.
 * CREATOR.createFromParcel reads that sequence back in the same order to rebuild an equal Group,
 * so the two methods must change together. Nullable scalars and lists carry a leading 1 or 0
 * presence marker so that null survives the round trip. The tag enum travels by constant name
 * rather than by its JSON value.
 */
package com.belvarex.community.groups.common.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.belvarex.community.connect.post.model.Post
import com.belvarex.community.connect.profile.model.ConnectUser

/**
 * Gson reads uuid from either "uuid" or "groupUuid", and postCount from "post_count", "postCount"
 * or "count". isOwner and isAdmin are the only non-nullable flags, so they are parcelled without a
 * presence marker.
 */
data class Group(
        val id: Int?,
        @SerializedName(value = "uuid", alternate = ["groupUuid"])
        val uuid: String?,
        val title: String?,
        val description: String?,
        val userUuid: String?,
        val createdAt: String?,
        val updatedAt: String?,
        val deletedAt: String?,
        val meetingId: Int?,
        val isOwner: Boolean,
        val isAdmin: Boolean,
        val isMember: Boolean?,
        val isPublic: Boolean?,
        val awaitingApproval: Boolean?,
        val locale: String?,
        val color: String?,
        val flag: String?,
        val pending: Int?,
        val memberCount: Int?,
        @SerializedName(value = "post_count", alternate = ["postCount", "count"])
        val postCount: Int?,
        val members: List<ConnectUser>?,
        val posts: List<Post>?,
        val admins: List<ConnectUser>?,
        val memberPeek: List<ConnectUser>?,
        val activity: Int?,
        @SerializedName("comment_count")
        val commentCount: Int?,
        val categories: List<String>?,
        val tag: Tag?
) : Parcelable {

    /**
     * Gson matches the JSON value "dgc" to DIGITAL_GROUPS_COACHING; a value with no matching
     * constant leaves tag null.
     */
    enum class Tag {
        @SerializedName("dgc")
        DIGITAL_GROUPS_COACHING
    }

    /**
     * False whenever tag is null, which includes JSON carrying an unknown tag value.
     */
    val isDigitalGroupsCoaching
        get() = tag == Tag.DIGITAL_GROUPS_COACHING

    /**
     * Describe the kinds of special objects contained in this Parcelable's marshaled
     * representation.
     *
     * @return a bitmask indicating the set of special object types marshalled by the Parcelable.
     */
    override fun describeContents() = 0

    /**
     * Flatten this object in to a Parcel.
     *
     * @param dest  The Parcel in which the object should be written.
     * @param flags Additional flags about how the object should be written. May be 0 or
     * [Parcelable.PARCELABLE_WRITE_RETURN_VALUE].
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Each nullable Int is written as a presence marker and then the value: id = 42 gives 1,
        // 42, while null gives only 0, so the reader must check the marker before reading a second
        // int.
        if (id != null) {
            dest.writeInt(1)
            dest.writeInt(id)
        } else {
            dest.writeInt(0)
        }
        // writeString stores null itself, so strings need no separate presence marker.
        dest.writeString(uuid)
        dest.writeString(title)
        dest.writeString(description)
        dest.writeString(userUuid)
        dest.writeString(createdAt)
        dest.writeString(updatedAt)
        dest.writeString(deletedAt)
        if (meetingId != null) {
            dest.writeInt(1)
            dest.writeInt(meetingId)
        } else {
            dest.writeInt(0)
        }
        // Non-null booleans become a single int, 1 for true and 0 for false.
        dest.writeInt(if (isOwner) 1 else 0)
        dest.writeInt(if (isAdmin) 1 else 0)
        // Nullable booleans use up to two ints: true gives 1, 1, false gives 1, 0 and null gives
        // 0, which keeps false distinct from absent.
        if (isMember != null) {
            dest.writeInt(1)
            dest.writeInt(if (isMember) 1 else 0)
        } else {
            dest.writeInt(0)
        }
        if (isPublic != null) {
            dest.writeInt(1)
            dest.writeInt(if (isPublic) 1 else 0)
        } else {
            dest.writeInt(0)
        }
        if (awaitingApproval != null) {
            dest.writeInt(1)
            dest.writeInt(if (awaitingApproval) 1 else 0)
        } else {
            dest.writeInt(0)
        }
        dest.writeString(locale)
        dest.writeString(color)
        dest.writeString(flag)
        if (pending != null) {
            dest.writeInt(1)
            dest.writeInt(pending)
        } else {
            dest.writeInt(0)
        }
        if (memberCount != null) {
            dest.writeInt(1)
            dest.writeInt(memberCount)
        } else {
            dest.writeInt(0)
        }
        if (postCount != null) {
            dest.writeInt(1)
            dest.writeInt(postCount)
        } else {
            dest.writeInt(0)
        }
        // Lists are written as marker, size, then each element via writeParcelable. Null gives 0,
        // while an empty list gives 1, 0, so the reader returns an empty list rather than null.
        if (members != null) {
            dest.writeInt(1)
            dest.writeInt(members.size)
            for (member in members) {
                dest.writeParcelable(member, flags)
            }
        } else {
            dest.writeInt(0)
        }
        if (posts != null) {
            dest.writeInt(1)
            dest.writeInt(posts.size)
            for (post in posts) {
                dest.writeParcelable(post, flags)
            }
        } else {
            dest.writeInt(0)
        }
        if (admins != null) {
            dest.writeInt(1)
            dest.writeInt(admins.size)
            for (admin in admins) {
                dest.writeParcelable(admin, flags)
            }
        } else {
            dest.writeInt(0)
        }
        if (memberPeek != null) {
            dest.writeInt(1)
            dest.writeInt(memberPeek.size)
            for (user in memberPeek) {
                dest.writeParcelable(user, flags)
            }
        } else {
            dest.writeInt(0)
        }
        if (activity != null) {
            dest.writeInt(1)
            dest.writeInt(activity)
        } else {
            dest.writeInt(0)
        }
        if (commentCount != null) {
            dest.writeInt(1)
            dest.writeInt(commentCount)
        } else {
            dest.writeInt(0)
        }
        // writeStringList records null on its own and createStringArrayList in the reader returns
        // null for it, so categories has no presence marker.
        dest.writeStringList(categories)

        // The tag is stored by its constant name, not by the "dgc" JSON value, and the reader
        // passes that name to Tag.valueOf.
        if (tag != null) {
            dest.writeInt(1)
            dest.writeString(tag.name)
        } else {
            dest.writeInt(0)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where the Android Parcelable
         * machinery looks for it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<Group> = object : Parcelable.Creator<Group> {
            // Reads values in exactly the order writeToParcel wrote them; reading one value too
            // many or too few shifts every later field onto the wrong data.
            override fun createFromParcel(source: Parcel): Group {
                val id = if (source.readInt() != 0) source.readInt() else null
                val uuid = source.readString()
                val title = source.readString()
                val description = source.readString()
                val userUuid = source.readString()
                val createdAt = source.readString()
                val updatedAt = source.readString()
                val deletedAt = source.readString()
                val meetingId = if (source.readInt() != 0) source.readInt() else null
                // No marker is read here because isOwner and isAdmin were each written as a single
                // int.
                val isOwner = source.readInt() != 0
                val isAdmin = source.readInt() != 0
                val isMember = if (source.readInt() != 0) source.readInt() != 0 else null
                val isPublic = if (source.readInt() != 0) source.readInt() != 0 else null
                val awaitingApproval = if (source.readInt() != 0) source.readInt() != 0 else null
                val locale = source.readString()
                val color = source.readString()
                val flag = source.readString()
                val pending = if (source.readInt() != 0) source.readInt() else null
                val memberCount = if (source.readInt() != 0) source.readInt() else null
                val postCount = if (source.readInt() != 0) source.readInt() else null
                var members: ArrayList<ConnectUser>? = null
                if (source.readInt() != 0) {
                    val size = source.readInt()
                    members = ArrayList(size)
                    // Counts down from size to 1 only to run size iterations. add appends, so
                    // element order matches the written list, and for size 0 the loop does not
                    // run.
                    for (i in size downTo 1) {
                        // Elements are read with Group's class loader, the same loader used for
                        // posts, admins and memberPeek.
                        members.add(source.readParcelable(Group::class.java.classLoader))
                    }
                }
                var posts: ArrayList<Post>? = null
                if (source.readInt() != 0) {
                    val size = source.readInt()
                    posts = ArrayList(size)
                    for (i in size downTo 1) {
                        posts.add(source.readParcelable(Group::class.java.classLoader))
                    }
                }
                var admins: ArrayList<ConnectUser>? = null
                if (source.readInt() != 0) {
                    val size = source.readInt()
                    admins = ArrayList(size)
                    for (i in size downTo 1) {
                        admins.add(source.readParcelable(Group::class.java.classLoader))
                    }
                }
                var newMemberPeek: ArrayList<ConnectUser>? = null
                if (source.readInt() != 0) {
                    val size = source.readInt()
                    newMemberPeek = ArrayList(size)
                    for (i in size downTo 1) {
                        newMemberPeek.add(source.readParcelable(Group::class.java.classLoader))
                    }
                }
                val activity = if (source.readInt() != 0) source.readInt() else null
                val commentCount = if (source.readInt() != 0) source.readInt() else null
                val categories = source.createStringArrayList()

                // valueOf throws IllegalArgumentException if the stored name matches no constant.
                val tag = if (source.readInt() != 0) Tag.valueOf(source.readString()) else null

                // memberPeek receives newMemberPeek; every other argument shares its property's
                // name.
                return Group(id = id, uuid = uuid, title = title, description = description, userUuid = userUuid, createdAt = createdAt, updatedAt = updatedAt, deletedAt = deletedAt, meetingId = meetingId, isOwner = isOwner, isAdmin = isAdmin, isMember = isMember, isPublic = isPublic, awaitingApproval = awaitingApproval, locale = locale, color = color, flag = flag, pending = pending, memberCount = memberCount, postCount = postCount, members = members, posts = posts, admins = admins, memberPeek = newMemberPeek, activity = activity, commentCount = commentCount, categories = categories, tag = tag)
            }

            // The framework uses this to allocate typed arrays of Group, and every slot starts
            // null.
            override fun newArray(size: Int): Array<Group?> {
                return arrayOfNulls(size)
            }
        }
    }
}
