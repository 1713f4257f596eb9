/*
 * Shows a completion screen with a centered title, an illustration, a description and three
 * check-marked list items that fade in one after another on a timed schedule. Each item's
 * visibility lives in its own remembered MutableTransitionState. A single launched coroutine flips
 * these states to true in order, and AnimatedVisibility animates each item in as its state
 * changes. LoadingListItem draws one item as a check icon in a filled circle beside styled text,
 * and screen readers treat the row as a single element. Callers supply only the title text and an
 * optional modifier.
 */
package com.belvarex.onboarding.composeplanresults.ui.screen

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.text.style.TextAlign
import com.sydalio.android.`$InternalALPlugin`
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

/**
 * The caller's modifier comes first in the outer Column's chain, ahead of the full size,
 * scrolling, background and semantics that are added here.
 */
@Composable
fun OnboardingCompletionScreenContent(titleText: String, modifier: Modifier = Modifier) {

    // Remembering the state keeps it across recompositions. Starting at false means every item
    // begins hidden and only fades in once the coroutine below sets its target to true.
    val firstItemLoad = remember { MutableTransitionState(false) }
    val secondItemLoad = remember { MutableTransitionState(false) }
    val thirdItemLoad = remember { MutableTransitionState(false) }

    // Reveal the list items one after another.
    LaunchedEffect(true) {
        // The delays add up, so the first item appears at 400 ms, the second at 1900 ms and the
        // third at 3400 ms after the screen enters composition. The constant key means
        // recomposition doesn't restart the sequence, and leaving composition cancels it midway.
        delay(400)
        firstItemLoad.targetState = true
        delay(1500)
        secondItemLoad.targetState = true
        delay(1500)
        thirdItemLoad.targetState = true
    }

    // verticalScroll lets the content scroll when it is taller than the screen. isTraversalGroup
    // asks accessibility services to move through this column's children together as one group.
    Column(
        modifier = modifier.fillMaxSize()
            .verticalScroll(rememberScrollState())
            .background(WWTheme.systemTokens.bgDark.colorRef)
            .semantics { isTraversalGroup = true },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        WWText(
            text = titleText,
            modifier = Modifier.align(Alignment.CenterHorizontally).padding(horizontal = Spacing32.dimen),
            color = WWTheme.systemTokens.textLight,
            style = WWTextStyle.title,
            textAlign = TextAlign.Center
        )

        Spacer(size = Spacing24)

        Box(contentAlignment = Alignment.TopStart) {
            Column(
                modifier = Modifier.fillMaxWidth().align(Alignment.BottomCenter),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {

                // A null contentDescription marks the illustration as decorative, so screen
                // readers skip it.
                Image(
                    painter = painterResource(R.drawable.onboarding_completion),
                    contentDescription = null,
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .padding(horizontal = Spacing32.dimen, vertical = Spacing24.dimen)
                )

                WWText(
                    text = `$InternalALPlugin`.getStringCompose(R.string.onboarding_completion_day1_description),
                    modifier = Modifier .padding(start = Spacing32.dimen,
                        top = Spacing16.dimen,
                        end = Spacing32.dimen,
                        bottom = Spacing24.dimen),
                    color = WWTheme.systemTokens.textLight,
                    style = WWTextStyle.labelLarge
                )

                // While its state is false, the item is not drawn and takes no space. The Spacers
                // between items are laid out from the start, so the gaps exist before the items
                // appear. Only an enter animation is given, because these states are never set
                // back to false here.
                AnimatedVisibility(
                    visibleState = firstItemLoad,
                    enter = fadeIn(),
                ) {
                    LoadingListItem(text = `$InternalALPlugin`.getStringCompose(R.string.onboarding_completion_day1_list_item_1))
                }

                Spacer(size = Spacing24)
                AnimatedVisibility(
                    visibleState = secondItemLoad,
                    enter = fadeIn(),
                ) {
                    LoadingListItem(text = `$InternalALPlugin`.getStringCompose(R.string.onboarding_completion_day1_list_item_2))
                }

                Spacer(size = Spacing24)
                AnimatedVisibility(
                    visibleState = thirdItemLoad,
                    enter = fadeIn(),
                ) {
                    LoadingListItem(text = `$InternalALPlugin`.getStringCompose(R.string.onboarding_completion_day1_list_item_3))
                }
            }
        }
    }
}

@Composable
private fun LoadingListItem(text: String, modifier: Modifier = Modifier) {
    // mergeDescendants makes screen readers treat the icon and text as one element. Since the
    // icon's description is null, only the text is announced.
    Row(modifier = modifier.semantics(mergeDescendants = true) {},
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top) {
        Icon(
            icon = WWIcon.Tintable.check,
            contentDescription = null,
            modifier = Modifier.background(color = WWTheme.systemTokens.fillBrandLight.colorRef,shape = CircleShape),
            tint = WWTheme.systemTokens.iconLight,
        )
        HorizontalSpace(spacing = Spacing16)
        // Item text passes through getMarkdownStyled before it is drawn, unlike the title and
        // description, which are passed as they are.
        WWText(
            text = text.getMarkdownStyled(),
            color = WWTheme.systemTokens.textLight,
            style = WWTextStyle.bodyLarge
        )
    }
}
