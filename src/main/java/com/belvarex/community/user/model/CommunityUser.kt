/*
 * Holds a community user's profile, read from JSON by a Moshi-generated adapter using the
 * snake_case names in the Json annotations. The class is passed between Android components through
 * a hand-written Parcelable. writeToParcel and Creator.createFromParcel must stay in lockstep:
 * both follow the constructor's parameter order, and each nullable non-string field is prefixed
 * with a 0/1 presence flag. isSelf decides whether this profile belongs to the signed-in user.
 */
package com.belvarex.community.user.model

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.belvarex.foundation.getAppComponent

/**
 * A field missing from the JSON takes its default, so an absent total_posts yields 0 and an absent
 * is_active yields true.
 */
@JsonClass(generateAdapter = true)
data class CommunityUser(
        val uuid: String = "0",
        val username: String? = null,
        val name: String? = null,
        @Json(name = "avatar_url") val avatarURL: String? = null,
        @Json(name = "temp_avatar_url") val tmpAvatarURL: String? = null,
        @Json(name = "total_unread_notifications") val totalUnreadNotifications: Int = 0,
        @Json(name = "total_followers") val totalFollowers: Int = 0,
        @Json(name = "total_following") val totalFollowing: Int = 0,
        @Json(name = "total_requestors") val totalRequestors: Int = 0,
        @Json(name = "total_posts") val totalPosts: Int = 0,
        val relationship: CommunityUserRelationship? = null,
        @Json(name = "is_deleted") val isDeleted: Boolean? = null,
        @Json(name = "is_private") val isPrivate: Boolean = false,
        @Json(name = "is_active") val isActive: Boolean = true,
        val locale: String? = null,
        @Json(name = "coach_name") val coachName: String? = null,
        @Json(name = "coach_picture_url") val coachAvatar: String? = null,
        @Json(name = "coached_group") val coachedGroup: String? = null,
        @Json(name = "official") val isOfficial: Boolean = false,
) : Parcelable {

    /**
     * Trusts a SELF relationship first and needs no lookup in that case. Otherwise it compares
     * uuid strings with the signed-in user's uuid.
     */
    fun isSelf(context: Context): Boolean {
        if (relationship == CommunityUserRelationship.SELF) {
            return true
        }
        val currentUUID = getAppComponent(context).userManager().getUserBlocking()?.uuid
        // A missing user or uuid yields false. The match compares uuid.toString() with uuid
        // exactly, including case.
        return currentUUID != null && currentUUID.toString() == uuid
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(this.uuid)
        out.writeString(this.username)
        out.writeString(this.name)
        out.writeString(this.avatarURL)
        out.writeString(this.tmpAvatarURL)
        out.writeInt(this.totalUnreadNotifications)
        out.writeInt(this.totalFollowers)
        out.writeInt(this.totalFollowing)
        out.writeInt(this.totalRequestors)
        out.writeInt(this.totalPosts)
        // Null writes a single 0. Otherwise the code writes 1 and then the enum name, so the
        // reader knows whether a string follows. A name not found at read time makes valueOf
        // throw.
        if (this.relationship == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeString(this.relationship.name)
        }
        // When set, isDeleted takes two ints: true is written as 1, 1 and false as 1, 0, while
        // null is a lone 0.
        if (this.isDeleted == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (this.isDeleted) 1 else 0)
        }
        // Non-null booleans are stored as ints, 1 for true and 0 for false, and are read back with
        // != 0.
        out.writeInt(if (this.isPrivate) 1 else 0)
        out.writeInt(if (this.isActive) 1 else 0)
        out.writeString(this.locale)
        out.writeString(this.coachName)
        out.writeString(this.coachAvatar)
        out.writeString(this.coachedGroup)
        out.writeInt(if (this.isOfficial) 1 else 0)
    }

    class Creator : Parcelable.Creator<CommunityUser> {
        /**
         * uuid is force-unwrapped because writeToParcel always writes the non-null uuid first. A
         * null here means the parcel did not come from writeToParcel.
         */
        override fun createFromParcel(parcel: Parcel): CommunityUser {
            // Reads fields in the same order writeToParcel writes them
            return CommunityUser(
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    if (parcel.readInt() == 0) null else CommunityUserRelationship.valueOf(parcel.readString()!!),
                    if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt() != 0
            )
        }

        /**
         * Returns an all-null array for the framework to fill.
         */
        override fun newArray(size: Int): Array<CommunityUser?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a real static field, which Android's Parcelable mechanism
         * looks up when unparcelling.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<CommunityUser> = Creator()
    }
}
