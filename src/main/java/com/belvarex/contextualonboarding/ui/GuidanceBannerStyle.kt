package com.belvarex.contextualonboarding.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.belvarex.designsystem.effects.Elevation
import com.belvarex.designsystem.effects.shadow
import com.belvarex.theme.defaultBorder
import com.belvarex.theme.shapes.Radius
import com.belvarex.theme.shapes.WWShape

/**
 * Where the guidance banner's notch points from, and how far (in dp) it sits from the banner's
 * start or end edge. Written from the callers of [GuidanceBanner] (the tree lacked it).
 */
data class NotchConfig(
    val position: GuidanceBannerNotchPosition = GuidanceBannerNotchPosition.NONE,
    val padding: Int = 16,
)

enum class GuidanceBannerNotchPosition { TOP_LEFT, TOP_RIGHT, BOTTOM_LEFT, BOTTOM_RIGHT, NONE }

enum class GuidanceBannerBorderType { SHADOW, SOLID, NONE }

/** The banner card's edge: the design system's raised shadow, its default border, or none. */
@Composable
internal fun Modifier.bannerBorder(type: GuidanceBannerBorderType): Modifier = when (type) {
    GuidanceBannerBorderType.SHADOW -> shadow(Elevation.Raised, WWShape.RoundedCornerShape(Radius.Medium))
    GuidanceBannerBorderType.SOLID -> defaultBorder()
    GuidanceBannerBorderType.NONE -> this
}
