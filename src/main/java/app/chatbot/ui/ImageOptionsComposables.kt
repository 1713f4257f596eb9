/*
 * Holds two shared composable lambdas that draw 32 dp blurple700 design-system icons, a camera and
 * a photo, for use as icon slots.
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

object ImageOptionsComposables {
    /**
     * These are 32 dp, larger than the 20 dp icons in the audio objects, and like them they take
     * no parameters.
     */
    val photoCameraIconLambda: @Composable () -> Unit = {
        Icon(
            painter = painterResource(WWIcon.Tintable.photoCamera.iconRes),
            contentDescription = "",
            modifier = Modifier.size(32.dp),
            tint = BalanceColors.Tints.blurple700,
        )
    }

    val photoIconLambda: @Composable () -> Unit = {
        Icon(
            painter = painterResource(WWIcon.Tintable.photo.iconRes),
            contentDescription = "",
            modifier = Modifier.size(32.dp),
            tint = BalanceColors.Tints.blurple700,
        )
    }
}
