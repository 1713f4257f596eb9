/*
 * Supplies the activity-scoped Mavericks view model. It builds an ActivityViewModelContext from
 * the activity and the argument stored in its intent extras under "mavericks:arg". It then asks
 * MavericksViewModelProvider for an instance of viewModelClass, keyed by the class name of
 * viewModelClassInlined.
 */
package com.belvarex.community.connect.search.ui

import androidx.activity.ComponentActivity
import com.airbnb.mvrx.ActivityViewModelContext
import com.airbnb.mvrx.InternalMavericksApi
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.MavericksViewModelProvider
import com.belvarex.community.connect.search.presentation.State
import kotlin.reflect.KClass

@OptIn(InternalMavericksApi::class)
class ConnectSearchViewModelProvider<V : MavericksViewModel<State>>(
    private val viewModelClass: KClass<out V>,
    private val thisViewModel: ComponentActivity,
    private val viewModelClassInlined: KClass<out V>,
) : () -> V {
    /**
     * When the intent has no extras, the argument passed is null.
     */
    override fun invoke(): V {
        return MavericksViewModelProvider.get(
            viewModelClass.java,
            State::class.java,
            ActivityViewModelContext(thisViewModel, thisViewModel.intent.extras?.get("mavericks:arg")),
            viewModelClassInlined.java.name,
        )
    }
}
