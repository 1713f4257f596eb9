/*
 * Property reference to State.isLoading; its Boolean getter is named isLoading(), not
 * getIsLoading(), as the signature records.
 */
package com.belvarex.food.builder.recipe

import com.belvarex.e2etrackingflow.details.recipe.presentation.State

import kotlin.jvm.internal.PropertyReference1Impl

private object IsLoadingProperty :
    PropertyReference1Impl(State::class.java, "isLoading", "isLoading()Z", 0) {
    override fun get(receiver: Any?): Any? = (receiver as State).isLoading
}
