/*
 * Shows a full-screen grey panel with a citation title above a citation body, both in the
 * dark-inverse text color. Both strings come from resources through
 * `$InternalALPlugin`.getStringCompose. The composable takes no parameters, so callers cannot
 * change its content or insets.
 */
package com.belvarex.iaf.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.designsystem.typography.WWText
import com.belvarex.iaf.R
import com.belvarex.theme.WWTheme
import com.belvarex.theme.spacing.Spacing12
import com.belvarex.theme.spacing.Spacing20
import com.belvarex.theme.spacing.Spacing36
import com.belvarex.theme.typography.WWTextStyle

@Composable
fun BalanceDesignIAFCitationView() {
    // Padding applies Spacing20 at the sides and Spacing36 on top, with no bottom inset. spacedBy
    // puts Spacing12 only between children, so the two texts get exactly one gap and none above
    // the title or below the body.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(WWTheme.systemTokens.bgGrey.colorRef)
            .padding(
                start = Spacing20.dimen,
                top = Spacing36.dimen,
                end = Spacing20.dimen
            ),
        verticalArrangement = Arrangement.spacedBy(Spacing12.dimen),
        horizontalAlignment = Alignment.Start
    ) {
        WWText(
            `$InternalALPlugin`.getStringCompose(R.string.iaf_onboarding_experiment_citation_title),
            color = WWTheme.systemTokens.textDarkInverse,
            style = WWTextStyle.title
        )
        // The body differs from the title only in its string and its bodyLarge style; the color is
        // the same.
        WWText(
            `$InternalALPlugin`.getStringCompose(R.string.iaf_onboarding_experiment_citation_body),
            color = WWTheme.systemTokens.textDarkInverse,
            style = WWTextStyle.bodyLarge
        )
    }
}
