/*
 * Lays out a screen as a Material Scaffold: a secondary header on top, the caller's content in the
 * middle, and a grey bottom bar. The bottom bar stacks a row of small text buttons, an optional
 * full-width primary call to action and an optional large secondary text button. Each bottom
 * element appears only when its flag is true or its text is non-null, and tapping it calls the
 * matching lambda passed in.
 */
package com.belvarex.iaf.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.BottomAppBar
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp

import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.designsystem.button.ButtonSize
import com.belvarex.designsystem.button.PrimaryButton
import com.belvarex.designsystem.button.TextButton
import com.belvarex.designsystem.navigation.headers.HeaderType
import com.belvarex.designsystem.navigation.headers.SecondaryHeader
import com.belvarex.iaf.R
import com.belvarex.theme.WWTheme
import com.belvarex.theme.spacing.Spacing16

/**
 * The optional button callbacks default to no-ops, so a button is shown or hidden by its text or
 * flag alone. onBackPressed is required even when displayBackNavigation is false and the back
 * button is hidden.
 */
@Composable
fun BalanceDesignIafScreenScaffold(
    modifier: Modifier = Modifier,
    headerText: String = "",
    ctaText: String,
    onCtaClicked: () -> Unit,
    onBackPressed: () -> Unit,
    displayBackNavigation: Boolean = false,
    ctaVisible: Boolean = true,
    displayTerms: Boolean = false,
    secondaryCtaText: String? = null,
    onSecondaryCtaClicked: () -> Unit = {},
    tertiaryCtaText: String? = null,
    onTertiaryCtaClicked: () -> Unit = {},
    onIafTermsAndConditionsCtaClicked: () -> Unit = {},
    content: @Composable (PaddingValues) -> Unit
) {
    // The content lambda receives the Scaffold's padding unchanged, so callers must apply it to
    // keep their content clear of the header and the bottom bar.
    Scaffold(
        modifier = modifier,
        topBar = {
            SecondaryHeader(
                title = headerText,
                showBackButton = displayBackNavigation,
                onBackPressed = onBackPressed,
                type = HeaderType.Secondary.Default
            )
        },
        bottomBar = {
            Column(
                modifier = Modifier
                    .background(WWTheme.systemTokens.bgGrey.colorRef),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The tertiary button sits to the left of the terms link, and both are small and
                // start-padded; when neither is shown the row is empty.
                Row(
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.Start
                ) {
                    tertiaryCtaText?.let { tertiaryText ->
                        TextButton(
                            onClick = { onTertiaryCtaClicked() },
                            text = tertiaryText,
                            size = ButtonSize.SMALL,
                            modifier = Modifier.padding(start = Spacing16.dimen)
                        )
                    }
                    // Unlike the other buttons, the terms label comes from a fixed string
                    // resource, not from a caller's parameter.
                    if (displayTerms) {
                        TextButton(
                            onClick = { onIafTermsAndConditionsCtaClicked() },
                            text = `$InternalALPlugin`.getStringCompose(R.string.iaf_onboarding_experiment_disclaimer_text),
                            size = ButtonSize.SMALL,
                            modifier = Modifier.padding(start = Spacing16.dimen)
                        )
                    }
                }
                // With ctaVisible false, ctaText and onCtaClicked are still required but go
                // unused. Zero elevation and the same grey as the column keep the bar from
                // standing out as a separate layer.
                if (ctaVisible) {
                    BottomAppBar(
                        backgroundColor = WWTheme.systemTokens.bgGrey.colorRef,
                        elevation = 0.dp,
                        contentPadding = PaddingValues(Spacing16.dimen)
                    ) {
                        // The test tag lets UI tests find this button, and fillMaxWidth stretches
                        // it across the bar inside the 16-unit padding.
                        PrimaryButton(
                            onClick = onCtaClicked,
                            text = ctaText,
                            size = ButtonSize.LARGE,
                            modifier = Modifier
                                .testTag("bottomCtaTag")
                                .fillMaxWidth()
                        )
                    }
                }
                // Column's align centres this button horizontally, while the column itself starts
                // its children at the left edge.
                secondaryCtaText?.let { secondaryText ->
                    TextButton(
                        onClick = { onSecondaryCtaClicked() },
                        text = secondaryText,
                        size = ButtonSize.LARGE,
                        modifier = Modifier
                            .align(Alignment.CenterHorizontally)
                            .padding(top = Spacing16.dimen, bottom = Spacing16.dimen)
                    )
                }
            }
        },
        content = { padding -> content(padding) }
    )
}
