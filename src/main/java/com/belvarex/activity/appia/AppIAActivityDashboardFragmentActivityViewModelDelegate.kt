/*
 * Supplies a fragment property delegate that lazily resolves a view model holding the date picker
 * State, looked up under a key produced on demand by keyFactory. provideDelegate runs once, when
 * the delegated property is declared; it wraps keyFactory in a key lambda and hands everything to
 * the global Mavericks delegate factory.
 */
package com.belvarex.activity.appia

import androidx.fragment.app.Fragment
import com.airbnb.mvrx.Mavericks
import com.airbnb.mvrx.MavericksDelegateProvider
import com.airbnb.mvrx.MavericksStateFactory
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.InternalMavericksApi
import com.belvarex.appia_calendar.presentation.AppIADatePickerViewModel
import kotlin.reflect.KClass
import kotlin.reflect.KProperty

@OptIn(InternalMavericksApi::class)
public class AppIAActivityDashboardFragmentActivityViewModelDelegate<T, VM : MavericksViewModel<AppIADatePickerViewModel.State>>(
    private val viewModelClass: KClass<VM>,
    private val existingViewModel: Boolean,
    private val viewModelProvider: (MavericksStateFactory<VM, AppIADatePickerViewModel.State>) -> VM,
    private val keyFactory: () -> String
): MavericksDelegateProvider<T, VM>() where T : Fragment, T : MavericksView {
    public override
            operator
    /**
     * The returned Lazy defers creation, so viewModelProvider is not called until the property is
     * first read.
     */
    fun provideDelegate(thisRef: T, property: KProperty<*>): Lazy<VM> {
        val viewModelKey: () -> String = AppIAActivityDashboardFragmentActivityViewModelKey(keyFactory)
        return Mavericks.viewModelDelegateFactory.createLazyViewModel(thisRef, property,
        viewModelClass, viewModelKey, AppIADatePickerViewModel.State::class, existingViewModel, viewModelProvider)
    }
}
