/*
 * Draws a tappable header row with a label and a chevron that shows or hides a block of caller
 * content, with an optional divider underneath. Whether the block is open lives in local
 * remembered state. Each tap flips that state, turns the chevron, animates the content in or out
 * and speaks a status message built from string resources. Opening grows the block down from the
 * top while it fades in, and closing shrinks it back toward the top while it fades out, both timed
 * by expandDuration.
 */
package com.belvarex.designsystem.lists

import android.content.Context
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.belvarex.designsystem.icons.Icon
import com.belvarex.designsystem.icons.WWIcon
import com.belvarex.designsystem.motion.Motion
import com.belvarex.designsystem.typography.WWText
import com.belvarex.theme.WWTheme
import com.belvarex.theme.noIndicationClickable
import com.belvarex.theme.spacing.Spacing16
import com.belvarex.theme.typography.WWTextStyle

@Composable
public fun AccordionRow(
    label: String,
    modifier: Modifier = Modifier,
    labelStyle: WWTextStyle = WWTextStyle.bodyLarge,
    expandDuration: Int = 500,
    expandedContentLabel: String? = null,
    showDivider: Boolean = true,
    expandedContent: @Composable () -> Unit,
) {
    // The state is kept only inside this composable and always starts closed, so callers can
    // neither set nor read it, and it resets if the row leaves composition.
    var isExpanded by remember { mutableStateOf(false) }

    // remember has no keys, so both transitions keep the expandDuration given on first composition
    // even if the caller later passes another value. The fade starts at 0.3 alpha, so content is
    // partly visible from the first frame.
    val enterTransition: EnterTransition = remember {
        expandVertically(
            animationSpec = Motion.productiveAnimation(Motion.Productive.ENTRANCE, expandDuration),
            expandFrom = Alignment.Top,
        ) + fadeIn(
            animationSpec = tween(durationMillis = expandDuration),
            initialAlpha = 0.3f,
        )
    }

    val exitTransition: ExitTransition = remember {
        shrinkVertically(
            animationSpec = Motion.productiveAnimation(Motion.Productive.EXIT, expandDuration),
            shrinkTowards = Alignment.Top,
        ) + fadeOut(
            animationSpec = tween(durationMillis = expandDuration),
        )
    }

    val view = LocalView.current
    val context = LocalContext.current

    // The click label describes what the next tap will do, so it reads as collapse while open and
    // expand while closed.
    val hint =
        stringResource(if (isExpanded) R.string.accessibility_collapse else R.string.accessibility_expand, expandedContentLabel ?: "")
    // The Box lets the divider overlay the bottom of the padded Column, so it sits inside the 16
    // padding, inset 16 on each side.
    Box(
        contentAlignment = Alignment.TopStart,
    ) {
        Column(
            modifier =
                modifier
                    .padding(Spacing16.dimen)
                    .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The whole row is the click target. State flips before the announcement is built, so
            // a tap on a closed row reports the expanded message.
            Row(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .noIndicationClickable(
                            onClickLabel = hint,
                            onClick = {
                                isExpanded = !isExpanded
                                val announcement =
                                    getAccessibilityAnnouncement(
                                        label = expandedContentLabel,
                                        isExpanded = isExpanded,
                                        context = context,
                                    )
                                view.announceForAccessibility(announcement)
                            },
                        ),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                WWText(
                    text = label,
                    textStyle = labelStyle,
                )

                ExpandArrowIcon(isExpanded = isExpanded)
            }

            // After the exit animation ends, AnimatedVisibility removes expandedContent from
            // composition, so its local state is lost on collapse.
            AnimatedVisibility(
                visible = isExpanded,
                enter = enterTransition,
                exit = exitTransition,
            ) {
                expandedContent()
            }
        }

        if (showDivider) {
            HorizontalDivider(
                modifier =
                    Modifier
                        .padding(horizontal = Spacing16.dimen)
                        .align(Alignment.BottomCenter),
                thickness = 1.dp,
                color = WWTheme.systemTokens.border.colorRef,
            )
        }
    }
}

/**
 * Chevron turned 0 degrees when closed and 180 when open, animated over 300 ms by default. It
 * needs RowScope so it can align to the row's bottom edge. It has no content description, so
 * screen readers learn the state only from the row's click label and the announcement.
 */
@Composable
private fun RowScope.ExpandArrowIcon(
    isExpanded: Boolean,
    modifier: Modifier = Modifier,
    transitionDurationMillis: Int = 300,
) {
    // animateFloatAsState starts from the current angle, so a quick second tap reverses the turn
    // partway through.
    val rotation by animateFloatAsState(
        targetValue = if (isExpanded) 180f else 0f,
        label = "expandAnimation",
        animationSpec = Motion.productiveAnimation(Motion.Productive.STANDARD, transitionDurationMillis),
    )
    Icon(
        icon = WWIcon.Tintable.chevronDown,
        contentDescription = null,
        modifier =
            modifier
                .rotate(rotation)
                .size(24.dp)
                .align(Alignment.Bottom),
        tint = WWTheme.systemTokens.iconGreyInverse,
    )
}

/**
 * Picks the expanded or collapsed format string from the new state and fills its argument with the
 * label, or with the generic content string when the label is null. For example, label "Details"
 * with isExpanded true gives accessibility_expanded formatted with "Details".
 */
private fun getAccessibilityAnnouncement(
    label: String?,
    isExpanded: Boolean,
    context: Context,
): String {
    val stateResId = if (isExpanded) R.string.accessibility_expanded else R.string.accessibility_collapsed
    return context.getString(stateResId, label ?: context.getString(R.string.accessibility_content))
}
