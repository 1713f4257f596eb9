/*
 * Supplies one shared composable lambda that draws the 20 dp blurple700 checkbox icon, the same
 * drawing as the checkbox lambda in AudioTalkbackComposables.
 */
package app.chatbot.ui

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.belvarex.designsystem.icons.WWIcon
import com.belvarex.theme.colors.legacy.BalanceColors

object AudioTranslationComposables {
    /**
     * It takes no parameters, so size and tint cannot vary per call site.
     */
    val checkboxIconLambda: @Composable () -> Unit = {
        Icon(
            painter = painterResource(WWIcon.Tintable.checkbox.iconRes),
            contentDescription = "",
            modifier = Modifier.size(20.dp),
            tint = BalanceColors.Tints.blurple700,
        )
    }
}
