/*
 * Renders the onboarding action bar: a full-width large primary button with an optional text
 * button beneath it, inside a 128 dp bottom app bar with no elevation. Callers supply the labels,
 * click handlers and enabled flags. Each visible label has a separate accessibility description,
 * which defaults to the label itself. The primary button is always shown and can be disabled; the
 * secondary one is either shown or left out.
 */
package com.belvarex.onboarding.compose.ui.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.BottomAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.belvarex.designsystem.button.ButtonSize
import com.belvarex.designsystem.button.PrimaryButton
import com.belvarex.designsystem.button.TextButton
import com.belvarex.onboarding.R
import com.belvarex.theme.WWTheme
import com.belvarex.theme.spacing.Spacing16
import com.belvarex.theme.spacing.Spacing8

@Composable
fun OnboardingBottomBar(
    ctaText: String = stringResource(R.string.next),
    alternativeCtaAdaText: String = ctaText,
    secondaryCtaText: String = stringResource(R.string.profile_assessment_skip),
    alternativeSecondaryCtaAdaText: String = secondaryCtaText,
    isSecondaryCtaEnabled: Boolean = true,
    onSecondaryCtaClick: (() -> Unit)? = null,
    isCtaEnabled: Boolean = true,
    onCtaClick: () -> Unit = {}
) {
    // Padding is set on start, top and end only, so the buttons sit from the top of the fixed
    // height rather than being centred.
    BottomAppBar(
        modifier = Modifier
            .height(128.dp),
        backgroundColor = WWTheme.systemTokens.bgGrey.colorRef,
        elevation = 0.dp,
        contentPadding = PaddingValues(
            start = Spacing16.dimen,
            top = Spacing16.dimen,
            end = Spacing16.dimen
        ),
        content = {
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                PrimaryButton(
                    onClick = onCtaClick,
                    text = ctaText,
                    size = ButtonSize.LARGE,
                    modifier = Modifier
                        .fillMaxWidth()
                        .semantics {
                            // This description replaces the button text in what accessibility
                            // services announce.
                            contentDescription = alternativeCtaAdaText
                        },
                    enabled = isCtaEnabled
                )
                // Both checks must pass: a null handler hides the button even when the flag is
                // true, and a false flag removes the button rather than showing it disabled.
                if (isSecondaryCtaEnabled && onSecondaryCtaClick != null) {
                    TextButton(
                        onClick = onSecondaryCtaClick,
                        text = secondaryCtaText,
                        size = ButtonSize.LARGE,
                        modifier = Modifier
                            .padding(top = Spacing8.dimen)
                            .semantics {
                                contentDescription = alternativeSecondaryCtaAdaText
                            },
                    )
                }
            }
        }
    )

}
