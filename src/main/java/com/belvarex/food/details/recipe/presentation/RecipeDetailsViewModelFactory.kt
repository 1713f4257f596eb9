/*
 * Supplies a Mavericks view model scoped to the given activity each time it is invoked, by
 * building an activity context from the intent's arguments and requesting the given view model
 * class from the Mavericks provider.
 */
package com.belvarex.food.details.recipe.presentation

import androidx.activity.ComponentActivity
import com.airbnb.mvrx.ActivityViewModelContext
import com.airbnb.mvrx.InternalMavericksApi
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.MavericksViewModelProvider
import kotlin.reflect.KClass

@OptIn(InternalMavericksApi::class)
internal class RecipeDetailsViewModelFactory(
    private val viewModelClass: KClass<out MavericksViewModel<State>>,
    private val activity: ComponentActivity,
    private val nameClass: KClass<*>
) : () -> MavericksViewModel<State> {

    override fun invoke(): MavericksViewModel<State> {
        val vm: Class<out MavericksViewModel<State>> = viewModelClass.java

        val viewModelContext = ActivityViewModelContext(
            activity = activity,
            args = activity.intent.extras?.get("mavericks:arg")
        )
        // The key is this class's fully qualified name, so factories given the same nameClass ask
        // the provider for the same key.
        val nameOfCompanionClass = nameClass.java.name
        val viewModelResult = MavericksViewModelProvider.get(
            viewModelClass = vm,
            stateClass = State::class.java,
            viewModelContext = viewModelContext,
            key = nameOfCompanionClass,
        )
        return viewModelResult
    }
}
