/*
 * Holds one weight entry (notes, date, change figures, units, two string lists and an emoji) that
 * Moshi can build from JSON and Android can pass between components as a Parcelable. writeToParcel
 * and CREATOR.createFromParcel must handle the fields in exactly the same order, because a parcel
 * carries no field names and each read simply takes the next value written.
 */
package com.belvarex.onboarding.compose.ui.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CmxWeightItem (
        val id: String? = "",
        val source: String? = "",
        val type: String? = null,
        val notes: String = "",
        val weighDate: String = "",
        val weight: Float = 0.0f,
        val change: Float? = 0.0f,
        val sinceStart: Float? = 0.0f,
        val units: String = "",
        val q1: List<String> = listOf(),
        val q2: List<String> = listOf(),
        val emoji: String = ""
) : Parcelable {

    /**
     * Any field added, removed or reordered here must be mirrored in createFromParcel, otherwise
     * every later read is shifted onto the wrong value.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(source)
        parcel.writeString(type)
        parcel.writeString(notes)
        parcel.writeString(weighDate)
        parcel.writeFloat(weight)
        // Nullable floats are prefixed with a presence flag
        if (change == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeFloat(change)
        }
        if (sinceStart == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeFloat(sinceStart)
        }
        parcel.writeString(units)
        parcel.writeStringList(q1)
        parcel.writeStringList(q2)
        parcel.writeString(emoji)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CmxWeightItem> {
        /**
         * Reads back in the order writeToParcel wrote. The non-null assertions hold because notes,
         * weighDate, units, the lists and emoji were written from non-null properties, while id,
         * source and type may come back null.
         */
        override fun createFromParcel(parcel: Parcel): CmxWeightItem {
            return CmxWeightItem(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readFloat(),
                if (parcel.readInt() == 0) null else parcel.readFloat(),
                if (parcel.readInt() == 0) null else parcel.readFloat(),
                parcel.readString()!!,
                parcel.createStringArrayList()!!,
                parcel.createStringArrayList()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<CmxWeightItem?> {
            return arrayOfNulls(size)
        }
    }
}
