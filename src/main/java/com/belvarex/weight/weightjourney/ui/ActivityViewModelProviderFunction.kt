/*
 * Fetches or creates a view model with AppIADatePickerViewModel.State in the scope of the
 * fragment's host activity. invoke hands MavericksViewModelProvider the class and that state
 * class. It also passes an ActivityViewModelContext built from the activity and the fragment's
 * arguments, the key from keyFactory and the initial-state factory.
 */
package com.belvarex.weight.weightjourney.ui

import androidx.fragment.app.Fragment
import com.airbnb.mvrx.ActivityViewModelContext
import com.airbnb.mvrx.MavericksStateFactory
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.MavericksViewModelProvider
import com.airbnb.mvrx._fragmentArgsProvider
import com.belvarex.appia_calendar.presentation.AppIADatePickerViewModel
import kotlin.reflect.KClass

@OptIn(com.airbnb.mvrx.InternalMavericksApi::class)
class ActivityViewModelProviderFunction<VM : MavericksViewModel<AppIADatePickerViewModel.State>>(
    private val viewModelClass: KClass<VM>,
    private val fragment: Fragment,
    private val keyFactory: () -> String,
) : (MavericksStateFactory<VM, AppIADatePickerViewModel.State>) -> VM {
    /**
     * requireActivity throws if the fragment is not attached, so this must run only while it is
     * attached.
     */
    override fun invoke(stateFactory: MavericksStateFactory<VM, AppIADatePickerViewModel.State>): VM =
        MavericksViewModelProvider.get(
            viewModelClass = viewModelClass.java,
            stateClass = AppIADatePickerViewModel.State::class.java,
            viewModelContext = ActivityViewModelContext(fragment.requireActivity(), fragment._fragmentArgsProvider()),
            key = keyFactory(),
            initialStateFactory = stateFactory
        )
}
