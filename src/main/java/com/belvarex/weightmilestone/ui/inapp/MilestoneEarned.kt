/*
 * Shows the celebration card for a newly earned weight milestone, drawn from a
 * MilestoneEarnedUiModel plus two caller callbacks for closing and for seeing all charms. A
 * full-size Lottie animation is layered behind a column that holds the close button at the top,
 * the milestone content in the middle and the call-to-action button at the bottom. The result of
 * isGoalMilestone() picks the layout in three places: whether the title appears, the subtitle
 * colour, and whether a fixed goal caption or the earnedOn text is shown. Each element carries a
 * test tag for UI tests.
 */
package com.belvarex.weightmilestone.ui.inapp

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import coil.compose.rememberAsyncImagePainter

import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import com.belvarex.designsystem.button.ButtonSize
import com.belvarex.designsystem.button.IconButton
import com.belvarex.designsystem.button.IconButtonType
import com.belvarex.designsystem.button.PrimaryButton
import com.belvarex.designsystem.icons.WWIcon
import com.belvarex.designsystem.typography.WWText
import com.belvarex.theme.WWTheme
import com.belvarex.theme.spacing.Spacing16
import com.belvarex.theme.spacing.Spacing20
import com.belvarex.theme.typography.WWTextStyle
import com.belvarex.theme.typography.withWeight
import com.belvarex.weightmilestone.R
import com.belvarex.weightmilestone.ui.models.MilestoneEarnedUiModel

/**
 * This composable is the Milestone Achievement message screen.
 */
@Composable
fun MilestoneEarned(
    milestoneEarnedUiModel: MilestoneEarnedUiModel,
    modifier: Modifier = Modifier,
    onDismissCallback: () -> Unit,
    seeAllCharmsClicked: () -> Unit,
) {
    // The nested scroll interop connection lets scrolling here cooperate with a View-based
    // scrolling parent that hosts this composable. The card background uses the theme's large
    // shape, and the caller's modifier is applied first, so its size and padding constraints come
    // before these.
    Box(
        modifier =
        modifier
            .nestedScroll(rememberNestedScrollInteropConnection())
            .background(color = WWTheme.systemTokens.fillCard.colorRef, shape = WWTheme.shapes.large.shape)
            .fillMaxSize()
            .testTag("WEIGHT_MILESTONE_SECTION_TAG"),
        contentAlignment = Alignment.TopStart,
    ) {
        // The composition is loaded from a raw resource and stays null until loading finishes.
        // Until then, LottieAnimation receives null and draws nothing.
        val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.milestone_earned_animation))

        // Box draws its children in order, so this animation is painted first and sits behind the
        // content column. ContentScale.Crop fills the whole card and may trim the animation's
        // edges.
        LottieAnimation(
            composition = composition,
            modifier =
            Modifier
                .fillMaxSize()
                .testTag("MILESTONE_ACHIEVEMENT_LOTTIE"),
            contentScale = ContentScale.Crop,
        )
        // SpaceBetween pins the first child (the close row) to the top and the last child (the
        // button column) to the bottom. Any leftover height goes around the middle content block.
        Column(
            modifier =
            Modifier
                .fillMaxSize()
                .padding(horizontal = Spacing20.dimen),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Close button
            Box(
                modifier =
                Modifier
                    .padding(top = Spacing20.dimen)
                    .fillMaxWidth(),
                contentAlignment = Alignment.TopStart,
            ) {
                // The button's own align(CenterEnd) overrides the parent box's TopStart content
                // alignment, so the close button sits at the end edge of the full-width row.
                // Tapping it calls onDismissCallback directly.
                IconButton(
                    onClick = onDismissCallback,
                    icon = WWIcon.Tintable.close,
                    type = IconButtonType.SECONDARY_OUTLINED,
                    modifier =
                    Modifier
                        .align(Alignment.CenterEnd)
                        .testTag("MILESTONE_ACHIEVEMENT_CLOSE"),
                )
            }

            // spacedBy puts a fixed Spacing16 gap between each visible child. When the title is
            // left out for a goal milestone, no empty gap remains in its place.
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.spacedBy(Spacing16.dimen),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // Title
                if (!milestoneEarnedUiModel.isGoalMilestone()) {
                    // The title is shown only for non-goal milestones.
                    WWText(
                        text = milestoneEarnedUiModel.title,
                        modifier = Modifier.testTag("MILESTONE_ACHIEVEMENT_TITLE"),
                        style = WWTextStyle.title.withWeight(FontWeight.Medium),
                    )
                }
                // Subtitle
                val subtitleColor = if (milestoneEarnedUiModel.isGoalMilestone()) {
                    // A goal milestone uses the grey inverse token for its subtitle, the same
                    // colour as the summary text below.
                    WWTheme.systemTokens.textGreyInverse
                } else {
                    WWTheme.systemTokens.textDarkInverse
                }
                // The subtitle is always shown, whichever type of milestone this is.
                WWText(
                    text = milestoneEarnedUiModel.subTitle,
                    modifier = Modifier.testTag("MILESTONE_ACHIEVEMENT_SUBTITLE"),
                    color = subtitleColor,
                    style = WWTextStyle.headerLarge.withWeight(FontWeight.Normal),
                )
                // Image
                Image(
                    painter = rememberAsyncImagePainter(milestoneEarnedUiModel.imageUrl),
                    contentDescription = null,
                    modifier = Modifier
                        .width(184.dp)
                        .height(220.dp),
                )
                // Achievement Description (goal caption or earnedOn)
                if (milestoneEarnedUiModel.isGoalMilestone()) {
                    // A goal milestone shows a fixed string resource here, centred, instead of the
                    // model's earnedOn text.
                    WWText(
                        text = stringResource(R.string.weight_milestones_earned_modal_goal_caption),
                        modifier = Modifier.testTag("MILESTONE_ACHIEVEMENT_GOAL_CAPTION"),
                        style = WWTextStyle.title.withWeight(FontWeight.Medium),
                        textAlign = TextAlign.Center,
                    )
                } else {
                    // For a non-goal milestone, the model's earnedOn text is shown with the
                    // default alignment.
                    WWText(
                        text = milestoneEarnedUiModel.earnedOn,
                        modifier = Modifier.testTag("MILESTONE_ACHIEVEMENT_EARNED_ON"),
                        style = WWTextStyle.labelLarge,
                    )
                }
                // Congrats Copy
                WWText(
                    text = milestoneEarnedUiModel.summary,
                    modifier = Modifier.testTag("MILESTONE_ACHIEVEMENT_SUMMARY"),
                    color = WWTheme.systemTokens.textGreyInverse,
                    textAlign = TextAlign.Center,
                )
            }

            // This is the last child of the SpaceBetween column, so it rests at the bottom of the
            // card.
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // The button fills the width and calls seeAllCharmsClicked when tapped.
                PrimaryButton(
                    onClick = seeAllCharmsClicked,
                    text = stringResource(R.string.weight_milestone_see_all),
                    size = ButtonSize.LARGE,
                    modifier =
                    Modifier
                        .fillMaxWidth()
                        .testTag("MILESTONE_ACHIEVEMENT_CTA"),
                )
                // SpaceBetween places the last child flush with the bottom edge. This spacer keeps
                // the button Spacing20 above that edge.
                Spacer(Modifier.height(Spacing20.dimen))
            }
        }
    }
}
