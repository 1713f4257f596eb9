/*
 * Holds two shared composable lambdas that each draw a 20 dp design-system icon tinted blurple700,
 * a close mark and a checkbox, so callers can pass them as icon slots without repeating the Icon
 * call.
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

object AudioTalkbackComposables {
    /**
     * Being a val, one lambda instance serves every caller, and painterResource runs only when a
     * composition invokes it.
     */
    val closeIconLambda: @Composable () -> Unit = {
        Icon(
            painter = painterResource(WWIcon.Tintable.close.iconRes),
            contentDescription = "",
            modifier = Modifier.size(20.dp),
            tint = BalanceColors.Tints.blurple700,
        )
    }

    val checkboxIconLambda: @Composable () -> Unit = {
        Icon(
            painter = painterResource(WWIcon.Tintable.checkbox.iconRes),
            contentDescription = "",
            modifier = Modifier.size(20.dp),
            tint = BalanceColors.Tints.blurple700,
        )
    }
}
