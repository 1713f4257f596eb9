/*
 * Parcelable launch data for the quick-add screen, written and read by hand. Each nullable int or
 * enum goes out as a presence flag, 0 or 1, followed by the value only when present, so the reader
 * must consume fields in the same order the writer emits them.
 */
package com.belvarex.food.quickadd.plugin

import android.os.Parcel
import android.os.Parcelable
import com.belvarex.food.common.model.TimeOfDay

/**
 * Holds needed data when opening QuickAdd activity from a deeplink
 */
data class QuickAddIntentData(val pointCount: Int? = null, val timeOfDay: TimeOfDay? = null, val foodName: String? = null) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(p: Parcel, flags: Int) {
        with(p) {
            if (pointCount == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(pointCount)
            }

            if (timeOfDay == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeString(timeOfDay.name)
            }

            writeString(foodName)
        }
    }

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<QuickAddIntentData> = object : Parcelable.Creator<QuickAddIntentData> {
            override fun createFromParcel(p: Parcel): QuickAddIntentData {
                with(p) {
                    return QuickAddIntentData(
                        if (0 == readInt()) null else readInt(),
                        if (0 == readInt()) null else TimeOfDay.valueOf(readString()!!),
                        readString()
                    )
                }
            }

            override fun newArray(size: Int): Array<QuickAddIntentData?> = arrayOfNulls(size)
        }
    }
}
