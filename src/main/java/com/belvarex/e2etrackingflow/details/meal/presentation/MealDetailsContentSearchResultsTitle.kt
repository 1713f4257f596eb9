/*
 * Wraps State.searchResultsTitle as a property reference; the value is an Int, per the getter
 * signature ending in I.
 */
package com.belvarex.e2etrackingflow.details.meal.presentation

import kotlin.jvm.internal.PropertyReference1Impl

internal object MealDetailsContentSearchResultsTitle : PropertyReference1Impl(State::class.java, "searchResultsTitle", "getSearchResultsTitle()I", 0) {
  override fun get(receiver: Any?) = (receiver as State).searchResultsTitle
}
