/*
 * Property reference to State's Boolean isRefreshing; the getter is named isRefreshing, not
 * getIsRefreshing, matching Kotlin's is-prefix rule.
 */
package com.belvarex.food.myfood.presentation.ui

import com.belvarex.food.myfood.presentation.State
import kotlin.jvm.internal.PropertyReference1Impl

internal object IsRefreshingProperty : PropertyReference1Impl(State::class.java, "isRefreshing", "isRefreshing()Z", 0) {
    override fun get(receiver: Any?): Any {
        return (receiver as State).isRefreshing
    }
}
