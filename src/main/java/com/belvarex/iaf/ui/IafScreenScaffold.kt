/*
 * Lays out a screen with a flat top bar, a stacked bottom action area and caller-supplied body
 * content inside a Material Scaffold. The back setting decides two things together: whether the
 * top bar shows a navigation icon, and how the title is padded and aligned. The bottom area stacks
 * up to three actions from top to bottom: a full-width primary button, a secondary text link and a
 * tertiary text link. Each action is shown or hidden independently by its own flag or nullable
 * text.
 */
package com.belvarex.iaf.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.BottomAppBar
import androidx.compose.material.Scaffold
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.belvarex.designsystem.button.legacy.primary.PrimaryButtonLarge
import com.belvarex.designsystem.typography.legacy.Caption1
import com.belvarex.designsystem.typography.legacy.Caption2
import com.belvarex.designsystem.typography.legacy.H2Text
import com.belvarex.iaf.R

/**
 * Only ctaText, onCtaClicked and content are required. The secondary and tertiary links appear
 * only when their text is non-null, and their click lambdas default to no-ops. The top bar color
 * is taken as a color resource id, not a Color value.
 */
@Composable
fun IafScreenScaffold(
    modifier: Modifier = Modifier,
    headerText: String = "",
    topBarColor: Int = R.color.iaf_view_background,
    ctaText: String,
    onCtaClicked: () -> Unit,
    ctaVisible: Boolean = true,
    backBehavior: BackBehavior = BackBehavior.Disabled,
    secondaryCtaText: String? = null,
    onSecondaryCtaClicked: () -> Unit = {},
    tertiaryCtaText: String? = null,
    onTertiaryCtaClicked: () -> Unit = {},
    content: @Composable (PaddingValues) -> Unit
) {
    // The scaffold measures the top and bottom bars and passes the resulting inner padding to
    // content. The caller must apply that padding, or the body will draw under the bars.
    Scaffold(
        modifier = modifier,
        topBar = {
            val backIcon: (@Composable () -> Unit)?
            when (backBehavior) {
                is BackBehavior.Enabled -> backIcon = { BackIcon(backBehavior.onBackPressed) }
                else -> backIcon = null
            }
            TopAppBar(
                title = {
                    val textAlignTitle: TextAlign
                    val titlePadding: Dp
                    when (backBehavior) {
                        is BackBehavior.Enabled -> {
                            // With a back icon in the navigation slot, the title is start-aligned
                            // and pushed 28.dp further in, so it sits after the icon instead of
                            // being centered across the bar.
                            titlePadding = 28.dp
                            textAlignTitle = TextAlign.Start
                        }
                        else -> {
                            // Without an icon, the title has no extra padding and is centered.
                            // Because the text fills the row's width, centering is measured across
                            // the whole title area.
                            titlePadding = 0.dp
                            textAlignTitle = TextAlign.Center
                        }
                    }
                    Row(Modifier.fillMaxSize(), Arrangement.Center, Alignment.CenterVertically) {
                        // A long header is cut with an ellipsis. The test tag lets UI tests find
                        // the title.
                        H2Text(
                            headerText,
                            Modifier.testTag("tapBarTitleTextTag")
                                .padding(start = titlePadding)
                                .fillMaxWidth(),
                            colorResource(R.color.textColorPrimary),
                            overflow = TextOverflow.Ellipsis,
                            textAlign = textAlignTitle
                        )
                    }
                },
                navigationIcon = backIcon,
                backgroundColor = colorResource(topBarColor),
                elevation = 0.dp
            )
        },
        bottomBar = {
            Column(
                Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // When ctaVisible is false, the button and its 16.dp-padded bar are left out, so
                // the column holds only the text links. onCtaClicked is then never called.
                if (ctaVisible) {
                    BottomAppBar(
                        Modifier,
                        backgroundColor = colorResource(R.color.iaf_view_background),
                        elevation = 0.dp,
                        contentPadding = PaddingValues(16.dp),
                    ) {
                        // The button fills the bar's width inside the 16.dp content padding on
                        // every side.
                        PrimaryButtonLarge(
                            onCtaClicked,
                            ctaText,
                            Modifier.testTag("bottomCtaTag")
                                .fillMaxWidth()
                        )
                    }
                }
                // The secondary link is centered and gets 16.dp above and below. Because the
                // clickable modifier comes after the padding, only the text itself responds to
                // taps, not the padded area.
                secondaryCtaText?.let {
                    Caption2(
                        it,
                        Modifier.align(Alignment.CenterHorizontally)
                            .padding(top = 16.dp, bottom = 16.dp)
                            .clickable { onSecondaryCtaClicked() },
                        colorResource(R.color.ww110)
                    )
                }
                // The tertiary link has padding only below, so when it follows the secondary link,
                // the 16.dp gap between them comes from the secondary link's bottom padding.
                tertiaryCtaText?.let {
                    Caption1(
                        it,
                        Modifier.align(Alignment.CenterHorizontally)
                            .padding(bottom = 16.dp)
                            .clickable { onTertiaryCtaClicked() },
                        colorResource(R.color.iaf_disclaimer_text)
                    )
                }
            }
        },
        content = { padding ->
            content(padding)
        }
    )
}
