/*
 * Renders one chat entry as a Compose column: a header row with a 32.dp round avatar and either
 * the sender's name or ChatError, then a selectable message body, then a 16.dp gap. UserMessage
 * can also show an attached image and loads its avatar from a URL when one is given.
 * AssistantMessage replaces the body with a looping Lottie animation while its model is loading,
 * using a composition the caller passes in. Both bodies are indented by 40.dp, the avatar size
 * plus its end padding, so the text lines up under the name.
 */
package app.chatbot.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import chatbot.presentation.ChatUiModel.AssistantUIModel
import chatbot.presentation.ChatUiModel.UserUIModel
import coil.compose.AsyncImage
import coil.compose.rememberAsyncImagePainter
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.compose.LottieAnimation
import com.belvarex.theme.WWTheme

/**
 * Draws a user's entry; the caller's modifier applies only to the outer column, and inner elements
 * use fresh modifiers.
 */
@Composable
fun UserMessage(modifier: Modifier, uiModel: UserUIModel) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // A non-null avatar URL is loaded through Coil and takes precedence over iconRes. Both
            // branches use the same 32.dp circle and 8.dp end gap, so the header keeps the same
            // width either way.
            if (uiModel.imageAvatarURL != null) {
                Image(
                    painter = rememberAsyncImagePainter(uiModel.imageAvatarURL),
                    contentDescription = "",
                    modifier = Modifier
                        .padding(end = 8.dp)
                        .size(32.dp)
                        .clip(CircleShape),
                    contentScale = ContentScale.Inside,
                )
            } else {
                Icon(
                    painter = painterResource(id = uiModel.iconRes),
                    contentDescription = "",
                    modifier = Modifier
                        .padding(end = 8.dp)
                        .size(32.dp)
                        .clip(CircleShape),
                    tint = WWTheme.balanceColors.iconBlueCornInverse.colorRef
                )
            }

            // In the error state ChatError replaces the name, but the message body below is still
            // shown.
            if (uiModel.isError.not()) {
                Text(
                    text = uiModel.name,
                    style = WWTheme.legacyTypography.body1,
                    fontWeight = FontWeight.Medium
                )
            } else {
                ChatError(modifier = Modifier)
            }
        }
        // SelectionContainer lets the user copy the text; the start padding is the avatar's 8.dp
        // end padding plus its 32.dp size.
        SelectionContainer(
            modifier = Modifier.padding(start = 8.dp + 32.dp)
        ) {
            Text(
                text = uiModel.message,
                style = WWTheme.legacyTypography.body1,
                fontWeight = FontWeight.Normal
            )
        }
        // The attachment sits 4.dp below the text. Because padding comes after size, the 40.dp
        // indent falls inside the 240 by 160 dp box, which leaves the cropped, rounded image
        // 200.dp wide.
        if (uiModel.imageFile != null) {
            Spacer(modifier = Modifier
                .fillMaxWidth()
                .height(4.dp))
            AsyncImage(
                model = uiModel.imageFile,
                contentDescription = "",
                modifier = Modifier
                    .size(240.dp, 160.dp)
                    .padding(start = 8.dp + 32.dp)
                    .clip(shape = RoundedCornerShape(16.dp)),
                contentScale = ContentScale.Crop,
            )
        }
        // The trailing gap separates consecutive entries.
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(16.dp)
        )
    }
}

/**
 * Draws an assistant entry; unlike UserMessage it always uses the iconRes avatar and has no
 * attachment.
 */
@Composable
fun AssistantMessage(modifier: Modifier, uiModel: AssistantUIModel, composition: LottieComposition?) {
    // The caller's modifier supplies the horizontal padding, as for UserMessage.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(
                painter = painterResource(id = uiModel.iconRes),
                contentDescription = "",
                modifier = Modifier
                    .padding(end = 8.dp)
                    .size(32.dp)
                    .clip(CircleShape),
                tint = WWTheme.balanceColors.iconBlueCornInverse.colorRef
            )
            if (uiModel.isError.not()) {
                Text(
                    text = uiModel.title,
                    style = WWTheme.legacyTypography.body1,
                    fontWeight = FontWeight.Medium
                )
            } else {
                ChatError(modifier = Modifier)
            }
        }
        // While loading, the animation takes the body's place, so the message text appears only
        // once isLoading is false.
        if (uiModel.isLoading) {
            // Int.MAX_VALUE iterations keep the animation looping for as long as it stays
            // composed.
            LottieAnimation(
                composition = composition,
                modifier = Modifier
                    .padding(start = 8.dp + 32.dp)
                    .size(32.dp),
                iterations = Int.MAX_VALUE,
                enableMergePaths = true,
                alignment = Alignment.CenterStart,
                contentScale = ContentScale.Fit,
            )
        } else {
            SelectionContainer(
                modifier = Modifier.padding(start = 8.dp + 32.dp)
            ) {
                Text(
                    text = uiModel.message,
                    style = WWTheme.legacyTypography.body1,
                    fontWeight = FontWeight.Normal
                )
            }
        }
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(16.dp)
        )
    }

}
