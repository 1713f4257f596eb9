/*
 * Draws the onboarding sheet body as one scrollable column with the sheet fill colour and rounded
 * top corners only. From top to bottom it holds a spacer, a centred block with the title and
 * description, and two buttons. The caller supplies the title and description, while the button
 * labels come from string resources here. Both click lambdas are passed straight to the buttons,
 * so all behaviour lives with the caller.
 */
package com.belvarex.community.feed.glp

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.community.R
import com.belvarex.designsystem.button.ButtonSize
import com.belvarex.designsystem.button.PrimaryButton
import com.belvarex.designsystem.button.TextButton
import com.belvarex.designsystem.typography.WWText
import com.belvarex.theme.WWTheme
import com.belvarex.theme.shapes.Radius
import com.belvarex.theme.spacing.Spacing16
import com.belvarex.theme.spacing.Spacing40
import com.belvarex.theme.typography.WWTextStyle

@Composable
fun ConnectGlpOnboardingContent(
    title: String,
    description: String,
    onJoin: () -> Unit,
    onCancel: () -> Unit
) {
    // verticalScroll is outermost, so the background and padding scroll with the content. Because
    // scrolling gives the column unbounded height, SpaceBetween has no free space to share, and
    // the children simply stack at their natural heights.
    Column(
        modifier = Modifier
            .verticalScroll(rememberScrollState())
            .background(
                color = WWTheme.systemTokens.fillSheet.colorRef,
                shape = RoundedCornerShape(
                    topStart = Radius.Medium.dimen,
                    topEnd = Radius.Medium.dimen,
                    bottomEnd = Radius.None.dimen,
                    bottomStart = Radius.None.dimen
                )
            )
            .padding(Spacing16.dimen),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.SpaceBetween
    ) {
        // Together with the outer padding and the inner spacer, this puts three Spacing16 gaps
        // above the title.
        Spacer(modifier = Modifier.height(Spacing16.dimen))
        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top
        ) {
            Spacer(modifier = Modifier.height(Spacing16.dimen))
            // The bottom padding is the only gap between the title and the description.
            WWText(
                text = title,
                modifier = Modifier.padding(
                    bottom = Spacing16.dimen
                ),
                style = WWTextStyle.headerLarge,
                textAlign = TextAlign.Center
            )
            // No style is given, so WWText's default style applies.
            WWText(
                text = description,
                textAlign = TextAlign.Center
            )
        }
        // Spacing40 of top padding separates the buttons from the text, and spacedBy adds
        // Spacing16 between the two buttons.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = Spacing40.dimen),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(Spacing16.dimen)
        ) {
            // Fills the width, while the TextButton below wraps its label and is centred by this
            // column's alignment.
            PrimaryButton(
                onClick = onJoin,
                text = `$InternalALPlugin`.getStringCompose(R.string.connect_glp_onboarding_join_group_btn_text),
                size = ButtonSize.LARGE,
                modifier = Modifier.fillMaxWidth()
            )
            // Calls the caller's cancel handler, which the fragment turns into a dialog cancel.
            TextButton(
                onClick = onCancel,
                text = `$InternalALPlugin`.getStringCompose(R.string.connect_glp_onboarding_join_later_btn),
                size = ButtonSize.LARGE
            )
        }
    }
}
