/*
 * Holds a nullable uuid and coach name that Moshi reads through CoachNameJsonAdapter and that
 * Android can pass between components as a Parcelable.
 */
package com.belvarex.community.post.data.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CoachName(
    val uuid: String?,
    val coachName: String?
) : Parcelable {
    /**
     * Reads the two strings in the order writeToParcel writes them; changing the order on only one
     * side would swap uuid and coachName.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(uuid)
        parcel.writeString(coachName)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up this object by the name CREATOR to rebuild instances from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<CoachName> {
        override fun createFromParcel(parcel: Parcel): CoachName {
            return CoachName(parcel)
        }

        override fun newArray(size: Int): Array<CoachName?> {
            return arrayOfNulls(size)
        }
    }
}
