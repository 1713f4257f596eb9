/*
 * Property reference to State's Boolean isLoading; get boxes the flag into Any after casting the
 * receiver to State.
 */
package com.belvarex.food.myfood.presentation.ui

import com.belvarex.food.myfood.presentation.State
import kotlin.jvm.internal.PropertyReference1Impl

internal object IsLoadingProperty : PropertyReference1Impl(State::class.java, "isLoading", "isLoading()Z", 0) {
    override fun get(receiver: Any?): Any {
        return (receiver as State).isLoading
    }
}
