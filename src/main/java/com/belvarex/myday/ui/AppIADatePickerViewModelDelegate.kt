/*
 * Supplies the lazily created view model behind a fragment property whose state is
 * AppIADatePickerViewModel.State. When Kotlin initializes the delegated property, provideDelegate
 * hands the fragment, the property, the view model class, the wrapped key supplier and the
 * provider lambda to Mavericks' global delegate factory. That factory decides when
 * viewModelProvider actually runs.
 */
package com.belvarex.myday.ui

import androidx.fragment.app.Fragment
import com.airbnb.mvrx.InternalMavericksApi
import com.airbnb.mvrx.Mavericks
import com.airbnb.mvrx.MavericksDelegateProvider
import com.airbnb.mvrx.MavericksStateFactory
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.MavericksViewModel
import com.belvarex.appia_calendar.presentation.AppIADatePickerViewModel
import kotlin.reflect.KClass
import kotlin.reflect.KProperty

@OptIn(InternalMavericksApi::class)
class AppIADatePickerViewModelDelegate<T, VM : MavericksViewModel<AppIADatePickerViewModel.State>>(
    private val viewModelClass: KClass<VM>,
    private val existingViewModel: Boolean,
    private val viewModelProvider: (MavericksStateFactory<VM, AppIADatePickerViewModel.State>) -> VM,
    private val keyFactory: () -> String
) : MavericksDelegateProvider<T, VM>() where T : Fragment, T : MavericksView {

    override fun provideDelegate(
        thisRef: T,
        property: KProperty<*>
    ): Lazy<VM> {
        // The wrapper returns exactly what keyFactory returns, so the key is unchanged.
        // existingViewModel is passed through as given, and the state class is fixed to
        // AppIADatePickerViewModel.State.
        return Mavericks.viewModelDelegateFactory.createLazyViewModel(
            thisRef,
            property,
            viewModelClass,
            AppIADatePickerKeyFactory(keyFactory),
            AppIADatePickerViewModel.State::class,
            existingViewModel,
            viewModelProvider
        )
    }
}
