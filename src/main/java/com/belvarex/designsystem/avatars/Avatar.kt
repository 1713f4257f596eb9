/*
 * Draws a round avatar inside an outer clickable box whose size comes from AvatarDefaults for the
 * given AvatarSize. An inner box, clipped to the full shape and filled with the avatar colour,
 * shows the first two characters of the text, and an optional remote image is drawn over them. An
 * optional camera badge sits at the top-start corner, shifted by a size-dependent offset. For
 * accessibility, the outer box merges its children and announces the name plus a localized avatar
 * label, while the initials are hidden so they are not read twice.
 */
package com.belvarex.designsystem.avatars

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.text.style.TextAlign
import coil.compose.rememberAsyncImagePainter
import com.belvarex.designsystem.icons.Icon
import com.belvarex.designsystem.icons.WWIcon
import com.belvarex.designsystem.typography.WWText
import com.belvarex.theme.WWTheme
import kotlin.text.take

/**
 * Avatars show up to two characters of text inside a round shape
 *
 * @param imageUrl The url for the avatar image. If present, the image is drawn over the text.
 * @param text Input of the avatar
 * @param size specifies the size of the avatar
 * @param name name used in the avatar's content description
 * @param showCamera specifies whether to show the camera icon on the avatar
 * @param onClick callback invoked when the avatar is clicked
 */
@Composable
fun Avatar(
    text: String,
    size: AvatarSize,
    name: String,
    modifier: Modifier = Modifier,
    imageUrl: String? = null,
    showCamera: Boolean = false,
    onClick: () -> Unit = {},
) {
    // Remembered so the same source survives recomposition; together with a null indication, taps
    // show no ripple.
    val interactionSource = remember { MutableInteractionSource() }
    // For example, a name of "Ana" gives "Ana, " followed by the localized avatar string.
    val avatarContentDescription = "$name, ${stringResource(R.string.accessibility_avatar)}"
    Box(
        modifier = modifier
            .size(AvatarDefaults.avatarSize(size))
            .testTag("avatar_test_tag")
            .clickable(
                onClick = onClick,
                interactionSource = interactionSource,
                indication = null,
            )
            .semantics(mergeDescendants = true) {
                // Because descendants are merged, this becomes the single description announced
                // for the whole avatar, badge included.
                contentDescription = avatarContentDescription
            },
        contentAlignment = Alignment.TopStart
    ) {
        // Clipping before the background makes the fill circular, and the image drawn inside is
        // cut to the same shape.
        Box(
            modifier = Modifier
                .clip(WWTheme.shapes.full.shape)
                .background(WWTheme.systemTokens.fillAvatar.colorRef),
                contentAlignment = Alignment.TopStart,
        ) {
            // take(2) returns the whole string when it is shorter, so "A" shows "A", "Belvarex"
            // shows "Be" and empty text draws nothing.
            WWText(
                text = text.take(2),
                modifier = Modifier
                    .fillMaxSize()
                    .wrapContentHeight(Alignment.CenterVertically)
                .semantics(mergeDescendants = false) {
                    // Hidden so screen readers do not speak the initials in addition to the merged
                    // description.
                    invisibleToUser()
                },
                color = WWTheme.systemTokens.textBlueCornInverse,
                style = AvatarDefaults.textStyle(size),
                textAlign = TextAlign.Center
            )
            // The image is drawn after the text, so a loaded image covers the initials; it has no
            // description because the outer box supplies one.
            imageUrl?.let { url ->
                Image(
                    painter = rememberAsyncImagePainter(url),
                    contentDescription = null,
                    contentScale = ContentScale.Crop,
                    modifier = Modifier
                        .fillMaxSize()
                        .testTag("image_test_tag")
                )
            }

        }
        // The badge is a sibling of the clipped inner box, so the circle does not cut it off.
        if (showCamera) {
            // The same value is used for x and y, so the badge moves diagonally from the top-start
            // corner.
            val cameraIconOffset = AvatarDefaults.cameraIconOffset(size)
            // Padding comes after the background, so the white circle fills the whole icon size
            // and only the glyph is inset.
            Icon(
                WWIcon.Tintable.photoCamera,
                contentDescription = null,
                modifier = Modifier
                    .offset(
                        x = cameraIconOffset,
                        y = cameraIconOffset
                    )
                    .size(AvatarDefaults.cameraIconSize(size))
                    .clip(WWTheme.shapes.full.shape)
                    .background(WWTheme.systemTokens.fillWhite.colorRef)
                    .padding(AvatarDefaults.cameraIconPadding(size)),
                tint = WWTheme.systemTokens.iconBlueCorn,
            )
        }
    }
}
