/*
 * Defines a sealed family of illustrations, each holding one drawable id that the Illustration
 * composable paints and tags in semantics. Code outside the module reaches the internal objects
 * through the companion getters.
 */
package com.belvarex.designsystem.illustrations

import androidx.annotation.DrawableRes

sealed interface Illustrations {
    /**
     * Annotating the getter lets lint treat the value as a drawable resource id.
     */
    @get:DrawableRes
    val res: Int

    /**
     * Each getter returns a singleton typed as the interface, hiding its concrete type.
     */
    companion object {
        // General
        val activity: Illustrations get() = Activity
        val bowl: Illustrations get() = Bowl
        val coffeeSpilled: Illustrations get() = CoffeeSpilled
        val plate: Illustrations get() = Plate
        val thumbsUp: Illustrations get() = ThumbsUp
        val wave: Illustrations get() = Wave

        // Error and empty states
        val error: Illustrations get() = Error
        val searchError: Illustrations get() = SearchError
        val phoneLock: Illustrations get() = PhoneLock
        val emptyInbox: Illustrations get() = EmptyInbox

        // Search & Scan
        val barcodeScanner: Illustrations get() = BarcodeScanner
        val search: Illustrations get() = Search

        // Timesaving flows
        val myDayBudget: Illustrations get() = MyDayBudget
        val clockTime: Illustrations get() = ClockTime
    }
}
