/*
 * A coroutine block that dispatches a Load action to the view model with the URL from a shared
 * mutable reference.
 */
package app.ingredients

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

class LoadUrlEffect(
    private val viewModel: IngredientsViewModel,
    private val url: Ref.ObjectRef<String>
) : suspend CoroutineScope.() -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        // url.element is read when the effect runs, not when it is built, so the latest assigned
        // URL is sent.
        viewModel.dispatch(RecipePointsEstimationAction.Load(url = url.element))
    }
}
