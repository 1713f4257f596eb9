/*
 * Property reference that reads searchResultsTitle, an Int according to its getter signature, off
 * a State receiver.
 */
package com.belvarex.food.builder.recipe

import com.belvarex.e2etrackingflow.details.recipe.presentation.State

import kotlin.jvm.internal.PropertyReference1Impl

private object SearchResultsTitleProperty :
    PropertyReference1Impl(State::class.java, "searchResultsTitle", "getSearchResultsTitle()I", 0) {
    override fun get(receiver: Any?): Any? = (receiver as State).searchResultsTitle
}
