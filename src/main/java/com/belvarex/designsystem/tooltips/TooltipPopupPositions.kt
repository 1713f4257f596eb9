/*
 * Works out where a tooltip popup sits relative to its anchor. It reads the host view's visible
 * display frame and the anchor's bounds in the window. From these it takes the horizontal shift
 * between the frame's center and the anchor's center. It then picks a side, either the one
 * requested or the roomier one. Bottom always pairs with a y offset of minus the anchor height,
 * which moves the popup up, and Top with plus the anchor height.
 */
@file:JvmName("TooltipPopupPositionKt")

package com.belvarex.designsystem.tooltips

import android.graphics.Rect as AndroidRect
import android.view.View
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.unit.IntOffset

private fun calculatePositionWithoutAlignment(
    heightAbove: Float,
    heightBelow: Float,
    coordinates: LayoutCoordinates,
    centerPositionX: Float,
    offsetX: Float,
): TooltipPopupPosition {
    // Ties go to Bottom; for example, 300 px above and 300 px below place the popup upward with y
    // = -height.
    return if (heightAbove >= heightBelow) {
        TooltipPopupPosition(
            alignment = TooltipAlignment.Bottom,
            centerPositionX = centerPositionX,
            offset = IntOffset(
                x = offsetX.toInt(),
                y = -coordinates.size.height,
            ),
        )
    } else {
        TooltipPopupPosition(
            alignment = TooltipAlignment.Top,
            centerPositionX = centerPositionX,
            offset = IntOffset(
                x = offsetX.toInt(),
                y = coordinates.size.height,
            ),
        )
    }
}

internal fun calculateTooltipPopupPosition(
    view: View,
    coordinates: LayoutCoordinates?,
    alignment: TooltipAlignment?,
): TooltipPopupPosition {
    // Tooltip dimension and position in the composition
    val lastCoordinates = coordinates ?: return TooltipPopupPosition()
    // >> Step 1. Find out offset from the top or bottom
    // Collect data for window and view
    val rectangle = AndroidRect()
    // Fills the rect with the part of the window not covered by system decorations, in window
    // coordinates, so the space measured above and below ignores areas such as the status bar.
    view.getWindowVisibleDisplayFrame(rectangle)

    val bounds: Rect = lastCoordinates.boundsInWindow()
    val heightAbove = bounds.top - rectangle.top
    // Space from the anchor's bottom edge down to the bottom of the visible window frame.
    val heightBelow = rectangle.bottom - bounds.bottom
    // For an anchor spanning left 100 to right 300, the center is 300 - 200 / 2 = 200.
    val desiredCenterPositionX = bounds.right - (bounds.right - bounds.left) / 2

    // This is signed. With the frame centered at 540, the center of 200 gives -340, a shift to the
    // left. toInt later truncates toward zero, so -340.5 becomes -340.
    val offsetX = desiredCenterPositionX - rectangle.centerX()

    return when {
        // A requested alignment is used as given, even when that side has less room than the
        // other.
        alignment != null -> when (alignment) {
            TooltipAlignment.Top -> {
                TooltipPopupPosition(
                    alignment = TooltipAlignment.Top,
                    centerPositionX = desiredCenterPositionX,
                    offset = IntOffset(
                        x = offsetX.toInt(),
                        y = lastCoordinates.size.height,
                    ),
                )
            }

            TooltipAlignment.Bottom -> {
                TooltipPopupPosition(
                    alignment = TooltipAlignment.Bottom,
                    centerPositionX = desiredCenterPositionX,
                    offset = IntOffset(
                        x = offsetX.toInt(),
                        y = -lastCoordinates.size.height,
                    ),
                )
            }
        }

        else -> calculatePositionWithoutAlignment(
            heightAbove = heightAbove,
            heightBelow = heightBelow,
            coordinates = lastCoordinates,
            centerPositionX = desiredCenterPositionX,
            offsetX = offsetX,
        )
    }
}
