/*
 * Holds a group's admins and members, each defaulting to an empty list, and parcels them by hand.
 * writeToParcel writes admins and then members, each as a count followed by that many GroupUser
 * entries. createFromParcel reads them back in the same order through parcelToList.
 */
package com.belvarex.community.groups.common.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GroupsMemberList(

        val admins: List<GroupUser> = emptyList(),

        val members: List<GroupUser> = emptyList()

) : Parcelable {
    override fun describeContents() = 0

    /**
     * Order matters: createFromParcel reads admins first, so swapping these calls would swap the
     * two lists on the way back.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        parcelUsers(parcel, flags, admins)
        parcelUsers(parcel, flags, members)
    }

    private fun parcelUsers(parcel: Parcel, flags: Int, members: List<GroupUser>) {
        parcel.writeInt(members.size)
        members.forEach { member ->
            member.writeToParcel(parcel, flags)
        }
    }

    companion object {
        @JvmField val CREATOR : Parcelable.Creator<GroupsMemberList> =
                object : Parcelable.Creator<GroupsMemberList> {
                    override fun createFromParcel(parcel: Parcel) = with(parcel) {
                        GroupsMemberList(
                                admins = parcelToList(parcel),
                                members = parcelToList(parcel)
                        )
                    }

                    // Reads the count and then that many users; a count of 3 consumes three
                    // GroupUser records, and a count of 0 yields an empty list.
                    private fun parcelToList(parcel: Parcel): List<GroupUser> {
                        val listSize = parcel.readInt()
                        return ArrayList<GroupUser>(listSize).apply {
                            repeat(listSize) { add(GroupUser.CREATOR.createFromParcel(parcel)) }
                        }
                    }

                    override fun newArray(size: Int) = arrayOfNulls<GroupsMemberList>(size)
                }
    }
}
