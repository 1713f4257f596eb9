/*
 * Lays out a header with a leading slot, a title and trailing actions, and centers the title
 * across the whole header when the measured widths leave room. The outer box and each slot report
 * their pixel widths through onGloballyPositioned into remembered state. Writing that state
 * triggers recomposition, which recomputes the centering decision and the title offset. Widths
 * come from the previous layout pass, so on the first frame all are zero and the title is not
 * shifted.
 */
package com.belvarex.designsystem.navigation.headers

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.IntOffset

import com.belvarex.theme.spacing.Spacing8

@Composable
private fun HeaderInternal(
    leadingAction: @Composable RowScope.() -> Unit,
    title: @Composable (Modifier) -> Unit,
    trailingActions: @Composable RowScope.() -> Unit,
) {
    var leadingWidth by remember { mutableIntStateOf(0) }
    var titleWidth by remember { mutableIntStateOf(0) }
    var trailingWidth by remember { mutableIntStateOf(0) }
    var fullWidth by remember { mutableIntStateOf(0) }

    // Centering needs room for all three slots and for half the title beside each side slot; e.g.
    // full 400, leading 48, title 120 and trailing 96 give 400 > 264, 200 > 108 and 200 > 156, so
    // it is true.
    val shouldCenterText =
        fullWidth > trailingWidth + leadingWidth + titleWidth &&
            (fullWidth / 2) > ((titleWidth / 2) + leadingWidth) &&
            (fullWidth / 2) > ((titleWidth / 2) + trailingWidth)

    Box(
        modifier = Modifier
            .fillMaxSize()
            .onGloballyPositioned {
                fullWidth = it.size.width
            },
        contentAlignment = Alignment.TopStart,
    ) {
        // When everything fits, shift the title so it sits in the middle of the full width
        val centerOffset = if (shouldCenterText) {
            (trailingWidth - leadingWidth) / 2
        } else {
            0
        }

        Row(
            modifier = Modifier
                .fillMaxSize(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween,
        ) {
            Row(
                modifier = Modifier
                    .onGloballyPositioned {
                        leadingWidth = it.size.width
                    },
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                leadingAction()
            }

            // The weighted box fills the gap between the side rows, so its center is off the
            // header center by (trailing - leading) / 2; with the numbers above it spans 48..304
            // and centers at 176, and the 24 px offset moves that to 200.
            Box(
                modifier = Modifier
                    .weight(1f)
                    .offset { IntOffset(centerOffset, 0) },
                contentAlignment = Alignment.TopStart,
            ) {
                title(
                    Modifier
                        .align(Alignment.Center)
                        .padding(horizontal = Spacing8.dimen)
                        .onGloballyPositioned {
                            // Placed after padding, so the reported width is the title content
                            // without its horizontal padding.
                            titleWidth = it.size.width
                        }
                )
            }

            Row(
                modifier = Modifier
                    .onGloballyPositioned {
                        trailingWidth = it.size.width
                    },
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(Spacing8.dimen),
            ) {
                trailingActions()
            }
        }
    }
}
