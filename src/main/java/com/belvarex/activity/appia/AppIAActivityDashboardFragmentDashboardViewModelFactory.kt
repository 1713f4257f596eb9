/*
 * Builds or fetches a fragment-scoped Mavericks view model for the dashboard State, stored in that
 * fragment under the JVM name of keyClass.
 */
package com.belvarex.activity.appia

import androidx.fragment.app.Fragment
import com.airbnb.mvrx.FragmentViewModelContext
import com.airbnb.mvrx.MavericksStateFactory
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.MavericksViewModelProvider
import com.airbnb.mvrx._fragmentArgsProvider
import com.airbnb.mvrx.InternalMavericksApi
import com.belvarex.activity.dashboard.presentation.State
import kotlin.reflect.KClass

/**
 * Creates or retrieves the view model scoped to the fragment,
 * stored under the name of [keyClass].
 */
@OptIn(InternalMavericksApi::class)
public class AppIAActivityDashboardFragmentDashboardViewModelFactory<VM : MavericksViewModel<State>>(
    private val viewModelClass: KClass<VM>,
    private val fragment: Fragment,
    private val keyClass: KClass<*>
): (MavericksStateFactory<VM, State>) -> VM {
    public override operator fun invoke(stateFactory: MavericksStateFactory<VM, State>): VM {
        // Read on each call, so the context carries the fragment's current arguments for building
        // the initial state.
        val fragmentArgs = fragment._fragmentArgsProvider()
        // Passing the fragment in FragmentViewModelContext ties the view model to that fragment.
        // requireActivity throws if the fragment is detached.
        return MavericksViewModelProvider.get(viewModelClass.java,
            State::class.java, FragmentViewModelContext(activity = fragment.requireActivity(), args
            = fragmentArgs, fragment = fragment), keyClass.java.name, initialStateFactory =
            stateFactory)
    }
}
