/*
 * Places a tooltip popup and tells the caller where its pointer should sit. calculatePosition
 * first lines up the popup's alignment point with the anchor's and adds the offset. It then moves
 * the popup sideways so it centers on centerPositionX, or is kept inside the window where it fits.
 * It reports the pointer's x, measured from the popup's left edge, to onArrowPositionX before
 * returning the popup's top-left.
 */
package com.belvarex.designsystem.tooltips

import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.center
import androidx.compose.ui.window.PopupPositionProvider

/**
 * Positions the tooltip popup relative to its anchor and reports the x position of the
 * pointer (arrow) through [onArrowPositionX], so the pointer does not overflow the screen bounds.
 */

internal class TooltipAlignmentOffsetPositionProvider (
    private val alignment: Alignment,
    private val offset: IntOffset,
    private val centerPositionX: Float,
    private val onArrowPositionX: (Float) ->Unit
): PopupPositionProvider {

    /**
     * Will return a position of the popup content on the screen and report the arrow
     * position through [onArrowPositionX].
     */
    override fun calculatePosition(
        anchorBounds: IntRect,
        windowSize: IntSize,
        layoutDirection: LayoutDirection,
        popupContentSize: IntSize
    ): IntOffset {
        val anchorRect = IntRect(IntOffset.Zero, IntSize(anchorBounds.width, anchorBounds.height))

        // Aligning a zero-size box inside the anchor's size gives the alignment point within the
        // anchor; for example, TopCenter on a 200x40 anchor gives (100, 0).
        val anchorAlignmentOrigin = alignment.align(
            IntSize.Zero,
            anchorRect.size,
            layoutDirection
        )

        // The same step on the popup's size gives the popup point that must land on the anchor
        // point.
        val popupAlignmentOrigin = alignment.align(
            IntSize.Zero,
            IntSize(popupContentSize.width, popupContentSize.height),
            layoutDirection
        )

        // Anchor origin plus anchor point minus popup point makes the two points meet; the
        // horizontal offset is mirrored in right-to-left layouts.
        var tooltipPositionX = IntOffset.Zero +
                IntOffset(anchorBounds.left, anchorBounds.top) +
                anchorAlignmentOrigin -
                IntOffset(popupAlignmentOrigin.x, popupAlignmentOrigin.y) +
                IntOffset(offset.x * if (layoutDirection == LayoutDirection.Ltr) 1 else -1, offset.y)

        // Room from the target x to the right edge of the window.
        var positionX = windowSize.width - centerPositionX
        // Half the popup width, which is the room needed on each side to center the popup on
        // centerPositionX.
        var popupSize = popupContentSize.center.x.toFloat()
        // Both sides have room, so the popup centers on the target and the arrow sits at its
        // middle: window 1000, target 500 and popup 300 give x 350 and arrow 150.
        if (popupSize <= centerPositionX && popupSize <= positionX) {
            tooltipPositionX = IntOffset(
                x = centerPositionX.toInt() - popupContentSize.center.x,
                y = tooltipPositionX.y
            )
            onArrowPositionX(popupSize)
        } else if (popupContentSize.width >= windowSize.width) {
            tooltipPositionX = IntOffset(
                x = windowSize.center.x - popupContentSize.center.x,
                y = tooltipPositionX.y
            )
            onArrowPositionX(centerPositionX - tooltipPositionX.x)
        } else if (popupSize > positionX) {
            tooltipPositionX = IntOffset(
                x = windowSize.width - popupContentSize.width,
                y = tooltipPositionX.y
            )
            var arrowOffset = popupSize + (popupSize - positionX)
            onArrowPositionX(arrowOffset)
        } else if (popupSize >centerPositionX) {
            tooltipPositionX = IntOffset(
                x = 0,
                y = tooltipPositionX.y
            )
            onArrowPositionX(centerPositionX)
        } else{
            onArrowPositionX(centerPositionX)
        }

        // Each branch that moves the popup keeps the aligned y, so only x is clamped.
        return tooltipPositionX
    }
}
