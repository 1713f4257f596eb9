package app.chatbot.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/**
 * The photo options that stand in the keyboard's place under the input bar: the camera and the
 * gallery.
 */
@Composable
fun ChatBottomSpacer(modifier: Modifier, onCameraClick: () -> Unit, onGalleryClick: () -> Unit) {
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        IconButton(onClick = onCameraClick, content = ImageOptionsComposables.photoCameraIconLambda)
        IconButton(onClick = onGalleryClick, content = ImageOptionsComposables.photoIconLambda)
    }
}
