/*
 * Fetches or creates the activity-scoped view model holding GuidanceViewModel.State. Every
 * invocation calls keyFactory again and looks the class up under an ActivityViewModelContext built
 * from the fragment. The same key within one activity therefore resolves to one shared instance.
 */
package com.belvarex.myday.ui

import androidx.fragment.app.Fragment
import com.airbnb.mvrx.InternalMavericksApi
import com.airbnb.mvrx.ActivityViewModelContext
import com.airbnb.mvrx._fragmentArgsProvider
import com.airbnb.mvrx.MavericksStateFactory
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.MavericksViewModelProvider
import com.belvarex.contextualonboarding.presentation.GuidanceViewModel
import kotlin.reflect.KClass

@OptIn(InternalMavericksApi::class)
class GuidanceViewModelProvider<VM : MavericksViewModel<GuidanceViewModel.State>>(
    private val viewModelClass: KClass<VM>,
    private val fragment: Fragment,
    private val keyFactory: () -> String
) : (MavericksStateFactory<VM, GuidanceViewModel.State>) -> VM {
    override fun invoke(stateFactory: MavericksStateFactory<VM, GuidanceViewModel.State>): VM {
        // Throws if the fragment has no activity yet. The false argument means an absent view
        // model is created from stateFactory rather than being required.
        return MavericksViewModelProvider.get(
            viewModelClass.java,
            GuidanceViewModel.State::class.java,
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
