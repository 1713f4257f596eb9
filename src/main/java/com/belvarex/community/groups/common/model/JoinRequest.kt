/*
 * Holds a user's profile fields, optional counts, two flags and a list of Group, read from JSON by
 * Moshi and passed between Android components as a Parcelable. writeToParcel and the Parcel
 * constructor are a matched pair. The constructor reads values in exactly the order and encoding
 * that writeToParcel writes them, so any field that is added or reordered must change in both.
 */
package com.belvarex.community.groups.common.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.belvarex.community.post.data.model.Group

@JsonClass(generateAdapter = true)
data class JoinRequest(
        val uuid: String?,
        val username: String?,
        val name: String?,
        @Json(name = "avatar_url") val avatarUrl: String?,
        @Json(name = "total_posts") val totalPosts: Int?,
        @Json(name = "total_following") val totalFollowing: Int?,
        @Json(name = "total_followers") val totalFollowers: Int?,
        @Json(name = "is_private") val isPrivate: Boolean= false,
        @Json(name = "is_deleted") val isDeleted: Boolean=false,
        @Json(name = "created_at") val createdAt: String?,
        @Json(name = "updated_at") val updatedAt: String?,
        val groups: List<Group>
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(uuid)
        dest.writeString(username)
        dest.writeString(name)
        dest.writeString(avatarUrl)
        // Each nullable count is written as a presence flag followed by the value. A null writes
        // just 0, while 5 writes 1 then 5. The constructor reads the flag first to decide whether
        // a value follows.
        if (totalPosts == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(totalPosts)
        }
        if (totalFollowing == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(totalFollowing)
        }
        if (totalFollowers == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(totalFollowers)
        }
        // Booleans go out as the ints 1 or 0 and come back through readInt() != 0.
        dest.writeInt((if (isPrivate) 1 else 0))
        dest.writeInt((if (isDeleted) 1 else 0))
        dest.writeString(createdAt)
        dest.writeString(updatedAt)
        // The size is written first so the constructor knows how many parcelables to read back.
        dest.writeInt(groups.size)
        for (item in groups) {
            dest.writeParcelable(item, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<JoinRequest> = object : Parcelable.Creator<JoinRequest> {
            override fun createFromParcel(parcel: Parcel): JoinRequest {
                return JoinRequest(parcel)
            }

            override fun newArray(size: Int): Array<JoinRequest?> {
                return arrayOfNulls(size)
            }
        }
    }

    protected constructor(`in`: Parcel) : this(`in`.readString(), `in`.readString(), `in`.readString(), `in`.readString(),
            if (`in`.readInt() == 0) null else `in`.readInt(),
            if (`in`.readInt() == 0) null else `in`.readInt(),
            if (`in`.readInt() == 0) null else `in`.readInt(),
            `in`.readInt() != 0,
            `in`.readInt() != 0,
            `in`.readString(), `in`.readString(),
            // groups are written as a count followed by each parcelable
            `in`.readInt().let { size ->
                val list = ArrayList<Group?>(size)
                for (i in 0 until size) {
                    // Each Group is loaded with this class's class loader.
                    list.add(`in`.readParcelable(JoinRequest::class.java.classLoader))
                }
                @Suppress("UNCHECKED_CAST")
                list as List<Group>
            }) {
    }

}
