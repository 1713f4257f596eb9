/*
 * Supplies a lazy delegate for a view model with the weight journey State, on a fragment that is
 * also a MavericksView. provideDelegate forwards the view model class, a key taken from keyClass,
 * the State class, the existingViewModel flag and the provider function to the Mavericks delegate
 * factory.
 */
package com.belvarex.weight.weightjourney.ui

import androidx.fragment.app.Fragment
import com.airbnb.mvrx.Mavericks
import com.airbnb.mvrx.MavericksDelegateProvider
import com.airbnb.mvrx.MavericksStateFactory
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.MavericksViewModel
import com.belvarex.weight.weightjourney.presentation.State
import kotlin.reflect.KClass
import kotlin.reflect.KProperty

@OptIn(com.airbnb.mvrx.InternalMavericksApi::class)
class FragmentViewModelDelegateProvider<T, VM : MavericksViewModel<State>>(
    private val viewModelClass: KClass<VM>,
    private val existingViewModel: Boolean,
    private val viewModelProvider: (stateFactory: MavericksStateFactory<VM, State>) -> VM,
    private val keyClass: KClass<*>,
):MavericksDelegateProvider<T, VM>() where T : Fragment, T : MavericksView {
    override fun provideDelegate(
        thisRef: T,
        property: KProperty<*>,
    ): Lazy<VM>{
        // The key is keyClass's Java name, so every delegate built with the same keyClass asks for
        // the same key.
        return Mavericks.viewModelDelegateFactory.createLazyViewModel(
            thisRef,
            property,
            viewModelClass,
            { keyClass.java.name },
            State::class,
            existingViewModel,
            viewModelProvider,
        )
    }
}
