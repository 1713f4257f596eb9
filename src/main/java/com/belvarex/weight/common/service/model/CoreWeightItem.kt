/*
 * Weight entry model that can be sent through a Parcel. Its string fields default to empty, and
 * type, id and notes may be null.
 */
package com.belvarex.weight.common.service.model

import android.os.Parcel
import android.os.Parcelable

data class CoreWeightItem(
        val weight: Float = 0F,
        val units: String = "",
        val date: String = "",
        val eventAt: String = "",
        private val type: String? = null,
        val id: String? = null,
        val notes: String? = null) : Parcelable {
    companion object CREATOR : Parcelable.Creator<CoreWeightItem> {
        /**
         * Reads the fields in the exact order that writeToParcel writes them; a null units, date
         * or eventAt becomes an empty string.
         */
        override fun createFromParcel(parcel: Parcel): CoreWeightItem {
            return CoreWeightItem(
                    parcel.readFloat(),
                    parcel.readString() ?: "",
                    parcel.readString() ?: "",
                    parcel.readString() ?: "",
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<CoreWeightItem?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Parcel data has no field names, so any change to this order must also be made in
     * createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeFloat(weight)
            writeString(units)
            writeString(date)
            writeString(eventAt)
            writeString(type)
            writeString(id)
            writeString(notes)
        }
    }

    override fun describeContents(): Int {
        return 0
    }
}
