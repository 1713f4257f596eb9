/*
 * A filter item that keeps a sorting tag in the inherited value field next to its key, with an
 * empty filter name and Parcelable support.
 */
package com.belvarex.food.browse.model

import android.os.Parcel
import android.os.Parcelable

class SortByFilterItem : AbstractFilterItem {

    override fun getFilterName(): String {
        return ""
    }

    /**
     * Only this constructor assigns value here; the Parcel constructor adds nothing of its own.
     */
    constructor(key: String?, sortingTag: String?) : super(key) {
        this.value = sortingTag
    }

    // Parcelable stuff below
    constructor(input: Parcel) : super(input)

    companion object {

        @JvmField val CREATOR: Parcelable.Creator<SortByFilterItem> = object : Parcelable.Creator<SortByFilterItem> {
            override fun createFromParcel(input: Parcel): SortByFilterItem {
                return SortByFilterItem(input)
            }

            override fun newArray(size: Int): Array<SortByFilterItem?> {
                return arrayOfNulls(size)
            }
        }
    }

}
