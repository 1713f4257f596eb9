package com.belvarex.designsystem.tagsbadges.pointcoins

import com.belvarex.theme.spacing.Spacing16
import com.belvarex.theme.spacing.Spacing24
import com.belvarex.theme.spacing.Spacing32
import com.belvarex.theme.spacing.Spacing40
import com.belvarex.theme.spacing.WWSpacing
import com.belvarex.theme.typography.WWTextStyle

/**
 * Sizes of a [PointCoin]: the coin's diameter, the style of its value, and the smaller style used once the value
 * runs to four characters or more (such as "999+").
 */
enum class PointSize(
    val size: WWSpacing,
    val textStyle: WWTextStyle,
    val longValueTextStyle: WWTextStyle,
) {
    TINY(Spacing16, WWTextStyle.labelSmall, WWTextStyle.overline),
    SMALL(Spacing24, WWTextStyle.labelMedium, WWTextStyle.labelSmall),
    MED(Spacing32, WWTextStyle.labelLarge, WWTextStyle.labelMedium),
    LARGE(Spacing40, WWTextStyle.headerSmall, WWTextStyle.labelLarge),
}
