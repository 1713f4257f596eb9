/*
 * Renders a pill-shaped white Material3 button with a faint blurple700 outline, whose content is
 * the shared edit-icon-and-label row from ChatIconTextButtonComposables; the caller supplies only
 * layout and the click action.
 */
package app.chatbot.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.belvarex.theme.colors.legacy.BalanceColors

@Composable
fun ChatIconTextButton(modifier: Modifier, onClick: () -> Unit) {
    // The border uses blurple700 at 20% alpha, so the outline is lighter than the icon and text
    // inside it.
    Button(
        onClick = onClick,
        modifier = modifier,
        shape = CircleShape,
        colors = ButtonDefaults.buttonColors(
            containerColor = Color.White,
        ),
        border = BorderStroke(
            width = 1.dp,
            color = BalanceColors.Tints.blurple700.copy(alpha = 0.2f),
        ),
        content = ChatIconTextButtonComposables.editButtonLambda,
    )
}
