/*
 * Draws a full-width welcome sheet with a cropped header image, a title, two body paragraphs and a
 * large primary button stacked in a column, plus a close icon button laid over the top-start
 * corner. The primary button and the close button both call the same dismissClicked callback, so
 * the caller gets one signal however the user leaves and is responsible for hiding the sheet. The
 * composable keeps no state of its own.
 */
package com.belvarex.diabetes.glucometrics.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.designsystem.button.ButtonSize
import com.belvarex.designsystem.button.IconButton
import com.belvarex.designsystem.button.IconButtonType
import com.belvarex.designsystem.button.PrimaryButton
import com.belvarex.designsystem.icons.WWIcon
import com.belvarex.designsystem.typography.WWText
import com.belvarex.diabetes.R
import com.belvarex.foundation.ui.view.Spacer
import com.belvarex.theme.WWTheme
import com.belvarex.theme.spacing.Spacing16
import com.belvarex.theme.spacing.Spacing24
import com.belvarex.theme.typography.WWTextStyle

@Composable
fun BDSWelcomeModalView(modifier: Modifier = Modifier, dismissClicked: () -> Unit) {
    // The Box lets the close button overlap the column, and because the close button is declared
    // after the column it draws on top of the header image.
    Box(
        contentAlignment = Alignment.TopStart,
        modifier = modifier
            .fillMaxWidth()
            .background(
                WWTheme.systemTokens.fillSheet.colorRef,
            ),
    ) {
        // spacedBy puts a Spacing16 gap between neighbouring children, so the Spacer further down
        // adds its own height between two of those gaps rather than replacing them, giving a wider
        // break before the button.
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(Spacing16.dimen),
            horizontalAlignment = Alignment.Start

        ) {
            // Crop scales the image to fill the full width and trims any overflow instead of
            // leaving empty bands.
            Image(
                painter = painterResource(R.drawable.abbott_onboarding_header),
                contentDescription = "",
                modifier = Modifier
                    .fillMaxWidth(),
                contentScale = ContentScale.Crop,
            )
            // The text rows get horizontal padding only, because the column itself has none and
            // the image above runs edge to edge.
            WWText(
                text = `$InternalALPlugin`.getStringCompose(R.string.bds_abbott_glucose_onboarding_title),
                modifier = Modifier.padding(start = Spacing16.dimen, end = Spacing16.dimen),
                color = WWTheme.systemTokens.textBlueCornInverse,
                style = WWTextStyle.title,
            )
            WWText(
                text = `$InternalALPlugin`.getStringCompose(R.string.abbott_glucose_onboarding_paragraph),
                modifier = Modifier.padding(start = Spacing16.dimen, end = Spacing16.dimen),
                color = WWTheme.systemTokens.textDarkInverse,
                style = WWTextStyle.bodyLarge,
            )
            WWText(
                text = `$InternalALPlugin`.getStringCompose(R.string.bds_abbott_glucose_onboarding_description),
                modifier = Modifier.padding(start = Spacing16.dimen, end = Spacing16.dimen),
                color = WWTheme.systemTokens.textDarkInverse,
                style = WWTextStyle.headerSmall,
            )
            Spacer(Spacing16)

            // Padding comes after fillMaxWidth, so the button is inset by Spacing16 on each side
            // instead of reaching the sheet edges.
            PrimaryButton(
                onClick = dismissClicked,
                text = `$InternalALPlugin`.getStringCompose(R.string.abbott_glucose_onboarding_button_got_it),
                size = ButtonSize.LARGE,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(Spacing16.dimen),
            )
            // This is the last child, so spacedBy adds no gap after it, and this Spacer alone sets
            // the bottom margin beyond the button's own padding.
            Spacer(Spacing24)
        }
        // The explicit align repeats the Box's contentAlignment, so the button stays in the
        // top-start corner even if that default changes.
        IconButton(
            onClick = dismissClicked, icon = WWIcon.Tintable.close,
            type = IconButtonType.SECONDARY_ELEVATED,
            modifier = Modifier
                .align(alignment = Alignment.TopStart)
                .padding(Spacing16.dimen),
            contentDescription = `$InternalALPlugin`.getStringCompose(R.string.accessibility_close),
        )
    }
}
