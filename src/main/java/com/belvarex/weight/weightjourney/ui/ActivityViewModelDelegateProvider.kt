/*
 * Supplies a lazy view model delegate for a fragment that is also a MavericksView, for view models
 * whose state is AppIADatePickerViewModel.State. provideDelegate passes the class, a key, that
 * fixed state class, the existingViewModel flag and the provider function to the Mavericks
 * delegate factory. Nothing is built until the returned Lazy is first read.
 */
package com.belvarex.weight.weightjourney.ui

import androidx.fragment.app.Fragment
import com.airbnb.mvrx.Mavericks
import com.airbnb.mvrx.MavericksDelegateProvider
import com.airbnb.mvrx.MavericksStateFactory
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.MavericksViewModel
import com.belvarex.appia_calendar.presentation.AppIADatePickerViewModel
import kotlin.reflect.KClass
import kotlin.reflect.KProperty

@OptIn(com.airbnb.mvrx.InternalMavericksApi::class)
class ActivityViewModelDelegateProvider<T, VM : MavericksViewModel<AppIADatePickerViewModel.State>>(
    private val viewModelClass: KClass<VM>,
    private val existingViewModel: Boolean,
    private val viewModelProvider: (stateFactory: MavericksStateFactory<VM, AppIADatePickerViewModel.State>) -> VM,
    private val keyFactory: () -> String,
):MavericksDelegateProvider<T, VM>() where T : Fragment, T : MavericksView {
    override fun provideDelegate(
        thisRef: T,
        property: KProperty<*>,
    ): Lazy<VM>{
        // The key is wrapped in a lambda, so keyFactory runs only when the library asks for the
        // key.
        return Mavericks.viewModelDelegateFactory.createLazyViewModel(
            thisRef,
            property,
            viewModelClass,
            { keyFactory() },
            AppIADatePickerViewModel.State::class,
            existingViewModel,
            viewModelProvider,
        )
    }
}
