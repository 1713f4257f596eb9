/*
 * A single back-press hook that returns a Boolean result to its caller.
 */
package com.belvarex.food

interface FoodFragmentCallbacks {
    fun onBackPressed(): Boolean
}
