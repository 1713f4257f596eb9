/*
 * Hands a fragment property over to Mavericks' global delegate factory, together with the view
 * model class, the key supplier and a provider lambda, so the view model is built lazily. Kotlin
 * calls provideDelegate when the delegated property is initialized. The returned Lazy defers the
 * actual lookup or creation until the property is first read.
 */
package com.belvarex.myday.ui

import androidx.fragment.app.Fragment
import com.airbnb.mvrx.InternalMavericksApi
import com.airbnb.mvrx.Mavericks
import com.airbnb.mvrx.MavericksDelegateProvider
import com.airbnb.mvrx.MavericksStateFactory
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.MavericksViewModel
import com.belvarex.myday.refresh.presentation.MyDayMoleFoodViewModel
import kotlin.reflect.KClass
import kotlin.reflect.KProperty

/**
 * Creates the lazy view model delegate for a fragment property whose view model
 * holds a [MyDayMoleFoodViewModel.State].
 */
@OptIn(InternalMavericksApi::class)
class MyDayMoleFoodViewModelDelegate<T, VM : MavericksViewModel<MyDayMoleFoodViewModel.State>>(
    private val viewModelClass: KClass<VM>,
    private val existingViewModel: Boolean,
    private val viewModelProvider: (MavericksStateFactory<VM, MyDayMoleFoodViewModel.State>) -> VM,
    private val keyFactory: () -> String
) : MavericksDelegateProvider<T, VM>() where T : Fragment, T : MavericksView {

    override fun provideDelegate(
        thisRef: T,
        property: KProperty<*>
    ): Lazy<VM> {
        // The key supplier goes through MyDayMoleFoodKeyFactory, which returns keyFactory's string
        // untouched. The existingViewModel flag and the provider lambda are forwarded exactly as
        // received.
        return Mavericks.viewModelDelegateFactory.createLazyViewModel(
            thisRef,
            property,
            viewModelClass,
            MyDayMoleFoodKeyFactory(keyFactory),
            MyDayMoleFoodViewModel.State::class,
            existingViewModel,
            viewModelProvider
        )
    }
}
