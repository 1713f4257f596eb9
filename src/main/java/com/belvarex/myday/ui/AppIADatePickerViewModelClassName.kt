/*
 * Returns the class's JVM name, so a nested Outer.Inner yields its package-qualified Outer$Inner.
 */
package com.belvarex.myday.ui

import kotlin.reflect.KClass

class AppIADatePickerViewModelClassName(private val viewModelClass: KClass<*>) : () -> String {
    override fun invoke(): String {
        return viewModelClass.java.name
    }
}
