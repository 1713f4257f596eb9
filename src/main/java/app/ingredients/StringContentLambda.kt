/*
 * Captures a modifier and a string so a composable slot can later render them through the String
 * overload of Content.
 */
package app.ingredients

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

class StringContentLambda(
    private val modifier: Modifier, private val state: kotlin.String
) : @Composable () -> Unit {
    @Composable
    override fun invoke() { Content(modifier, state) }
}
