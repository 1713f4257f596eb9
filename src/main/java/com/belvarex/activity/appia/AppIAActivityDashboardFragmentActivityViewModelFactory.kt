/*
 * Builds or fetches an activity-scoped Mavericks view model for the date picker State, so
 * fragments of the same activity that ask with the same key share one instance.
 */
package com.belvarex.activity.appia

import androidx.fragment.app.Fragment
import com.airbnb.mvrx.ActivityViewModelContext
import com.airbnb.mvrx.MavericksStateFactory
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.MavericksViewModelProvider
import com.airbnb.mvrx._fragmentArgsProvider
import com.airbnb.mvrx.InternalMavericksApi
import com.belvarex.appia_calendar.presentation.AppIADatePickerViewModel
import kotlin.reflect.KClass

/**
 * Creates or retrieves the view model scoped to the fragment's activity,
 * stored under the key produced by [keyFactory].
 */
@OptIn(InternalMavericksApi::class)
public class AppIAActivityDashboardFragmentActivityViewModelFactory<VM : MavericksViewModel<AppIADatePickerViewModel.State>>(
    private val viewModelClass: KClass<VM>,
    private val fragment: Fragment,
    private val keyFactory: () -> String
): (MavericksStateFactory<VM, AppIADatePickerViewModel.State>) -> VM {
    /**
     * Mavericks calls this with its state factory. keyFactory runs on every call, so a factory
     * that returns different strings yields different instances.
     */
    public override operator fun invoke(stateFactory: MavericksStateFactory<VM, AppIADatePickerViewModel.State>): VM {
        val fragmentArgs = fragment._fragmentArgsProvider()
        // requireActivity throws if the fragment is not attached. The fragment's arguments travel
        // in the context for building the initial state.
        return MavericksViewModelProvider.get(viewModelClass.java,
        AppIADatePickerViewModel.State::class.java, ActivityViewModelContext(activity = fragment.requireActivity(),
        args = fragmentArgs), keyFactory(), initialStateFactory = stateFactory)
    }
}
