/*
 * Draws the round menu button that toggles the navigation drawer. A tap cannot suspend, so the
 * click handler passes the toggle to OpenDrawerAction, which runs it in the supplied coroutine
 * scope. That scope must outlive the click, because the drawer's open and close animations run
 * inside it.
 */
package chatbot.presentation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.DrawerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.chatbot.ui.ChatIconButton
import com.belvarex.designsystem.icons.legacy.LegacyWWIcon
import kotlinx.coroutines.CoroutineScope

@Composable
fun DrawerMenuButtonContent(
    scope: CoroutineScope,
    drawerState: DrawerState,
) {
    // Padding is applied first, so the 16dp start gap lies outside the 32dp button. The shadow and
    // the clip both use CircleShape, so the white background that is drawn last stays round.
    ChatIconButton(
        modifier =
            Modifier
                .padding(start = 16.dp)
                .size(32.dp)
                .shadow(4.dp, CircleShape, true)
                .clip(CircleShape)
                .background(Color.White),
        painter = painterResource(id = LegacyWWIcon.OneColor.threeLines.iconRes),
        onClick = {
            OpenDrawerAction(scope, drawerState).invoke()
        },
    )
}
