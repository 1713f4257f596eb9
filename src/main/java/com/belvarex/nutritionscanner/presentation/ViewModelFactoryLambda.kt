/*
 * Gets a fragment-scoped Mavericks view model, fitting the provider type that
 * FragmentViewModelDelegateProvider takes. Each call wraps the fragment, its activity and
 * arguments in a context and asks Mavericks for the model keyed by the inlined class name, seeding
 * a new one from the given state factory.
 */
package com.belvarex.nutritionscanner.presentation

import androidx.fragment.app.Fragment
import com.airbnb.mvrx.FragmentViewModelContext
import com.airbnb.mvrx.MavericksStateFactory
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.MavericksViewModelProvider
import com.airbnb.mvrx._fragmentArgsProvider
import kotlin.reflect.KClass

@OptIn(com.airbnb.mvrx.InternalMavericksApi::class)
internal class ViewModelFactoryLambda(
    private val viewModelClass: KClass<out MavericksViewModel<State>>,
    private val fragment: Fragment,
    private val viewModelClassInlined: KClass<out MavericksViewModel<State>>
) : (MavericksStateFactory<MavericksViewModel<State>, State>) -> MavericksViewModel<State> {

    override fun invoke(stateFactory: MavericksStateFactory<MavericksViewModel<State>, State>): MavericksViewModel<State> {
        // requireActivity throws if the fragment is not attached, so this must run after
        // attachment.
        val viewModelContext =
            FragmentViewModelContext(fragment.requireActivity(), fragment._fragmentArgsProvider(), fragment)

        return MavericksViewModelProvider.get(
            viewModelClass.java,
            State::class.java,
            viewModelContext,
            viewModelClassInlined.java.name,
            initialStateFactory = stateFactory
        )
    }
}
