/*
 * Holds a list of ValidationIssue values that can be parcelled and handled by a generated Moshi
 * adapter. The parcel holds the list size as an int, followed by each issue in order.
 */
package com.belvarex.food.common.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ValidationIssues(val issues: List<ValidationIssue>) : Parcelable {
    class Creator : Parcelable.Creator<ValidationIssues> {
        override fun createFromParcel(parcel: Parcel): ValidationIssues =
                ValidationIssues(MutableList(parcel.readInt()) { ValidationIssue.CREATOR.createFromParcel(parcel) })

        override fun newArray(size: Int): Array<ValidationIssues?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ValidationIssues> = Creator()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(issues.size)
        issues.forEach { it.writeToParcel(parcel, flags) }
    }
}
