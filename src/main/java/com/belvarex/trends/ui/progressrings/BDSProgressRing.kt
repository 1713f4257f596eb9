/*
 * Draws one progress ring as a design-system Spiral whose fill level comes from trendsAnimation,
 * using the model's progress value and delay. The gradient, title, status text, accessibility text
 * and icon all come from the ring's model, with status strings resolved through the current
 * context's resources. The status text is clickable only when the model carries a deeplink
 * resource id.
 */
package com.belvarex.trends.ui.progressrings

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.semantics
import com.belvarex.designsystem.graph.Spiral
import com.belvarex.designsystem.graph.SpiralType
import com.belvarex.trends.analytics.TrendsAnalytics
import com.belvarex.trends.presentation.model.common.AnimationState
import com.belvarex.trends.presentation.model.progressrings.ProgressRingUiModel
import com.belvarex.trends.ui.common.trendsAnimation

@Composable
fun BDSProgressRing(
    modifier: Modifier = Modifier,
    progressRingUiModel: ProgressRingUiModel,
    onCtaClick: (id: Int) -> Unit,
    itemState: AnimationState,
    analytics: TrendsAnalytics
) {
    val context = LocalContext.current

    // Passes a 750 duration, a 0f start, the model's delay and the model's progress as the end
    // value to trendsAnimation, whose result feeds percentageFilled.
    val progress = trendsAnimation(
        animationLength = 750,
        delayLength = progressRingUiModel.animationDelay,
        initialAlpha = 0f,
        animationEnd = progressRingUiModel.bdsProgress,
        itemState = itemState
    )

    // This stays null when ctaDeeplinkResource is null, so Spiral then gets no click handler for
    // the status text.
    val ctaLink: (() -> Unit)? = progressRingUiModel.ctaDeeplinkResource?.let { resId ->
        {
            onCtaClick(resId)
            // Tracking runs after the callback, so if onCtaClick throws, the action is not logged.
            analytics.trackAction("activity_goal_setting_tap")
        }
    }

    // The empty semantics block with mergeDescendants lets accessibility treat the whole ring as
    // one node.
    Spiral(
        type = SpiralType.PROGRESS,
        fillColorGradient = progressRingUiModel.bdsFillGradient(),
        percentageFilled = progress,
        text = progressRingUiModel.bdsInfoTitle(),
        subText = progressRingUiModel.bdsGetGoalStatus(context.resources),
        subTextOnClick = ctaLink,
        subTextContentDescription = progressRingUiModel.getBdsGoalStatusADA(context.resources),
        icon = progressRingUiModel.bdsImageResource,
        modifier = modifier.semantics(mergeDescendants = true) {}
    )
}
