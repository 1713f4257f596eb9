/*
 * Lists the widget module's Feature flags, with STREAKS_WIDGET_2025 as the only entry.
 */
package com.belvarex.widget.feature

import com.belvarex.feature.Feature

enum class WidgetFeature : Feature {
  STREAKS_WIDGET_2025,
}
