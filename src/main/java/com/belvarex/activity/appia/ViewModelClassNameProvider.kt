/*
 * Returns the JVM class name of the given view model class when invoked.
 */
package com.belvarex.activity.appia

import kotlin.reflect.KClass

class ViewModelClassNameProvider(private val viewModelClass: KClass<out Any>) : () -> String {
    override fun invoke(): String {
        return viewModelClass.java.name
    }
}
