/*
 * Returns the given class's Java name for use as a view model key.
 */
package com.belvarex.weight.weightjourney.ui

import kotlin.reflect.KClass

class ActivityViewModelKeyFactory(private val viewModelClass: KClass<*>) : () -> String{
    override fun invoke (): String =
        viewModelClass.java.name
}
