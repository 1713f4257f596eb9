/*
 * Draws one chart bar whose height is a fraction of its parent, derived from barHeight and
 * remembered per barHeight value. After layout the bar reports its measured height in dp through
 * onBarSizeChanged, and when isGoalReached is true it shows a check icon at its top.
 */
package com.belvarex.activity.chart.view.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.semantics

import com.belvarex.activity.chart.utils.ActivityChartUtils
import com.belvarex.designsystem.icons.Icon
import com.belvarex.designsystem.icons.WWIcon
import com.belvarex.theme.WWTheme
import com.belvarex.theme.shapes.Radius

@Composable
internal fun Bar(
    isGoalReached: Boolean = false,
    barHeight: Float = 1f,
    onBarSizeChanged: (Float) -> Unit = {}
) {

    // Recomputed only when barHeight changes, so recompositions with the same height reuse the
    // stored fraction.
    val barHeightValue = remember(barHeight) {
        mutableFloatStateOf(
            // A NaN barHeight falls back to the minimum bar height.
            if (!barHeight.isNaN()) {
                // Adds 0.02 before calling normalizeValue with 1.02: the default barHeight of 1
                // gives a sum of 1.02, equal to that second argument, and a barHeight of 0 gives
                // 0.02, the same figure the NaN branch uses.
                val value = 0.02f + barHeight
                ActivityChartUtils.normalizeValue(value, 1.02f)
            } else {
                0.02f
            }
        )
    }

    val density = LocalDensity.current.density
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight(barHeightValue.floatValue)
            .background(
                color = WWTheme.systemTokens.fillBrandLight.colorRef,
                shape = RoundedCornerShape(
                    topStart = Radius.Tiny.dimen,
                    topEnd = Radius.Tiny.dimen
                )
            )
            .testTag("activity_chart_bar")
            .semantics(mergeDescendants = true) {
                // no op
            }
            .onSizeChanged {
                // Converts measured pixels to dp, so a 300 px bar at density 3 reports 100.
                onBarSizeChanged(it.height / density)
            },
        contentAlignment = Alignment.TopStart
    ) {
        // The check icon is drawn only for reached goals, pinned to the top of the bar and centred
        // across its width.
        if (isGoalReached) {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .testTag("activity_chart_bar_checkmark"),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Icon(
                    icon = WWIcon.Tintable.checkMini,
                    tint = WWTheme.systemTokens.iconLight,
                    contentDescription = null
                )
            }
        }
    }
}
