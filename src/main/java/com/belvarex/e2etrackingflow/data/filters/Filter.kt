/*
 * Holds the advanced search choices and works out which of them are set and how many count as
 * applied. The hasX properties feed both hasFilters and getFiltersAppliedCount. The Parcelable
 * code writes the fields in a fixed order, and CREATOR reads them back in that same order. If a
 * field is added or reordered, both sides must change together.
 */
package com.belvarex.e2etrackingflow.data.filters

import android.os.Parcel
import android.os.Parcelable
import com.belvarex.food.points.model.PointsRange

/**
 * This is the 0 to 12 range. A pointsRange equal to it counts as "not set", both here and in
 * FilterDataMapper.toPointFilters.
 */
private val defaultPointsRange = PointsRange(0f, 12f)

/**
 *
 * Filter.
 *
 *
 * Applied in the Advanced filters on the search.
 */

data class Filter(

    /**
     * Sorting order
     */
    private val order: SortingOrder = SortingOrder.NONE,

    /**
     * Set of categories identifying the type of item that needs to be shown
     */
    val categories: Set<Category> = emptySet(),

    /**
     * Set of preferences defining if user has any dietary restriction.
     */
    val dietaryPreferences: Set<DietaryPreference> = emptySet(),

    /**
     * Range of points to be shown.
     */
    val pointsRange: PointsRange? = defaultPointsRange,

    /**
     * True if user should see only foods added by the current member.
     */
    val memberFoodFilter: Boolean = false

) : BaseFilter, Parcelable {

    val hasOrder: Boolean
        get() = order != SortingOrder.NONE

    val hasCategories: Boolean
        get() = categories.isNotEmpty()

    val hasDietaryPreference: Boolean
        get() = dietaryPreferences.isNotEmpty()

    // Both a null range and the default range count as unset.
    val hasPointsRange: Boolean
        get() = pointsRange != null &&
            !isPointsRangeDefault()

    fun isPointsRangeDefault() = pointsRange == defaultPointsRange

    // memberFoodFilter does not affect this flag, although getFiltersAppliedCount does count it.
    override val hasFilters: Boolean
        get() = hasOrder ||
            hasCategories ||
            hasDietaryPreference ||
            hasPointsRange


    // Each selected category and each dietary preference counts once, and the other settings add
    // one each. For example, two categories, one preference, a non-default range and ASCENDING
    // order give 2 + 1 + 1 + 1 = 5.
    fun getFiltersAppliedCount(): Int {
        var filtersCount = categories.size + dietaryPreferences.size

        if (hasPointsRange) {
            filtersCount++
        }
        if (hasOrder) {
            filtersCount++
        }
        if (memberFoodFilter) {
            filtersCount++
        }

        return filtersCount
    }

    override fun describeContents() = 0

    // Each set is written as its size followed by one enum name per element. The boolean is stored
    // as 1 or 0.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(order.name)
            writeInt(categories.size)
            categories.forEach {
                writeString(it.name)
            }
            writeInt(dietaryPreferences.size)
            dietaryPreferences.forEach {
                writeString(it.name)
            }
            writeParcelable(pointsRange, flags)
            writeInt(if (memberFoodFilter) 1 else 0)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Filter> = object : Parcelable.Creator<Filter> {

            override fun createFromParcel(parcel: Parcel): Filter {
                // valueOf throws for any name that is not a constant of the enum, so names must
                // match the enums exactly.
                val order = SortingOrder.valueOf(parcel.readString())

                val categories = mutableSetOf<Category>()
                // The count written first decides how many names are read before the next field.
                repeat(parcel.readInt()) {
                    categories.add(Category.valueOf(parcel.readString()))
                }

                val dietaryPreferences = mutableSetOf<DietaryPreference>()
                repeat(parcel.readInt()) {
                    dietaryPreferences.add(DietaryPreference.valueOf(parcel.readString()))
                }

                // The class loader is passed so the PointsRange type can be resolved when
                // unparcelling.
                val pointsRange: PointsRange? = parcel.readParcelable(Filter::class.java.classLoader)

                // Any non-zero int reads as true.
                val memberFoodFilter = parcel.readInt() != 0
                return Filter(order, categories, dietaryPreferences, pointsRange, memberFoodFilter)
            }

            override fun newArray(size: Int): Array<Filter?> = arrayOfNulls(size)
        }
    }
}
