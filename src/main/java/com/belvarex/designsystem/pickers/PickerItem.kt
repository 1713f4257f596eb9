package com.belvarex.designsystem.pickers

/**
 * data class that defines an item that can be displayed by type thats extends [Comparable]
 *
 * @param value the value of the item
 * @param label the display value/string of the picker
 *
 */
data class PickerItem<T : Comparable<T>>(
    val value: T,
    val label: String = value.toString()
) {

    /**
     * Orders by value only and ignores label, so two items with equal values but different labels
     * compare as 0 while still not being equal as data objects.
     */
    fun compareTo(other: PickerItem<T>): Int {
        return this.value.compareTo(other.value)
    }
}
