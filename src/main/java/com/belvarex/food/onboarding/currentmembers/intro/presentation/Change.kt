/*
 * Internal intro screen results: proceed, dismiss, or a failure carrying its throwable.
 */
package com.belvarex.food.onboarding.currentmembers.intro.presentation

internal sealed class Change {
    object Proceed : Change()
    object Dismiss : Change()
    data class Error(val throwable: Throwable) : Change()
}
