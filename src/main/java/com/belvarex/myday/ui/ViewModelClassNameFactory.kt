/*
 * Key factory for MyDayMoleFood view model delegates. It returns the fully qualified JVM name of
 * the given view model class, so every call for one class yields the same key.
 */
package com.belvarex.myday.ui

import com.airbnb.mvrx.MavericksViewModel
import com.belvarex.myday.refresh.presentation.MyDayMoleFoodViewModel
import kotlin.reflect.KClass

internal class ViewModelClassNameFactory(
    private val viewModelClass: KClass<out MavericksViewModel<MyDayMoleFoodViewModel.State>>
) : () -> String {
    override fun invoke() = viewModelClass.java.name
}
