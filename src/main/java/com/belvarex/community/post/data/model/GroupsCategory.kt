/*
 * Carries one category as a Parcelable value made of a String id and four Int values.
 * writeToParcel and Creator write and read these in a fixed order, and equals and hashCode compare
 * them field by field.
 */
package com.belvarex.community.post.data.model

import android.os.Parcel
import android.os.Parcelable

class GroupsCategory(
    val id: String,
    val name: Int,
    val description: Int,
    private val icon: Int,
    val color: Int
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GroupsCategory> = Creator()
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<GroupsCategory> {
        override fun createFromParcel(parcel: Parcel): GroupsCategory {
            // Reads the fields in exactly the order writeToParcel writes them; a null id string
            // throws on the !!.
            return GroupsCategory(
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<GroupsCategory?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeInt(name)
        parcel.writeInt(description)
        parcel.writeInt(icon)
        parcel.writeInt(color)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GroupsCategory) return false

        if (id != other.id) return false
        if (name != other.name) return false
        if (description != other.description) return false
        if (icon != other.icon) return false
        if (color != other.color) return false

        return true
    }

    /**
     * Combines all five fields with multiplier 31, matching equals, so equal categories get equal
     * hashes.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + description.hashCode()
        result = 31 * result + icon.hashCode()
        result = 31 * result + color.hashCode()
        return result
    }

    override fun toString(): String {
        return "GroupsCategory(id=" + id + ", name=" + name + ", description=" + description +
            ", icon=" + icon + ", color=" + color + ")"
    }
}
