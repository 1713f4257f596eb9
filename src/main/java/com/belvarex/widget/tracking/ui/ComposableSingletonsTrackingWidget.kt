package com.belvarex.widget.tracking.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.background
import androidx.glance.layout.Box
import androidx.glance.layout.ColumnScope
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height
import com.belvarex.widget.R

/**
 * Full-width, one dp high divider drawn inside a column of the tracking widget
 */
internal val trackingWidgetDivider: @Composable ColumnScope.() -> Unit = {
    Box(
        modifier = GlanceModifier
            .fillMaxWidth()
            .height(1.dp)
            .background(R.color.border)
    ) {}
}
