/*
 * Renders a tappable rounded card showing a guide title, a fixed description and a call-to-action
 * label, and reports two separate user actions to the caller. The title and call-to-action text
 * come from string resource ids in the UI model, while the card sets layout and colors. A tap on
 * the card body goes to targetClickListener, and the close icon calls onGuideDismissClicked. Three
 * focus requesters link the card, the title and the close icon into an explicit focus traversal
 * chain.
 */
package com.belvarex.diabetes.glucometrics.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusGroup
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.IconButton
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.belvarex.designsystem.typography.legacy.Caption1
import com.belvarex.designsystem.typography.legacy.H1Text
import com.belvarex.diabetes.R
import com.belvarex.diabetes.glucometrics.ui.model.QuickStartGuideCardUIModel
import com.belvarex.theme.WWTheme

@Composable
fun QuickStartGuideCardView(
    targetClickListener: () -> Unit,
    onGuideDismissClicked: () -> Unit,
    modifier: Modifier = Modifier,
    quickStartGuideCardUIModel: QuickStartGuideCardUIModel,
) {
    // Focus traversal order: card -> heading -> dismiss button
    val (entireCard, heading, dismissBtn) = remember {
        // Kept in remember so the same three requesters survive recomposition and the
        // focusProperties links below stay bound to them.
        FocusRequester.createRefs()
    }

    // The theme's light flag picks the background, so the card follows the active light or dark
    // palette.
    val cardColor =
        if (WWTheme.wwColors.isLight) WWTheme.wwColors.ww11010 else WWTheme.wwColors.ww530
    val shape = RoundedCornerShape(8.dp)

    val elevation = 4.dp
    // focusGroup treats the card and its focusable children as one traversal unit. The clickable
    // covers the whole surface, including the call-to-action text, which has no click handler of
    // its own.
    Surface(
        modifier = modifier
            .focusGroup()
            .clickable { targetClickListener() }
            .testTag("quick_start_guide_navigation"),
        shape = shape,
        color = cardColor,
        elevation = elevation
    ) {
        Column(
            modifier =
            Modifier
                .focusRequester(entireCard)
                .focusProperties {
                    // Only next is set, so moving forward from the card lands on the title.
                    next = heading
                }
                .padding(16.dp)
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Resolved here because stringResource needs a composable scope and the semantics
            // block below is not one.
            val closeButtonAda = stringResource(id = R.string.dismiss)
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                H1Text(
                    stringResource(quickStartGuideCardUIModel.title),
                    modifier = Modifier.focusable().focusRequester(heading).focusProperties {
                        next = dismissBtn
                        previous = entireCard
                    }.wrapContentWidth().height(24.dp),
                    color = colorResource(id = R.color.textColorPrimary),
                )
                // Takes all leftover row width, which pushes the close button to the trailing edge
                // whatever the title length.
                Spacer(Modifier.weight(1f))
                IconButton(
                    onClick = onGuideDismissClicked,

                    modifier = Modifier
                        .focusable()
                        .focusRequester(dismissBtn).focusProperties {
                            // Only previous is set, so moving forward past the close button falls
                            // back to default traversal.
                            previous = heading
                        }
                        .semantics {
                            // Gives the icon-only button a spoken label.
                            contentDescription = closeButtonAda
                        }
                        .size(16.dp).testTag("DISMISS_GUIDE_BUTTON")

                ) {
                    ComposableSingletonsQuickStartGuideCardView.closeIcon()
                }
            }
            // The body text is a fixed resource rather than a model field, so every instance shows
            // the same description.
            Caption1(
                stringResource(id = R.string.abbott_guide_card_description),
                modifier = Modifier.padding(top = 6.dp, bottom = 16.dp),
                color = WWTheme.wwColors.ww540,
            )
            // End arrangement puts the call-to-action label at the trailing edge, and taps on it
            // reach the surface's targetClickListener.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 16.dp, bottom = 16.dp),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.Top,
            ) {
                H1Text(
                    stringResource(quickStartGuideCardUIModel.cta),
                    color = WWTheme.wwColors.ww110,
                )
            }
        }
    }
}
