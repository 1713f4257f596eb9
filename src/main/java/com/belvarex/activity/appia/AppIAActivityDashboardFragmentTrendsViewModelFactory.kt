/*
 * Builds or fetches a fragment-scoped Mavericks view model for the trends State, stored in that
 * fragment under the JVM name of keyClass, so repeated requests with the same keyClass return one
 * instance.
 */
package com.belvarex.activity.appia

import androidx.fragment.app.Fragment
import com.airbnb.mvrx.FragmentViewModelContext
import com.airbnb.mvrx.MavericksStateFactory
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.MavericksViewModelProvider
import com.airbnb.mvrx._fragmentArgsProvider
import com.airbnb.mvrx.InternalMavericksApi
import com.belvarex.trends.presentation.State
import kotlin.reflect.KClass

/**
 * Creates or retrieves the view model scoped to the fragment,
 * stored under the name of [keyClass].
 */
@OptIn(InternalMavericksApi::class)
public class AppIAActivityDashboardFragmentTrendsViewModelFactory<VM : MavericksViewModel<State>>(
    private val viewModelClass: KClass<VM>,
    private val fragment: Fragment,
    private val keyClass: KClass<*>
): (MavericksStateFactory<VM, State>) -> VM {
    public override operator fun invoke(stateFactory: MavericksStateFactory<VM, State>): VM {
        val fragmentArgs = fragment._fragmentArgsProvider()
        // The fragment's arguments go into the context for building the initial state, and
        // stateFactory is used only when no instance exists yet. requireActivity throws if the
        // fragment is detached.
        return MavericksViewModelProvider.get(viewModelClass.java,
            State::class.java, FragmentViewModelContext(activity = fragment.requireActivity(), args
            = fragmentArgs, fragment = fragment), keyClass.java.name, initialStateFactory =
            stateFactory)
    }
}
