/*
 * Supplies a fragment property delegate for a view model with the trends State. It is keyed by the
 * JVM name of keyClass and resolved through the global Mavericks delegate factory.
 */
package com.belvarex.activity.appia

import androidx.fragment.app.Fragment
import com.airbnb.mvrx.Mavericks
import com.airbnb.mvrx.MavericksDelegateProvider
import com.airbnb.mvrx.MavericksStateFactory
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.InternalMavericksApi
import com.belvarex.trends.presentation.State
import kotlin.reflect.KClass
import kotlin.reflect.KProperty

@OptIn(InternalMavericksApi::class)
public class AppIAActivityDashboardFragmentTrendsViewModelDelegate<T, VM : MavericksViewModel<State>>(
    private val viewModelClass: KClass<VM>,
    private val existingViewModel: Boolean,
    private val viewModelProvider: (MavericksStateFactory<VM, State>) -> VM,
    private val keyClass: KClass<*>
): MavericksDelegateProvider<T, VM>() where T : Fragment, T : MavericksView {
    public override
            operator
    /**
     * Runs once, when the property is declared. existingViewModel and viewModelProvider are
     * forwarded unchanged, and the key lambda gives the same string on every call, for example
     * a.b.Outer$Inner for a nested class.
     */
    fun provideDelegate(thisRef: T, property: KProperty<*>): Lazy<VM> {
        val viewModelKey: () -> String = AppIAActivityDashboardFragmentTrendsViewModelKey(keyClass)
        return Mavericks.viewModelDelegateFactory.createLazyViewModel(thisRef, property,
        viewModelClass, viewModelKey, State::class, existingViewModel, viewModelProvider)
    }
}
