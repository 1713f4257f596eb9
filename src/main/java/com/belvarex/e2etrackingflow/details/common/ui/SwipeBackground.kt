/*
 * Closed set of two swipe background variants: remove and delete.
 */
package com.belvarex.e2etrackingflow.details.common.ui

sealed class SwipeBackground {
    data object RemoveSwipeBg : SwipeBackground()
    data object DeleteSwipeBg : SwipeBackground()
}
