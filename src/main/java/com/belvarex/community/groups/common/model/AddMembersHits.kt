/*
 * Holds a required uuid plus an optional username and reason. A Moshi adapter builds it from JSON,
 * and it travels between Android components as a Parcelable whose write and read steps mirror each
 * other field by field.
 */
package com.belvarex.community.groups.common.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AddMembersHits(
    val uuid: String,
    val username: String?,
    val reason: String?
) : Parcelable {

    /**
     * Strings are written in uuid, username, reason order, and createFromParcel reads them back in
     * that same order, so reordering either side silently swaps fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(uuid)
        parcel.writeString(username)
        parcel.writeString(reason)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<AddMembersHits> {
        /**
         * The uuid is asserted non-null because writeToParcel wrote the non-null property first.
         */
        override fun createFromParcel(parcel: Parcel) = AddMembersHits(
            uuid = parcel.readString()!!,
            username = parcel.readString(),
            reason = parcel.readString()
        )

        override fun newArray(size: Int): Array<AddMembersHits?> = arrayOfNulls(size)
    }
}
