/*
 * Captures a modifier and an ingredient section so a composable slot can later render them through
 * the matching Content overload.
 */
package app.ingredients

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import ingredients.IngredientSection

class ResultStateContentLambda(
    private val modifier: Modifier,
    private val state: IngredientSection
) : @Composable () -> Unit {
    @Composable
    override fun invoke() { Content(modifier, state) }
}
