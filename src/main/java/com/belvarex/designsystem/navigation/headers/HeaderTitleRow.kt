/*
 * Renders a centered header title, with an optional one-line subtitle beneath it, as a single
 * merged accessibility node. When a click callback is supplied, the whole column becomes clickable
 * and a chevron is drawn beside the title. Each click calls the callback first, and its Boolean
 * result picks the chevron's target angle: 180 for true, 0 for false. An Animatable then animates
 * toward that angle in a coroutine launched from the composition's scope. The title fades in or
 * out as it becomes non-blank or blank.
 */
package com.belvarex.designsystem.navigation.headers

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.belvarex.designsystem.icons.Icon
import com.belvarex.designsystem.icons.WWIcon
import com.belvarex.designsystem.motion.Motion
import com.belvarex.designsystem.typography.WWText
import com.belvarex.theme.noIndicationClickable
import com.belvarex.theme.WWTheme
import com.belvarex.theme.spacing.Spacing4
import com.belvarex.theme.typography.WWTextStyle
import kotlinx.coroutines.launch

/**
 * Header title with an optional subtitle. When [onClick] is set, the title row is clickable and shows
 * a chevron that rotates to 180 degrees while [onClick] returns true.
 */
@Composable
fun HeaderTitleRow(
    modifier: Modifier,
    title: String,
    titleContentDescription: String? = null,
    subtitle: String? = null,
    subtitleContentDescription: String? = null,
    onClickLabel: String? = null,
    onClick: (() -> Boolean)? = null,
) {
    var rotation by remember { mutableFloatStateOf(0f) }
    // Holds the chevron's drawn angle. remember keeps one instance across recompositions, so it
    // starts at 0 and each click animates from whatever angle it currently shows.
    val rotationAnimation = remember { Animatable(rotation) }
    // Tied to this composable's lifetime, so a running rotation is cancelled when the header
    // leaves the composition.
    val scope = rememberCoroutineScope()
    val clickableModifier = if (onClick != null) {
        // The callback runs synchronously on the click, so the caller's own state flip decides the
        // target angle before any animation begins.
        modifier.noIndicationClickable(
            onClickLabel = onClickLabel,
            onClick = {
                val targetRotation = if (onClick()) 180f else 0f
                scope.launch {
                    // A new animateTo on the same Animatable cancels any one still running. A
                    // quick second click that returns false therefore reverses from mid-turn, for
                    // example from 90 back to 0, over 100 ms.
                    rotationAnimation.animateTo(
                        targetValue = targetRotation,
                        animationSpec = Motion.productiveAnimation(
                            productiveEasing = Motion.Productive.STANDARD,
                            durationMillis = 100
                        ),
                    ) { rotation = value }
                }
            }
        )
    } else modifier

    // mergeDescendants folds the title, subtitle and click label into one node, so screen readers
    // announce them together rather than as separate items.
    Column(
        modifier = clickableModifier
            .wrapContentWidth()
            .semantics(mergeDescendants = true) { },
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(Spacing4.dimen)
    ) {
        Row(
            modifier = Modifier.wrapContentWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(Spacing4.dimen, Alignment.CenterHorizontally)
        ) {
            // A blank title such as "" or "  " fades out over 500 ms. The chevron sits outside
            // this block, so it stays visible whenever onClick is set.
            AnimatedVisibility(
                visible = title.isNotBlank(),
                enter = fadeIn(
                    animationSpec = Motion.productiveAnimation(
                        productiveEasing = Motion.Productive.ENTRANCE,
                        durationMillis = 500
                    )
                ),
                exit = fadeOut(
                    animationSpec = Motion.productiveAnimation(
                        productiveEasing = Motion.Productive.EXIT,
                        durationMillis = 500
                    )
                )
            ) {
                WWText(
                    text = title,
                    modifier = Modifier.semantics {
                        // With no description given, the text stays the announced label.
                        titleContentDescription?.let { contentDescription = it }
                    },
                    textStyle = WWTextStyle.headerSmall,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    textAlign = TextAlign.Center
                )
            }
            if (onClick != null) {
                // Fixed-size, slightly offset box holding the rotating chevron
                Box(
                    modifier = Modifier
                        .size(24.dp)
                        .offset(y = 1.dp),
                    contentAlignment = Alignment.TopStart
                ) {
                    // No description is given, since the merged node and its click label already
                    // describe the action. The angle is read from the Animatable, so each
                    // animation frame redraws the icon at the new rotation.
                    Icon(
                        icon = WWIcon.Tintable.chevronDown,
                        contentDescription = null,
                        modifier = Modifier.rotate(rotationAnimation.value),
                        tint = WWTheme.localContentColor.current
                    )
                }
            }
        }
        // Only null skips the subtitle; an empty string still adds a row and the spacing above it.
        if (subtitle != null) {
            WWText(
                text = subtitle,
                modifier = Modifier.semantics {
                    // Same fallback as the title: the subtitle text itself is announced unless a
                    // description is given.
                    subtitleContentDescription?.let { contentDescription = it }
                },
                textStyle = WWTextStyle.caption,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }
    }
}
