/*
 * Holds an overlay's optional type and hex colour strings and parcels them as two strings.
 */
package com.belvarex.space.contenthub.common.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Overlay(
        val type: String?,
        val hexColor: String?
) : Parcelable {
    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<Overlay> = object : Parcelable.Creator<Overlay> {
            // Fields are read in the order writeToParcel writes them, type then hexColor, and null
            // strings come back as null.
            override fun createFromParcel(source: Parcel): Overlay = Overlay(
                    source.readString(),
                    source.readString()
            )

            override fun newArray(size: Int) = arrayOfNulls<Overlay>(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(type)
        writeString(hexColor)
    }

}
