/*
 * Collects the spacing tokens a partnership card uses for its badge margin, badge-less spacer,
 * text inset and text gaps.
 */
package com.belvarex.mole.blocks.ui

import com.belvarex.theme.spacing.Spacing12
import com.belvarex.theme.spacing.Spacing16
import com.belvarex.theme.spacing.Spacing24
import com.belvarex.theme.spacing.Spacing8

object PartnershipCardDefaults {
    val badgeTopMargin = Spacing12.dimen
    val noBadgeSpacerSize = Spacing24.dimen
    val textInset = Spacing24.dimen
    val textTopMargin = Spacing8.dimen
    val textSpacing = Spacing16.dimen
}
