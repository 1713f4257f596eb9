/*
 * Supplies the Lazy behind a `by` property delegate for PointsDashboardViewModel in a Mavericks
 * fragment. provideDelegate hands the class, key, state class and existingViewModel flag to
 * Mavericks' delegate factory, which calls viewModelProvider only when the lazy value is first
 * needed.
 */
package com.belvarex.myday.ui

import androidx.fragment.app.Fragment
import com.airbnb.mvrx.Mavericks
import com.airbnb.mvrx.MavericksDelegateProvider
import com.airbnb.mvrx.MavericksStateFactory
import com.airbnb.mvrx.MavericksView
import com.belvarex.myday.refresh.presentation.PointsDashboardViewModel
import kotlin.reflect.KClass
import kotlin.reflect.KProperty

@OptIn(com.airbnb.mvrx.InternalMavericksApi::class)
internal class PointsDashboardViewModelDelegateProvider<T>(
    private val viewModelClass: KClass<PointsDashboardViewModel>,
    private val existingViewModel: Boolean,
    private val viewModelProvider: (MavericksStateFactory<PointsDashboardViewModel, PointsDashboardViewModel.State>) -> PointsDashboardViewModel,
    private val keyFactory: () -> String
) : MavericksDelegateProvider<T, PointsDashboardViewModel>() where T : Fragment, T : MavericksView {

    /**
     * Kotlin calls this once per delegated property. keyFactory is wrapped in a lambda, so the key
     * is computed when the delegate asks for it rather than here.
     */
    override fun provideDelegate(
        thisRef: T,
        property: KProperty<*>
    ): Lazy<PointsDashboardViewModel> {

        return Mavericks.viewModelDelegateFactory.createLazyViewModel(
            thisRef,
            property,
            viewModelClass,
            { keyFactory() },
            PointsDashboardViewModel.State::class,
            existingViewModel,
            viewModelProvider
        )
    }
}
