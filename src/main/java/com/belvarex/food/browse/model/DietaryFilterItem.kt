/*
 * Defines a filter item built from a key or from a Parcel, with both constructors passing straight
 * to AbstractFilterItem.
 */
package com.belvarex.food.browse.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Class that holds information for a particular dietary filter item
 */
class DietaryFilterItem : AbstractFilterItem {

    constructor(key: String) : super(key)

    constructor(input: Parcel) : super(input)

    /**
     * Every instance reports this same fixed filter name, whatever its key.
     */
    override fun getFilterName(): String = "contentTags.food_dietary consideration.tags"

    companion object {
        /**
         * Lets Android rebuild instances from a Parcel through the Parcel constructor.
         */
        @JvmField val CREATOR: Parcelable.Creator<DietaryFilterItem> = object : Parcelable.Creator<DietaryFilterItem> {
            override fun createFromParcel(input: Parcel): DietaryFilterItem = DietaryFilterItem(input)
            override fun newArray(size: Int): Array<DietaryFilterItem?> = arrayOfNulls(size)
        }
    }
}
