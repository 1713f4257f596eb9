/*
 * Defines the content row for the button that starts a new chat: an edit icon followed by its
 * label, both in blurple700. The lambda has a RowScope receiver because Material3 Button lays its
 * content out in a Row, which lets ChatIconTextButton pass it directly as content.
 */
package app.chatbot.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.belvarex.designsystem.icons.legacy.LegacyWWIcon
import com.belvarex.theme.WWTheme
import com.belvarex.theme.colors.legacy.BalanceColors

object ChatIconTextButtonComposables {
    /**
     * Size is applied before padding, so the icon takes 32 dp overall while its drawn area is 24
     * dp wide, leaving 8 dp between it and the text.
     */
    val editButtonLambda: @Composable RowScope.() -> Unit = {
        Icon(
            modifier = Modifier
                .size(32.dp)
                .padding(end = 8.dp),
            painter = painterResource(LegacyWWIcon.OneColor.edit.iconRes),
            contentDescription = "",
            tint = BalanceColors.Tints.blurple700,
        )

        Text(
            text = "Start a new chat",
            color = BalanceColors.Tints.blurple700,
            style = WWTheme.legacyTypography.body2,
            fontWeight = FontWeight.W500,
        )
    }
}
