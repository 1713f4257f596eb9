/*
 * Fetches or creates a view model with the weight journey State in the scope of one fragment. The
 * FragmentViewModelContext carries the host activity, the fragment's arguments and the fragment
 * itself as owner, and the key is keyClass's Java name.
 */
package com.belvarex.weight.weightjourney.ui

import androidx.fragment.app.Fragment
import com.airbnb.mvrx.FragmentViewModelContext
import com.airbnb.mvrx.MavericksStateFactory
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.MavericksViewModelProvider
import com.airbnb.mvrx._fragmentArgsProvider
import com.belvarex.weight.weightjourney.presentation.State
import kotlin.reflect.KClass

@OptIn(com.airbnb.mvrx.InternalMavericksApi::class)
class FragmentViewModelProviderFunction<VM : MavericksViewModel<State>>(
    private val viewModelClass: KClass<VM>,
    private val fragment: Fragment,
    private val keyClass: KClass<*>,
) : (MavericksStateFactory<VM, State>) -> VM {
    /**
     * requireActivity throws when the fragment is detached, so this must be called only while it
     * is attached.
     */
    override fun invoke(stateFactory: MavericksStateFactory<VM, State>): VM {
        return MavericksViewModelProvider.get(
            viewModelClass = viewModelClass.java,
            stateClass = State::class.java,
            viewModelContext = FragmentViewModelContext(fragment.requireActivity(), fragment._fragmentArgsProvider(), fragment),
            key = keyClass.java.name,
            initialStateFactory = stateFactory
        )
    }
}
