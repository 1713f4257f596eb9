/*
 * Models a tracker change as a signed count: Remove(3) gives -3, Remove(-2) stays -2, and Add
 * keeps its amount.
 */
package com.belvarex.tracking.global.domain

sealed interface TrackingAction {
    data class Add(private val amount: Int = 1) : TrackingAction {
        override fun increment(): Int = amount
    }

    data class Remove(private val amount: Int = 1) : TrackingAction {
        override fun increment(): Int =
            if (amount > 0) -amount else amount
    }

    fun increment(): Int
}
