/*
 * Reference to State's searchQuery String; get returns it as Any and throws if the receiver is not
 * a State.
 */
package com.belvarex.food.myfood.presentation.ui

import com.belvarex.food.myfood.presentation.State
import kotlin.jvm.internal.PropertyReference1Impl

internal object SearchQueryProperty : PropertyReference1Impl(State::class.java, "searchQuery", "getSearchQuery()Ljava/lang/String;", 0) {
    override fun get(receiver: Any?): Any {
        return (receiver as State).searchQuery
    }
}
