/*
 * Supplies the lazily created view model behind a fragment property whose state is
 * GuidanceViewModel.State. When Kotlin initializes the delegated property, provideDelegate hands
 * the fragment, the property, the class, the wrapped key supplier and the provider lambda to
 * Mavericks' global delegate factory. That factory decides when viewModelProvider is invoked.
 */
package com.belvarex.myday.ui

import androidx.fragment.app.Fragment
import com.airbnb.mvrx.InternalMavericksApi
import com.airbnb.mvrx.Mavericks
import com.airbnb.mvrx.MavericksDelegateProvider
import com.airbnb.mvrx.MavericksStateFactory
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.MavericksViewModel
import com.belvarex.contextualonboarding.presentation.GuidanceViewModel
import kotlin.reflect.KClass
import kotlin.reflect.KProperty

@OptIn(InternalMavericksApi::class)
class GuidanceViewModelDelegate<T, VM : MavericksViewModel<GuidanceViewModel.State>>(
    private val viewModelClass: KClass<VM>,
    private val existingViewModel: Boolean,
    private val viewModelProvider: (MavericksStateFactory<VM, GuidanceViewModel.State>) -> VM,
    private val keyFactory: () -> String
) : MavericksDelegateProvider<T, VM>() where T : Fragment, T : MavericksView {

    override fun provideDelegate(
        thisRef: T,
        property: KProperty<*>
    ): Lazy<VM> {
        // GuidanceViewModelKeyFactory adds nothing to keyFactory's output. existingViewModel
        // passes through unchanged, and the state class is fixed to GuidanceViewModel.State.
        return Mavericks.viewModelDelegateFactory.createLazyViewModel(
            thisRef,
            property,
            viewModelClass,
            GuidanceViewModelKeyFactory(keyFactory),
            GuidanceViewModel.State::class,
            existingViewModel,
            viewModelProvider
        )
    }
}
