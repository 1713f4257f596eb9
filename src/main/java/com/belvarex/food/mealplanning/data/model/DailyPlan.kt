/*
 * Holds the items planned for one week day and moves them through Android's Parcel as well as
 * through JSON via Moshi. The parcel format is the week day, then the item count, then each item
 * as a Parcelable, and CREATOR reads them back in that same order.
 */
package com.belvarex.food.mealplanning.data.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass
import com.belvarex.food.common.model.TrackableItem

@JsonClass(generateAdapter = true)
data class DailyPlan(
        val weekDay: String,
        val items: MutableList<TrackableItem> = mutableListOf()
) : Parcelable {
    fun hasItemsPlanned(): Boolean {
        return items.isNotEmpty()
    }

    fun numberOfPlannedItems(): Int {
        return items.size
    }

    /**
     * Null points count as zero, so items worth 3, null and 5 points give 8.
     */
    fun pointsValue(): Int {
        return items.sumBy { it.points ?: 0 }
    }

    fun deepCopy(): DailyPlan {
        // The list is new but holds the same item objects, so adding or removing items on the copy
        // leaves this plan's list alone, while changes inside an item show in both.
        return this.copy(items = items.map { it }.toMutableList())
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(weekDay)
        parcel.writeInt(items.size)
        for (item in items) {
            parcel.writeParcelable(item, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DailyPlan> {
            override fun createFromParcel(parcel: Parcel): DailyPlan {
                val weekDay = parcel.readString()
                val size = parcel.readInt()
                val items = ArrayList<TrackableItem?>(size)
                for (i in 0 until size) {
                    items.add(parcel.readParcelable(DailyPlan::class.java.classLoader))
                }
                // The non-null assertion throws if the parcel held a null week day string.
                @Suppress("UNCHECKED_CAST")
                return DailyPlan(weekDay!!, items as MutableList<TrackableItem>)
            }

            override fun newArray(size: Int): Array<DailyPlan?> {
                return arrayOfNulls(size)
            }
        }
    }
}
