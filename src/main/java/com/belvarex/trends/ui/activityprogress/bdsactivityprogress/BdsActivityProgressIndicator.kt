/*
 * Draws a progress bar whose filled part is the measured background width times an animated
 * fraction, with a label placed inside or beside it. The outer box writes its pixel width into
 * state on each size change, and the bar converts that width to dp and scales it by the animation.
 * A 40% threshold picks which one label is shown.
 */
package com.belvarex.trends.ui.activityprogress.bdsactivityprogress

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp

import com.belvarex.designsystem.typography.WWText
import com.belvarex.theme.WWTheme
import com.belvarex.theme.colors.namedcolor.NamedColor
import com.belvarex.theme.spacing.Spacing4
import com.belvarex.theme.typography.WWTextStyle
import com.belvarex.trends.presentation.model.common.AnimationState
import com.belvarex.trends.ui.common.trendsAnimation

@Composable
internal fun BdsActivityProgressIndicator(
    backgroundColor: Color,
    foregroundBrush: Brush,
    targetPercentage: Float,
    animationState: AnimationState,
    modifier: Modifier = Modifier,
    animationEnabled: Boolean = true,
    animationDuration: Int = 750,
    activityProgress: String,
    activityProgressTextColor: NamedColor,
) {
    val localDensity = LocalDensity.current
    // Density is read once and kept across recompositions, then used to turn the measured pixel
    // width into dp.
    val density = remember { localDensity }
    // Width of the background in pixels; it stays 0 until the first onSizeChanged, so the bar has
    // no width before then.
    val width = remember { mutableIntStateOf(0) }
    // Fraction of the width the bar fills; its end is set to targetPercentage plus 0.01, so a
    // target of 0.5 ends at 0.51.
    val animatedValue =
        trendsAnimation(
            animationLength = animationDuration,
            fadeIn = animationEnabled,
            initialAlpha = 0f,
            animationEnd = targetPercentage + 0.01f,
            itemState = animationState
        )

    // Uses the same duration and state but ends at 1, and serves only as the alpha of the label
    // inside the bar.
    val textFadeInAnimatedValue =
        trendsAnimation(
            animationLength = animationDuration,
            fadeIn = animationEnabled,
            initialAlpha = 0f,
            animationEnd = 1f,
            itemState = animationState
        )
    // Despite its name, this is the bar's corner radius: 1.dp when the target is 0, otherwise the
    // same radius as the background.
    val barOpacity =
        if (targetPercentage == 0f) 1.dp else Spacing4.dimen

    Box(
        modifier =
            modifier
                .background(backgroundColor, RoundedCornerShape(Spacing4.dimen))
                .fillMaxWidth()
                .onSizeChanged { width.intValue = it.width }
                .testTag("ACTIVITY_PROGRESS_INDICATOR_BACKGROUND"),
        contentAlignment = Alignment.TopStart
    ) {
        Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
            // For example, a 1000 px background at density 2.0 is 500 dp, so an animated value of
            // 0.3 gives a 150 dp bar.
            Box(
                modifier =
                    Modifier
                        .fillMaxHeight()
                        .background(foregroundBrush, RoundedCornerShape(barOpacity))
                        .width(with(density) { (width.intValue).toDp() } * animatedValue)
                        .testTag("ACTIVITY_PROGRESS_INDICATOR_FOREGROUND")
            ) {
                // The label sits inside the bar once the bar covers at least 40% of the width
                if ((width.intValue * animatedValue) >= (width.intValue * 0.4)) {
                    // At 1000 px and a value of 0.5, 500 >= 400, so the label is drawn here; while
                    // the width is still 0, both sides are 0 and this branch is taken.
                    WWText(
                        text = activityProgress,
                        modifier =
                            Modifier.align(Alignment.CenterStart)
                                .padding(start = Spacing4.dimen)
                                .alpha(textFadeInAnimatedValue),
                        color = activityProgressTextColor,
                        style = WWTextStyle.labelSmall
                    )
                }
            }
            // Keeps a gap between the end of the bar and the label placed after it.
            Spacer(modifier = Modifier.padding(start = Spacing4.dimen))

            // This is the exact negation of the inner check, so only one label shows; a value of
            // 0.3 at 1000 px gives 300 < 400.
            if ((width.intValue * animatedValue) < (width.intValue * 0.4)) {
                Box(modifier = Modifier.align(alignment = Alignment.CenterVertically)) {
                    // Unlike the inner label, this one has a fixed color and no fade-in.
                    WWText(
                        text = activityProgress,
                        color = WWTheme.systemTokens.textDarkInverse,
                        style = WWTextStyle.labelSmall
                    )
                }
            }
        }
    }
}
