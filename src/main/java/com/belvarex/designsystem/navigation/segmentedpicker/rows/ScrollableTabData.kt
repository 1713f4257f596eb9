package com.belvarex.designsystem.navigation.segmentedpicker.rows

import androidx.compose.foundation.ScrollState
import androidx.compose.ui.unit.Density
import com.belvarex.designsystem.navigation.segmentedpicker.indicators.tabAnimation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ScrollableTabData(
    private val scrollState: ScrollState,
    private val coroutineScope: CoroutineScope,
) {
    /**
     * This is null until the first onLaidOut, so the first layout always scrolls to center the
     * selected tab.
     */
    private var selectedTab: Int? = null

    fun onLaidOut(
        density: Density,
        edgeOffset: Int,
        tabPositions: List<TabPosition>,
        selectedTab: Int,
    ) {
        // Animate if the selected tab has changed. Also if this is the initial laying-out, to
        // center the first selected tab.
        val isInitialLayout: Boolean = this.selectedTab == null
        if (!isInitialLayout && this.selectedTab == selectedTab) return
        this.selectedTab = selectedTab
        // The index is stored before the bounds check, so an out-of-range index is skipped and not
        // retried until the selection changes.
        val targetTab = tabPositions.getOrNull(selectedTab) ?: return

        val newOffset = calculateTabOffset(
            tab = targetTab,
            density = density,
            edgeOffset = edgeOffset,
            tabPositions = tabPositions
        )

        if (scrollState.value != newOffset) {
            coroutineScope.launch {
                scrollState.animateScrollTo(newOffset, tabAnimation())
            }
        }
    }

    private fun calculateTabOffset(
        tab: TabPosition,
        density: Density,
        edgeOffset: Int,
        tabPositions: List<TabPosition>
    ): Int = with(density) {
        // Example: last right edge 500px plus edgeOffset 16 gives 516. With maxValue 216, visible
        // is 300. A tab at left 200 with width 100 gives 200 - (150 - 50) = 100.
        val totalTabRowWidth = tabPositions.last().right.roundToPx() + edgeOffset
        val visibleWidth = totalTabRowWidth - scrollState.maxValue
        val tabOffset = tab.left.roundToPx()
        val scrollerCenter = visibleWidth / 2
        val tabWidth = tab.width.roundToPx()
        val centeredTabOffset = tabOffset - (scrollerCenter - tabWidth / 2)
        // How much space we have to scroll. If the total width is <= the visible width, then
        // we have no space to scroll as everything is always visible.
        val availableSpace = (totalTabRowWidth - visibleWidth).coerceAtLeast(0)
        // Clamping stops tabs near either end from asking to scroll outside 0..maxValue.
        centeredTabOffset.coerceIn(0, availableSpace)
    }
}
