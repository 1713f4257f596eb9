/*
 * Captures a modifier and an ingredient point section so a composable slot can later render them
 * through the matching Content overload.
 */
package app.ingredients

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import ingredients.IngredientPointSection

class ResultContentLambda(
    private val modifier: Modifier,
    private val state: IngredientPointSection
) : @Composable () -> Unit {
    @Composable
    override fun invoke() { Content(modifier, state) }
}
