/*
 * Holds a single validation issue string that Moshi can decode through a generated adapter. To
 * pass it between Android components, Parcel writes and reads back that one string.
 */
package com.belvarex.food.common.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ValidationIssue(
    val issue: String
) : Parcelable {
    
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(issue)
    }
    
    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ValidationIssue> = object : Parcelable.Creator<ValidationIssue> {
            // readString() is asserted non-null, so a parcel with a null string here throws.
            override fun createFromParcel(parcel: Parcel): ValidationIssue = ValidationIssue(
                parcel.readString()!!
            )

            override fun newArray(size: Int): Array<ValidationIssue?> = arrayOfNulls(size)

        }
    }
}
