/*
 * Fetches or creates the activity-scoped view model whose state is AppIADatePickerViewModel.State.
 * Each invocation calls keyFactory again and asks Mavericks' provider for that class under an
 * ActivityViewModelContext. Fragments of one activity asking with the same key therefore share one
 * instance.
 */
package com.belvarex.myday.ui

import androidx.fragment.app.Fragment
import com.airbnb.mvrx.InternalMavericksApi
import com.airbnb.mvrx.ActivityViewModelContext
import com.airbnb.mvrx._fragmentArgsProvider
import com.airbnb.mvrx.MavericksStateFactory
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.MavericksViewModelProvider
import com.belvarex.appia_calendar.presentation.AppIADatePickerViewModel
import kotlin.reflect.KClass

@OptIn(InternalMavericksApi::class)
class AppIADatePickerViewModelProvider<VM : MavericksViewModel<AppIADatePickerViewModel.State>>(
    private val viewModelClass: KClass<VM>,
    private val fragment: Fragment,
    private val keyFactory: () -> String
) : (MavericksStateFactory<VM, AppIADatePickerViewModel.State>) -> VM {
    override fun invoke(stateFactory: MavericksStateFactory<VM, AppIADatePickerViewModel.State>): VM {
        // requireActivity throws if the fragment is not attached, so this may only run after
        // attachment. Passing false lets a missing instance be built from stateFactory instead of
        // being required to exist.
        return MavericksViewModelProvider.get(
            viewModelClass.java,
            AppIADatePickerViewModel.State::class.java,
            ActivityViewModelContext(
                fragment.requireActivity(),
                fragment._fragmentArgsProvider()
            ),
            keyFactory(),
            false,
            stateFactory
        )
    }
}
