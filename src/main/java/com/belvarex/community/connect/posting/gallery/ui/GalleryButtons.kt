/*
 * Draws a full-size panel on the light background that holds a large gallery button and, only when
 * isCameraEnabled is true, a large camera button below it. The buttons are centred both ways. The
 * composable keeps no state, and each click goes straight to the caller's openGallery or
 * onCameraClick lambda.
 */
package com.belvarex.community.connect.posting.gallery.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.community.R
import com.belvarex.designsystem.button.ButtonSize
import com.belvarex.designsystem.button.PrimaryButton
import com.belvarex.theme.WWTheme
import com.belvarex.theme.spacing.Spacing16
import com.belvarex.theme.spacing.Spacing8

@Composable
fun GalleryButtons(
    isCameraEnabled: Boolean,
    onCameraClick: () -> Unit,
    openGallery: () -> Unit,
) {
    // Padding comes after background, so the background also covers the Spacing8 top and bottom
    // padding while the content sits inside it.
    Box(
        modifier = Modifier
            .background(color = WWTheme.systemTokens.bgLight.colorRef)
            .padding(vertical = Spacing8.dimen)
            .fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.spacedBy(space = Spacing16.dimen, alignment = Alignment.CenterVertically),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            PrimaryButton(
                onClick = openGallery,
                text = `$InternalALPlugin`.getStringCompose(R.string.community_gallery_add_from_gallery),
                size = ButtonSize.LARGE
            )
            // When this is false, only the gallery button is drawn, centred on its own.
            if (isCameraEnabled)
                PrimaryButton(
                    onClick = onCameraClick,
                    text = `$InternalALPlugin`.getStringCompose(R.string.community_gallery_add_from_camera),
                    size = ButtonSize.LARGE
                )
        }
    }
}
