/*
 * Adapts a nullable back-press dispatcher into a plain callback; a null dispatcher makes invoking
 * it a no-op.
 */
package app.ingredients

import androidx.activity.OnBackPressedDispatcher

class BackPressedLambda(
    private val dispatcher: OnBackPressedDispatcher?
) : Function0<Unit> {
    override operator fun invoke() {
        dispatcher?.onBackPressed()
    }
}
