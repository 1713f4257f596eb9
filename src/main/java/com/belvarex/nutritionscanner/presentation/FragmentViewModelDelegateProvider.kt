/*
 * Lets a Fragment that is also a MavericksView obtain its view model through a `by` delegate,
 * created lazily by the Mavericks delegate factory. Constructor values pass through unchanged;
 * only the class-name lambda, built from the inlined class, and the fixed State class are added.
 */
package com.belvarex.nutritionscanner.presentation

import androidx.fragment.app.Fragment
import com.airbnb.mvrx.Mavericks
import com.airbnb.mvrx.MavericksDelegateProvider
import com.airbnb.mvrx.MavericksStateFactory
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.MavericksViewModel
import kotlin.reflect.KClass
import kotlin.reflect.KProperty

internal class FragmentViewModelDelegateProvider<T>(
    private val viewModelClass: KClass<MavericksViewModel<State>>,
    private val existingViewModel: Boolean,
    private val viewModelProvider: (MavericksStateFactory<MavericksViewModel<State>, State>) -> MavericksViewModel<State>,
    private val viewModelClassInlined: KClass<out MavericksViewModel<State>>
) : MavericksDelegateProvider<T, MavericksViewModel<State>>() where T : Fragment, T : MavericksView {

    override operator fun provideDelegate(
        thisRef: T,
        property: KProperty<*>
    ): Lazy<MavericksViewModel<State>> {
        // createLazyViewModel is an extension inside the factory's scope, so `with` is needed to
        // call it on the fragment.
        return with(Mavericks.viewModelDelegateFactory) {
            thisRef.createLazyViewModel(
                property,
                viewModelClass,
                ViewModelClassNameLambda(viewModelClassInlined),
                State::class,
                existingViewModel,
                viewModelProvider
            )
        }
    }
}
