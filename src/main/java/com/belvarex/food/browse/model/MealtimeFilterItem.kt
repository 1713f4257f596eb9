/*
 * A filter item whose filter name is the fixed course-tag path. It takes its key directly or is
 * restored from a Parcel, and CREATOR lets Android rebuild it.
 */
package com.belvarex.food.browse.model

import android.os.Parcel
import android.os.Parcelable

class MealtimeFilterItem : AbstractFilterItem {

    override fun getFilterName(): String {
        return "contentTags.food_course.tags"
    }


    constructor(key: String?) : super(key)

    // Parcelable stuff below
    constructor(input: Parcel) : super(input)

    companion object {

        // Parcelable needs this creator, and @JvmField exposes it as a static field.
        @JvmField val CREATOR: Parcelable.Creator<MealtimeFilterItem> = object : Parcelable.Creator<MealtimeFilterItem> {
            override fun createFromParcel(input: Parcel): MealtimeFilterItem {
                return MealtimeFilterItem(input)
            }

            override fun newArray(size: Int): Array<MealtimeFilterItem?> {
                return arrayOfNulls(size)
            }
        }
    }
}
