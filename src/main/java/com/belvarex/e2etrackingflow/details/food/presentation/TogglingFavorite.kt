/*
 * Marks a favorite toggle in progress; the private flag still takes part in equality and toString.
 */
package com.belvarex.e2etrackingflow.details.food.presentation

data class TogglingFavorite(private val addingFavorite: Boolean)
