/*
 * Returns the JVM class name of the given PointsDashboardViewModel-state view model class, for use
 * as the Mavericks view model key. Repeated calls therefore give the same key.
 */
package com.belvarex.myday.ui

import com.airbnb.mvrx.MavericksViewModel
import com.belvarex.myday.refresh.presentation.PointsDashboardViewModel
import kotlin.reflect.KClass

internal class ViewModelClassNameFactoryTen(
    private val viewModelClass: KClass<out MavericksViewModel<PointsDashboardViewModel.State>>
) : () -> String {
    override fun invoke() = viewModelClass.java.name
}
