/*
 * Wraps a row in a swipe-from-end-to-start dismiss gesture which, once accepted, collapses the row
 * upward while fading it out and only then calls the caller's delete callback.
 * SwipeToDismissContainer owns the removal flag. The gesture's confirm callback sets it, which
 * hides the AnimatedVisibility and starts a delayed effect at the same time. The two public
 * background composables read the shared box state's drag direction to choose a destructive fill,
 * and they place a right-aligned "delete" or "remove" label drawn by the private helpers.
 */
package com.belvarex.e2etrackingflow.details.common.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.SwipeToDismissBox
import androidx.compose.material3.SwipeToDismissBoxState
import androidx.compose.material3.SwipeToDismissBoxValue
import androidx.compose.material3.rememberSwipeToDismissBoxState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.belvarex.designsystem.typography.WWText
import com.belvarex.e2etrackingflow.R
import com.belvarex.theme.WWTheme
import com.belvarex.theme.spacing.Spacing16
import com.belvarex.theme.typography.WWTextStyle
import kotlinx.coroutines.delay

/**
 * animationDuration is in milliseconds and drives both the shrink tween and the wait before
 * onDelete. With the default of 500, the callback fires about 500 ms after the swipe is accepted.
 */
@Composable
fun SwipeToDismissContainer(
    onDelete: () -> Unit,
    animationDuration: Int = 500,
    swipeBackground: SwipeBackground,
    content: @Composable RowScope.() -> Unit,
) {
    // Only the confirm callback writes this flag, and nothing here sets it back to false, so the
    // removal sequence runs once for each remembered instance.
    var isRemoved by remember { mutableStateOf(false) }
    val state = rememberSwipeToDismissBoxState(
        confirmValueChange = { value ->
            if (value == SwipeToDismissBoxValue.EndToStart) {
                isRemoved = true
                true
            } else {
                false
            }
        }
    )

    // Keyed on the flag, so the effect restarts when the flag turns true. If the composable leaves
    // composition during the delay, the coroutine is cancelled and onDelete is not called.
    LaunchedEffect(isRemoved) {
        if (isRemoved) {
            // Let the exit animation finish before reporting the deletion
            delay(animationDuration.toLong())
            onDelete()
        }
    }

    // visible turns false as soon as isRemoved is set. The exit then shrinks the height toward the
    // top edge over animationDuration while fading alpha to zero.
    AnimatedVisibility(
        visible = !isRemoved,
        exit = shrinkVertically(
            animationSpec = tween(durationMillis = animationDuration),
            shrinkTowards = Alignment.Top
        ) + fadeOut(targetAlpha = 0f)
    ) {
        // Start-to-end dismissal is disabled, which matches the confirm callback that accepts only
        // end-to-start.
        SwipeToDismissBox(
            state = state,
            enableDismissFromEndToStart = true,
            enableDismissFromStartToEnd = false,
            backgroundContent = {
                when (swipeBackground) {
                    is SwipeBackground.DeleteSwipeBg -> DeleteSwipeBackground(state)
                    // DeleteSwipeBg is matched by type, while RemoveSwipeBg is compared as a
                    // single object. Any other SwipeBackground leaves the area behind the row
                    // empty.
                    SwipeBackground.RemoveSwipeBg -> RemoveSwipeBackground(state)
                    else -> {}
                }
            },
            content = content
        )
    }
}

@Composable
fun DeleteSwipeBackground(swipeDismissState: SwipeToDismissBoxState) {
    // The outer fill appears only while the drag direction is end-to-start; otherwise the box
    // stays transparent.
    val color =
        if (swipeDismissState.dismissDirection == SwipeToDismissBoxValue.EndToStart) {
            WWTheme.systemTokens.fillDestructive.colorRef
        } else Color.Transparent
    Box(
        Modifier
            .fillMaxSize()
            .background(color)
            .padding(16.dp),
        contentAlignment = Alignment.CenterEnd
    ) {
        DeleteItemBg()
    }
}

/**
 * Uses the same layout and colour rule as DeleteSwipeBackground and differs only in the label
 * helper it draws.
 */
@Composable
fun RemoveSwipeBackground(swipeDismissState: SwipeToDismissBoxState) {
    val color =
        if (swipeDismissState.dismissDirection == SwipeToDismissBoxValue.EndToStart) {
            WWTheme.systemTokens.fillDestructive.colorRef
        } else Color.Transparent
    Box(
        Modifier
            .fillMaxSize()
            .background(color)
            .padding(16.dp),
        contentAlignment = Alignment.CenterEnd
    ) {
        RemoveItemBg()
    }
}

/**
 * Fills its space with the destructive colour and centres the label vertically against the end
 * edge, inset horizontally by Spacing16.
 */
@Composable
private fun DeleteItemBg() = Column(
    modifier = Modifier
        .fillMaxSize()
        .background(WWTheme.systemTokens.fillDestructive.colorRef)
        .padding(horizontal = Spacing16.dimen, vertical = 0.dp),
    verticalArrangement = Arrangement.Center,
    horizontalAlignment = Alignment.End
) {
    WWText(
        text = stringResource(R.string.delete),
        color = WWTheme.systemTokens.textLight,
        style = WWTextStyle.labelLarge
    )
}


@Composable
private fun RemoveItemBg() = Column(
    modifier = Modifier
        .fillMaxSize()
        .background(WWTheme.systemTokens.fillDestructive.colorRef)
        .padding(horizontal = Spacing16.dimen, vertical = 0.dp),
    verticalArrangement = Arrangement.Center,
    horizontalAlignment = Alignment.End
) {
    // Uses the same styling as the delete label, but the text comes from the remove string
    // resource.
    WWText(
        text = stringResource(R.string.remove),
        color = WWTheme.systemTokens.textLight,
        style = WWTextStyle.labelLarge
    )
}
