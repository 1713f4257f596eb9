/*
 * Models whether the empty-results view shows, each case recording whether the filter message
 * applies.
 */
package com.belvarex.food.browse.browseresultsnew.presentation

sealed class EmptyState {
    abstract val withFilterMessage: Boolean

    data class Visible(override val withFilterMessage: Boolean): EmptyState()
    data class Gone(override val withFilterMessage: Boolean): EmptyState()
}
