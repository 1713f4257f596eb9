/*
 * Carries a category's string id and four int values through a Parcel. writeToParcel writes id,
 * name, description, icon and color in that order, and CREATOR reads them back in the same order.
 */
package com.belvarex.community.groups.common.model

import android.os.Parcel
import android.os.Parcelable

data class GroupsCategory(
        val id: String,
        val name: Int,
        val description: Int,
        private val icon: Int,
        val color: Int
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.id)
        dest.writeInt(this.name)
        dest.writeInt(this.description)
        // icon is private but is still parcelled, so it survives the round trip.
        dest.writeInt(this.icon)
        dest.writeInt(this.color)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<GroupsCategory> = object : Parcelable.Creator<GroupsCategory> {
            override fun createFromParcel(source: Parcel): GroupsCategory {
                // The !! turns a null id string into a NullPointerException, because the
                // constructor requires a non-null id.
                val id = source.readString()!!
                val name = source.readInt()
                val description = source.readInt()
                val icon = source.readInt()
                val color = source.readInt()
                return GroupsCategory(id, name, description, icon, color)
            }

            override fun newArray(size: Int): Array<GroupsCategory?> {
                return arrayOfNulls(size)
            }
        }
    }
}
