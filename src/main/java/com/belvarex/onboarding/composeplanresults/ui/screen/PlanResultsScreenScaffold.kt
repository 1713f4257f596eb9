/*
 * Builds the shared Material Scaffold layout for plan-results screens. The top bar is flat and
 * shows a back icon only when back navigation is enabled. The bottom bar stacks an optional
 * tappable line of text, the primary call-to-action button and an optional secondary text link.
 * The caller's content fills the body and receives the Scaffold's inner padding, so it can stay
 * clear of both bars.
 */
package com.belvarex.onboarding.composeplanresults.ui.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material.BottomAppBar
import androidx.compose.material.Scaffold
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.belvarex.designsystem.button.ButtonSize
import com.belvarex.designsystem.button.PrimaryButton
import com.belvarex.designsystem.typography.WWText
import com.belvarex.foundation.ui.view.Spacer
import com.belvarex.onboarding.compose.ui.component.PlaceHolderRow
import com.belvarex.onboarding.composeplanresults.extension.BackBehavior
import com.belvarex.onboarding.composeplanresults.ui.component.BalanceDesignBackIcon
import com.belvarex.theme.WWTheme
import com.belvarex.theme.colors.namedcolor.NamedColor
import com.belvarex.theme.spacing.Spacing16
import com.belvarex.theme.spacing.Spacing32
import com.belvarex.theme.typography.WWTextStyle

@Composable
fun PlanResultsScreenScaffold(
    modifier: Modifier = Modifier,
    topBarBgColor: NamedColor = WWTheme.systemTokens.bgGrey,
    bottomBarBarBgColor: NamedColor = WWTheme.systemTokens.bgGrey,
    ctaText: String,
    onCtaClicked: () -> Unit,
    ctaVisible: Boolean = true,
    ctaEnabled: Boolean = true,
    backBehavior: BackBehavior = BackBehavior.Disabled,
    secondaryCtaText: String? = null,
    onSecondaryCtaClicked: () -> Unit = {},
    ctaTopText: String? = null,
    onCtaTopTextClicked: (() -> Unit)? = null,
    content: @Composable (PaddingValues) -> Unit,
) {
    // The background comes before both paddings, so the top-bar colour also fills the 32dp top gap
    // and the system-bar insets. systemBarsPadding then adds those insets inside the 32dp gap.
    Scaffold(
        modifier = modifier
            .background(topBarBgColor.colorRef)
            .padding(top = Spacing32.dimen)
            .systemBarsPadding(),
        topBar = {
            TopAppBar(
                title = { /* No op */ },
                navigationIcon = if (backBehavior is BackBehavior.Enabled) {
                    {
                        // backBehavior is a read-only parameter, so inside this branch it is
                        // smart-cast to Enabled, which makes onBackPressed reachable without a
                        // cast.
                        BalanceDesignBackIcon(backBehavior.onBackPressed)
                    }
                } else {
                    // With null, TopAppBar draws no navigation icon, and the bar shows nothing
                    // because the title is empty too.
                    null
                },
                backgroundColor = topBarBgColor.colorRef,
                elevation = 0.dp,
            )
        },
        bottomBar = {
            Column(
                modifier = Modifier.background(bottomBarBarBgColor.colorRef),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // Both null and "" fall through to the spacer, so the button always has 16dp of
                // space above it. onCtaTopTextClicked may still be null even when the text is
                // shown.
                if (!ctaTopText.isNullOrEmpty()) {
                    PlaceHolderRow(
                        ctaTopText,
                        modifier = Modifier.padding(horizontal = Spacing16.dimen, vertical = 0.dp),
                        onClickListener = onCtaTopTextClicked
                    )
                } else {
                    Spacer(size = Spacing16)
                }

                // Hiding the button drops the whole BottomAppBar, including its 16dp bottom
                // padding. ctaEnabled = false only disables the button, which keeps its space.
                if (ctaVisible) {
                    BottomAppBar(
                        backgroundColor = bottomBarBarBgColor.colorRef,
                        elevation = 0.dp,
                        contentPadding = PaddingValues(
                            start = Spacing16.dimen,
                            top = 0.dp,
                            end = Spacing16.dimen,
                            bottom = Spacing16.dimen,
                        )
                    ) {
                        PrimaryButton(
                            onClick = onCtaClicked,
                            text = ctaText,
                            size = ButtonSize.LARGE,
                            modifier = Modifier.fillMaxWidth(),
                            enabled = ctaEnabled,
                        )
                    }
                }

                // Only null hides this link. An empty string still adds an element with its 16dp
                // bottom padding.
                if (secondaryCtaText != null) {
                    // align overrides the Column's Start alignment for this child only. Because
                    // clickable comes after padding, the bottom padding is outside the touch area.
                    WWText(
                        secondaryCtaText,
                        modifier = Modifier
                            .align(Alignment.CenterHorizontally)
                            .padding(bottom = Spacing16.dimen)
                            .clickable { onSecondaryCtaClicked() },
                        color = WWTheme.systemTokens.textLink,
                        style = WWTextStyle.labelLarge
                    )
                }
            }
        },
        content = {
            content.invoke(it)
        },
    )
}
