/*
 * Creates or fetches a PointsDashboardViewModel in the ViewModel scope of the fragment's activity,
 * in the shape Mavericks expects for a viewModelProvider. Within one activity, the same keyFactory
 * result yields the same instance.
 */
package com.belvarex.myday.ui

import androidx.fragment.app.Fragment
import com.airbnb.mvrx.ActivityViewModelContext
import com.airbnb.mvrx.MavericksStateFactory
import com.airbnb.mvrx.MavericksViewModelProvider
import com.airbnb.mvrx._fragmentArgsProvider
import com.belvarex.myday.refresh.presentation.PointsDashboardViewModel
import kotlin.reflect.KClass

@OptIn(com.airbnb.mvrx.InternalMavericksApi::class)
internal class PointsDashboardViewModelFactory(
    private val viewModelClass: KClass<PointsDashboardViewModel>,
    private val fragment: Fragment,
    private val keyFactory: () -> String
) :
    (MavericksStateFactory<PointsDashboardViewModel, PointsDashboardViewModel.State>) -> PointsDashboardViewModel {
    /**
     * The fragment must be attached, because requireActivity throws otherwise.
     * _fragmentArgsProvider passes the fragment's arguments into the view model context, and
     * stateFactory builds the initial state when no instance exists for the key.
     */
    override fun invoke(stateFactory: MavericksStateFactory<PointsDashboardViewModel, PointsDashboardViewModel.State>): PointsDashboardViewModel {
        return MavericksViewModelProvider.get(
            viewModelClass.java,
            PointsDashboardViewModel.State::class.java,
            ActivityViewModelContext(
                fragment.requireActivity(),
                fragment._fragmentArgsProvider()
            ),
            keyFactory(), initialStateFactory = stateFactory
        )
    }
}
