/*
 * Draws a full-size sheet with rounded top corners that places the caller's content above a
 * footer, which swaps between a close button and a "tracked" banner. The footer follows
 * itemTracked. When it is true, a banner names the selected meal time. When it is false, a
 * circular close button logs an analytics tap and then calls onBackPressed. Each change of
 * itemTracked restarts a 1.5-second timer that calls hideAnimation, so a caller that resets
 * itemTracked there brings the close button back.
 */
package com.belvarex.tracking.global.ui

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.analytics.LocalAnalyticsScreenData
import com.belvarex.designsystem.button.IconButton
import com.belvarex.designsystem.button.IconButtonType
import com.belvarex.designsystem.icons.WWIcon
import com.belvarex.designsystem.typography.WWText
import com.belvarex.e2etrackingflow.details.toStringMealTime
import com.belvarex.food.common.model.TimeOfDay
import com.belvarex.theme.WWTheme
import com.belvarex.theme.defaultBorder
import com.belvarex.theme.shapes.Radius
import com.belvarex.theme.shapes.WWShape
import com.belvarex.theme.spacing.Spacing16
import com.belvarex.theme.spacing.Spacing20
import com.belvarex.theme.spacing.Spacing24
import com.belvarex.theme.spacing.Spacing36
import com.belvarex.theme.spacing.Spacing56
import com.belvarex.theme.typography.WWTextStyle
import com.belvarex.tracking.global.ui.analytics.GlobalTrackingAnalytics
import kotlinx.coroutines.delay

@Composable
fun GlobalTrackingBottomSheet(
    itemTracked: Boolean,
    selectedMealTime: TimeOfDay,
    modifier: Modifier = Modifier,
    onBackPressed: () -> Unit = {},
    hideAnimation: () -> Unit = {},
    content: @Composable ColumnScope.() -> Unit
) {
    // clearFocus runs directly in the composable body rather than inside an effect, so focus is
    // dropped on every recomposition of this sheet, not just when it first appears.
    val focusManager = LocalFocusManager.current
    focusManager.clearFocus()
    val context = LocalContext.current
    // Read during composition so that the close button's click lambda can capture the current
    // screen data; composition locals cannot be read from inside the lambda.
    val screenData = LocalAnalyticsScreenData.current
    // Hide the tracked animation again after a short delay
    LaunchedEffect(itemTracked) {
        // The effect is keyed on itemTracked, so it runs on the first composition and on every
        // change, whether to true or to false. A change within the 1.5 s cancels the pending call
        // and starts a new wait. As a result, hideAnimation is also called 1.5 s after the sheet
        // first shows with itemTracked false.
        delay(1500L)
        hideAnimation()
    }
    // Only the top two corners are rounded; the bottom corners use Radius.None.
    Box(
        modifier = modifier
            .fillMaxSize()
            .clip(
                WWShape.RoundedCornerShape(
                    topStart = Radius.Large,
                    topEnd = Radius.Large,
                    bottomStart = Radius.None,
                    bottomEnd = Radius.None
                ).shape
            ),
        contentAlignment = Alignment.TopStart
    ) {
        // SpaceBetween spreads the leftover height between every direct child, including each
        // child emitted by content. With one content child, the footer and spacer sit at the
        // bottom.
        Column(
            modifier = Modifier
                .then(
                    Modifier
                        .fillMaxSize()
                        .background(WWTheme.systemTokens.fillCard.colorRef)
                        .padding(vertical = Spacing16.dimen)
                ),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            content()
            // The lambda parameter shadows the outer itemTracked. The branch reads the animated
            // state, so content that is leaving keeps showing its old branch during the
            // transition.
            AnimatedContent(targetState = itemTracked) { itemTracked ->
                if (itemTracked) {
                    Box(
                        modifier = Modifier
                            .defaultBorder(
                                shape = WWShape.RoundedCornerShape(
                                    radius = Radius.Large,
                                )
                            )
                            .clip(
                                WWShape.RoundedCornerShape(
                                    radius = Radius.Large
                                ).shape
                            )
                            .background(WWTheme.systemTokens.fillBrandLight.colorRef),
                        contentAlignment = Alignment.Center
                    ) {
                        // The text is the alert string, a space, the meal-time string, then "!".
                        // If those strings resolve to "A" and "B", the banner reads "A B!".
                        // toStringMealTime supplies a resource id that is passed to
                        // getStringCompose.
                        WWText(
                            text = `$InternalALPlugin`.getStringCompose(R.string.global_tracking_food_tracked_alert) +
                                    " " +
                                    `$InternalALPlugin`.getStringCompose(selectedMealTime.toStringMealTime()) +
                                    "!",
                            modifier = Modifier
                                .padding(
                                    horizontal = Spacing24.dimen,
                                    vertical = Spacing20.dimen
                                ),
                            color = WWTheme.systemTokens.textLightInverse,
                            style = WWTextStyle.bodySmall,
                            textAlign = TextAlign.Center
                        )
                    }
                } else {
                    // The analytics event "close_tap" is sent before onBackPressed, so it is
                    // logged even if the back handler removes this sheet.
                    IconButton(
                        onClick = {
                            GlobalTrackingAnalytics.trackTrackingCenter(
                                context = context,
                                screenData,
                                name = "close_tap"
                            )
                            onBackPressed()
                        },
                        icon = WWIcon.Tintable.close,
                        type = IconButtonType.SECONDARY_ELEVATED,
                        modifier = Modifier
                            .border(
                                width = 1.dp,
                                color = WWTheme.systemTokens.border.colorRef,
                                shape = CircleShape
                            )
                            .size(Spacing56.dimen),
                        iconSize = Spacing36,
                        contentDescription = `$InternalALPlugin`.getStringCompose(R.string.close)
                    )
                }
            }
            // As the last child, this adds 24dp below the footer, on top of the Column's 16dp
            // vertical padding.
            Spacer(modifier = Modifier.height(Spacing24.dimen))
        }
    }
}
