/*
 * Wraps a Material3 IconButton around a blurple700-tinted icon and shades the caller's modifier
 * when the button is disabled. The enabled flag both picks the backdrop and goes to IconButton,
 * which then ignores clicks.
 */
package app.chatbot.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.belvarex.theme.colors.legacy.BalanceColors

@Composable
fun ChatIconButton(
    modifier: Modifier,
    painter: Painter,
    enabled: Boolean = true,
    iconSize: Dp = 20.dp,
    onClick: () -> Unit,
) {
    // The half-transparent gray background is appended after the caller's modifiers, so it follows
    // any size or padding already in that chain; when enabled the modifier passes through
    // unchanged.
    val backgroundModifier = if (!enabled) {
        modifier.background(Color.Gray.copy(alpha = 0.5f))
    } else {
        modifier
    }

    IconButton(
        onClick = onClick,
        modifier = backgroundModifier,
        enabled = enabled,
    ) {
        // iconSize sizes only the icon, not the button around it.
        Icon(
            painter = painter,
            contentDescription = "",
            modifier = Modifier.size(iconSize),
            tint = BalanceColors.Tints.blurple700,
        )
    }
}
