/*
 * Holds two composable lambdas for the chat information screen's top bar: a fixed-text title in
 * the theme's body3 style and a 20dp left-arrow icon tinted blurple700. Because both are vals on
 * an object, each is created once, and every caller receives the same lambda instance.
 */
package app.chatbot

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

object ChatInfoComposables2 {

    val titleLambda = @Composable {
        Text(
            text = "Chat Information",
            fontWeight = FontWeight.W500,
            style = WWTheme.legacyTypography.body3,
        )
    }

    val backIconLambda = @Composable {
        Icon(
            modifier = Modifier.size(20.dp),
            painter = painterResource(id = LegacyWWIcon.OneColor.arrowLeft.iconRes),
            contentDescription = "",
            tint = BalanceColors.Tints.blurple700,
        )
    }
}
