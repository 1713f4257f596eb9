/*
 * Holds everything a user profile screen renders and lets Android save and restore it through a
 * Parcel. writeToParcel writes the fields in a fixed order, and Creator.createFromParcel reads
 * them back in that same order. Booleans travel as ints (1 or 0), enums as their names, and each
 * list as its size followed by its elements. Adding, removing or reordering a field means changing
 * both methods in the same way.
 */
package com.belvarex.community.feed.userprofile.views

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.belvarex.community.feed.userprofile.UserProfileDisplay
import com.belvarex.community.feed.userprofile.views.UserProfileEmptyFeedItem.Type
import com.belvarex.community.user.model.CommunityUser

data class UserProfileConfig(
    val display: UserProfileDisplay = UserProfileDisplay.USER_PROFILE_MAIN_SCREEN,
    val user: MutableState<CommunityUser?> = mutableStateOf(null),
    val isSelf: Boolean = false,
    val isLoading: Boolean = false,
    val isConnectFeedLoading: Boolean = false,
    val emptyConnectFeedType: Type = Type.EMPTY,
    val isError: Boolean = false,
    val isEditing: Boolean = false,
    val following: List<CommunityUser> = emptyList(),
    val followers: List<CommunityUser> = emptyList(),
    val myWhy: String = "",
    val dietaryTags: String? = null,
    val imageUrl: String? = null,
    val isDietaryTagsPrivate: Boolean = false
) : Parcelable {

    /**
     * True only when viewing another member whose loaded user is inactive; false while user is
     * still null or when isSelf is set.
     */
    val isInactiveUser: Boolean
        get() {
            val user = user.value
            return !isSelf && user != null && !user.isActive
        }

    /**
     * An explicit imageUrl takes priority over the user's avatarURL; the result is null only when
     * both are null.
     */
    val profilePictureUrl: String?
        get() = imageUrl ?: user.value?.avatarURL

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.run{
            writeString(display.name)
            // The MutableState holder itself is passed to writeValue, not the user inside it;
            // createFromParcel casts what readValue returns back to MutableState.
            writeValue(user)
            writeInt((if (isSelf) 1 else 0))
            writeInt((if (isLoading) 1 else 0))
            writeInt((if (isConnectFeedLoading) 1 else 0))
            writeString(emptyConnectFeedType.name)
            writeInt((if (isError) 1 else 0))
            writeInt((if (isEditing) 1 else 0))

            // The size comes first so createFromParcel knows how many elements to read; two
            // followed users write 2, then two parcelables.
            following.run {
                writeInt(size)
                forEach {
                    writeParcelable(it, flags)
                }
            }

            followers.run {
                writeInt(size)
                forEach {
                    writeParcelable(it, flags)
                }
            }

            writeString(myWhy)
            // writeString accepts null, so dietaryTags and imageUrl come back as null, while myWhy
            // is read back with !!.
            writeString(dietaryTags)
            writeString(imageUrl)
            writeInt((if (isDietaryTagsPrivate) 1 else 0))
        }
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<UserProfileConfig> {
        override fun createFromParcel(parcel: Parcel): UserProfileConfig {
            // Each read must match writeToParcel's order, since a single mismatch shifts every
            // later field.
            @Suppress("UNCHECKED_CAST")
            return UserProfileConfig(
                display = UserProfileDisplay.valueOf(parcel.readString()!!),
                user = parcel.readValue(UserProfileConfig::class.java.classLoader) as MutableState<CommunityUser?>,
                isSelf = parcel.readInt() != 0,
                isLoading = parcel.readInt() != 0,
                isConnectFeedLoading = parcel.readInt() != 0,
                emptyConnectFeedType = Type.valueOf(parcel.readString()!!),
                isError = parcel.readInt() != 0,
                isEditing = parcel.readInt() != 0,
                following = MutableList(parcel.readInt()) {
                    parcel.readParcelable<CommunityUser>(UserProfileConfig::class.java.classLoader)
                } as List<CommunityUser>,
                followers = MutableList(parcel.readInt()) {
                    parcel.readParcelable<CommunityUser>(UserProfileConfig::class.java.classLoader)
                } as List<CommunityUser>,
                myWhy = parcel.readString()!!,
                dietaryTags = parcel.readString(),
                imageUrl = parcel.readString(),
                isDietaryTagsPrivate = parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<UserProfileConfig?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, the name Android looks up when recreating a
         * Parcelable.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<UserProfileConfig> = Creator()
    }
}
