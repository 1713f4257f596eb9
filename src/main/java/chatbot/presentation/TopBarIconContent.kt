/*
 * Draws the info icon as a round white 32 dp button with a shadow and 16 dp end padding, and calls
 * onClick when it is tapped.
 */
package chatbot.presentation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.chatbot.ui.ChatIconButton
import com.belvarex.designsystem.icons.legacy.LegacyWWIcon

internal class TopBarIconContent(
    private val onClick: () -> Unit,
) {

    @Composable
    operator fun invoke(
        rowScope: RowScope,
    ) {
        // The row scope comes from the caller, for example the top app bar's actions slot.
        rowScope.run {
            // Padding comes before size, so the 16 dp gap lies outside the 32 dp circle.
            ChatIconButton(
                modifier = Modifier
                    .padding(end = 16.dp)
                    .size(32.dp)
                    .shadow(4.dp, CircleShape, clip = true)
                    .clip(CircleShape)
                    .background(color = Color.White),
                painter = painterResource(LegacyWWIcon.OneColor.info.iconRes),
                onClick = onClick,
            )
        }
    }
}
