/*
 * Lays out a full-screen onboarding screen on a grey background. It shows a large section title
 * marked as an accessibility heading, a body paragraph and an image that fills the rest of the
 * column. Only the bottom inset of the caller's padding is applied, while the side margins and
 * gaps come from spacing tokens.
 */
package com.belvarex.iaf.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.designsystem.titles.SectionTitle
import com.belvarex.designsystem.titles.SectionTitleSize
import com.belvarex.designsystem.typography.WWText
import com.belvarex.iaf.R
import com.belvarex.theme.WWTheme
import com.belvarex.theme.spacing.Spacing12
import com.belvarex.theme.spacing.Spacing16
import com.belvarex.theme.typography.WWTextStyle

@Composable
fun BalanceDesignIAFView(wwPadding: PaddingValues) {
    // Only the bottom value of wwPadding is read, so any top or horizontal insets from the caller
    // are ignored. For example, with a 56.dp bottom value the column stops 56.dp above its bottom
    // edge, the sides stay at Spacing16, and the only space above the content is the title's own
    // top padding.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(WWTheme.systemTokens.bgGrey.colorRef)
            .padding(
                start = Spacing16.dimen,
                end = Spacing16.dimen,
                bottom = wwPadding.calculateBottomPadding()
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Heading semantics let screen readers jump straight to this title. Spacing16 here is the
        // only gap between the top of the column and the title.
        SectionTitle(
            titleText = `$InternalALPlugin`.getStringCompose(R.string.iaf_onboarding_experiment_one_title),
            size = SectionTitleSize.LARGE,
            modifier = Modifier
                .padding(top = Spacing16.dimen)
                .semantics { heading() }
        )
        // The top padding alone separates the body from the title, because Arrangement.Top adds no
        // gaps between children.
        WWText(
            modifier = Modifier.padding(top = Spacing12.dimen),
            text = `$InternalALPlugin`.getStringCompose(R.string.iaf_onboarding_experiment_one_body_text),
            color = WWTheme.systemTokens.textDarkInverse,
            style = WWTextStyle.bodyLarge
        )
        // Column measures children in order, so fillMaxSize gives the image whatever space the
        // title and body leave. align overrides the column's Start alignment for this child only.
        // clearAndSetSemantics with an empty block removes the image from the accessibility tree,
        // and the tag "IMAGE" lets tests find it.
        Image(
            painter = painterResource(id = R.drawable.iaf_onb_image),
            contentDescription = "",
            modifier = Modifier
                .fillMaxSize()
                .align(Alignment.CenterHorizontally)
                .testTag("IMAGE")
                .clearAndSetSemantics { }
        )
    }
}
