/*
 * Shows a dark, vertically scrollable summary screen with a centered title, an illustration, a
 * description and three check-marked detail items that fade in one after another. Three transition
 * states start hidden, and a single launched coroutine switches them to visible in a fixed order
 * on timed delays. Each state drives its own AnimatedVisibility. LoadingListItem draws one item as
 * a tinted check icon beside styled text, and that row is exposed to accessibility services as a
 * single node.
 */
package com.belvarex.onboarding.composeplanresults.ui.screen

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.fadeIn
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import com.belvarex.designsystem.icons.Icon
import com.belvarex.designsystem.icons.WWIcon
import com.belvarex.designsystem.typography.WWText
import com.belvarex.foundation.ui.view.HorizontalSpace
import com.belvarex.foundation.ui.view.Spacer
import com.belvarex.onboarding.R
import com.belvarex.program.points.extensions.getMarkdownStyled
import com.belvarex.theme.WWTheme
import com.belvarex.theme.spacing.Spacing16
import com.belvarex.theme.spacing.Spacing24
import com.belvarex.theme.spacing.Spacing32
import com.belvarex.theme.typography.WWTextStyle
import kotlinx.coroutines.delay

@Suppress("LongMethod")
@Composable
fun PointsSummaryScreenContent(modifier: Modifier, titleText: String) {
    // remember keeps each state across recompositions, so an item stays visible once it has
    // appeared. Each state starts at false and only its targetState is changed later, so
    // AnimatedVisibility runs the fade-in instead of showing the item at once.
    val firstItemLoad = remember { MutableTransitionState(false) }
    val secondItemLoad = remember { MutableTransitionState(false) }
    val thirdItemLoad = remember { MutableTransitionState(false) }

    // Reveal the detail items one after another
    LaunchedEffect(true) {
        // The delays add up, so the items appear at about 400 ms, 1900 ms and 3400 ms after the
        // first composition. The constant key means recomposition never restarts this sequence.
        delay(400L)
        firstItemLoad.targetState = true
        delay(1500L)
        secondItemLoad.targetState = true
        delay(1500L)
        thirdItemLoad.targetState = true
    }

    // Vertical scrolling lets the content extend past a small screen. isTraversalGroup keeps this
    // column's children together in screen-reader traversal order.
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(WWTheme.systemTokens.bgDark.colorRef)
            .verticalScroll(rememberScrollState())
            .semantics { isTraversalGroup = true },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The title comes from the caller, while every other string on this screen is read from
        // resources.
        WWText(
            text = titleText,
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .padding(horizontal = Spacing32.dimen),
            color = WWTheme.systemTokens.textLight,
            style = WWTextStyle.title,
            textAlign = TextAlign.Center
        )

        Box(
            contentAlignment = Alignment.TopStart,
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.BottomCenter),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Passing null as the content description marks the illustration as decorative, so
                // screen readers skip it.
                Image(
                    painter = painterResource(id = R.drawable.onboarding_points_summary),
                    null,
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .padding(horizontal = Spacing32.dimen, vertical = Spacing24.dimen)
                )

                WWText(
                    text = stringResource(R.string.onboarding_day1_points_summary_description),
                    modifier = Modifier.padding(Spacing32.dimen, Spacing16.dimen, Spacing32.dimen, Spacing24.dimen),
                    color = WWTheme.systemTokens.textLight,
                    style = WWTextStyle.labelLarge
                )

                // Only fadeIn is given as the enter transition, so each item takes its full height
                // as soon as it becomes visible and then fades in. Until that point a hidden item
                // takes no space, and the content below it shifts down when it appears.
                AnimatedVisibility(
                    visibleState = firstItemLoad,
                    enter = fadeIn()
                ) {
                    LoadingListItem(text = stringResource(R.string.onboarding_day1_points_summary_detail_one))
                }

                // The spacers are not animated, so the 24-unit gaps are already in place before
                // any item shows.
                Spacer(Spacing24)

                AnimatedVisibility(
                    visibleState = secondItemLoad,
                    enter = fadeIn()
                ) {
                    LoadingListItem(text = stringResource(R.string.onboarding_day1_points_summary_detail_two))
                }

                Spacer(Spacing24)

                AnimatedVisibility(
                    visibleState = thirdItemLoad,
                    enter = fadeIn()
                ) {
                    LoadingListItem(text = stringResource(R.string.onboarding_day1_points_summary_detail_three))
                }
            }
        }
    }
}

@Composable
private fun LoadingListItem(modifier: Modifier = Modifier, text: String) {
    // mergeDescendants combines the icon and text into one accessibility node. Because the icon
    // has no description, the node is announced by its text alone.
    Row(
        modifier = modifier
            .semantics(mergeDescendants = true) { },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // A circular brand-colored background sits behind the tinted check glyph, which makes the
        // icon look like a filled badge.
        Icon(
            icon = WWIcon.Tintable.check,
            contentDescription = null,
            modifier = Modifier.background(
                color = WWTheme.systemTokens.fillBrandLight.colorRef,
                shape = CircleShape
            ),
            tint = WWTheme.systemTokens.iconLight
        )

        HorizontalSpace(Spacing16)

        // The resource text passes through getMarkdownStyled before it is displayed, instead of
        // being shown as the raw string.
        WWText(
            text = getMarkdownStyled(text),
            color = WWTheme.systemTokens.textLight,
            style = WWTextStyle.bodyLarge
        )
    }
}
