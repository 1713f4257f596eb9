/*
 * Builds or retrieves an activity-scoped Mavericks view model when invoked, so it can be handed
 * over wherever a no-argument factory function is expected.
 */
package com.belvarex.food.details.food.presentation

import androidx.activity.ComponentActivity
import com.airbnb.mvrx.ActivityViewModelContext
import com.airbnb.mvrx.InternalMavericksApi
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.MavericksViewModelProvider
import kotlin.reflect.KClass

@OptIn(InternalMavericksApi::class)
class ActivityViewModelInitializer<VM : MavericksViewModel<State>>(
    private val viewModelClass: KClass<VM>,
    private val activity: ComponentActivity,
    private val keyClass: KClass<VM>
) : Function0<VM> {
    /**
     * The key is taken from keyClass, not from viewModelClass; args is null when the launching
     * intent carries no extras.
     */
    override fun invoke(): VM = MavericksViewModelProvider.get(
        viewModelClass = viewModelClass.java,
        stateClass = State::class.java,
        viewModelContext = ActivityViewModelContext(
            activity = activity,
            args = activity.intent.extras?.get("mavericks:arg")
        ),
        key = keyClass.java.name
    )
}
