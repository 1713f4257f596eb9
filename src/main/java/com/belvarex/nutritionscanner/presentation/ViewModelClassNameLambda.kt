/*
 * Returns the inlined view model class's Java name, the same string ViewModelFactoryLambda passes
 * Mavericks as its key.
 */
package com.belvarex.nutritionscanner.presentation

import com.airbnb.mvrx.MavericksViewModel
import kotlin.reflect.KClass

internal class ViewModelClassNameLambda(
    private val viewModelClassInlined: KClass<out MavericksViewModel<State>>
) : Function0<String> {

    override fun invoke(): String {
        return viewModelClassInlined.java.name
    }
}
