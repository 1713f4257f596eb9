/*
 * Binds a view model and a nullable intent into a composable block that renders them through
 * Content.
 */
package app.ingredients

import android.content.Intent
import androidx.compose.runtime.Composable

class IntentContentLambda(
    private val viewModel: IngredientsViewModel,
    private val intent: Intent?
) : @Composable () -> Unit {
    @Composable
    override fun invoke() { Content(viewModel, intent) }
}
