/*
 * Builds a shared page frame for plan result screens: an optional back arrow at the top, the
 * caller's content in the middle, and up to three stacked calls to action at the bottom. The
 * caller chooses which bottom actions appear through the visibility flag and the nullable
 * secondary and tertiary texts. The caller's content is drawn inside the Scaffold body.
 */
package com.belvarex.onboarding.composeplanresults.ui.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.BottomAppBar
import androidx.compose.material.Scaffold
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp

import com.belvarex.designsystem.button.ButtonSize
import com.belvarex.designsystem.button.PrimaryButton
import com.belvarex.designsystem.typography.WWText
import com.belvarex.onboarding.composeplanresults.extension.BackBehavior
import com.belvarex.onboarding.composeplanresults.ui.component.BalanceDesignBackIcon
import com.belvarex.theme.WWTheme
import com.belvarex.theme.colors.namedcolor.NamedColor
import com.belvarex.theme.spacing.Spacing16
import com.belvarex.theme.spacing.Spacing32
import com.belvarex.theme.typography.WWTextStyle

@Composable
fun BalanceDesignPlanResultsScreenScaffold(
    modifier: Modifier = Modifier,
    topBarBgColor: NamedColor = WWTheme.systemTokens.bgGrey,
    ctaText: String,
    onCtaClicked: () -> Unit,
    ctaVisible: Boolean = true,
    backBehavior: BackBehavior = BackBehavior.Disabled,
    secondaryCtaText: String? = null,
    onSecondaryCtaClicked: () -> Unit = {},
    tertiaryCtaText: String? = null,
    onTertiaryCtaClicked: () -> Unit = {},
    content: @Composable (PaddingValues) -> Unit,
) {
    // The background is set before the top padding, so the 32dp inset above the bar is painted in
    // the top bar color. With the order reversed, that strip would show whatever lies behind the
    // screen.
    Scaffold(
        modifier = modifier
            .background(topBarBgColor.colorRef)
            .padding(
                top = Spacing32.dimen
            ),
        topBar = {
            TopAppBar(
                title = {},
                navigationIcon = when (backBehavior) {
                    is BackBehavior.Enabled -> { { BalanceDesignBackIcon(onBackPressed = backBehavior.onBackPressed) } }
                    // A null icon makes TopAppBar leave out the navigation slot, so no back arrow
                    // can be tapped.
                    BackBehavior.Disabled -> null
                },
                backgroundColor = topBarBgColor.colorRef,
                elevation = 0.dp,
            )
        },
        bottomBar = {
            Column() {
                // ctaText is still required when this is false; it is simply never shown. If this
                // is false and both optional texts are null, the column has nothing in it and the
                // bottom bar takes no height.
                if(ctaVisible) {
                    BottomAppBar(
                        backgroundColor = WWTheme.systemTokens.bgGrey.colorRef,
                        elevation = 0.dp,
                        contentPadding = PaddingValues(Spacing16.dimen)
                    ) {
                        // The test tag lets UI tests find this button.
                        PrimaryButton(
                            text = ctaText,
                            size = ButtonSize.LARGE,
                            onClick = onCtaClicked,
                            modifier = Modifier
                                .testTag("bottomCtaTag")
                                .fillMaxWidth(),
                        )
                    }
                }
                // Padding comes before clickable, so only the text itself responds to taps, not
                // the 16dp around it.
                secondaryCtaText?.let {
                    WWText(
                        text = it,
                        modifier = Modifier
                            .align(Alignment.CenterHorizontally)
                            .padding(
                                top = Spacing16.dimen,
                                bottom = Spacing16.dimen,
                            )
                            .clickable { onSecondaryCtaClicked() },
                        color = NamedColor.blurple700,
                        textStyle = WWTextStyle.bodyLarge
                    )
                }
                // This has only bottom padding because the secondary text above, when present,
                // already adds 16dp below itself.
                tertiaryCtaText?.let {
                    WWText(
                        text = it,
                        modifier = Modifier
                            .align(Alignment.CenterHorizontally)
                            .padding(bottom = Spacing16.dimen)
                            .clickable { onTertiaryCtaClicked() },
                        textStyle = WWTextStyle.bodySmall
                    )
                }
            }
        },
    ) { padding -> content(padding) }
}
