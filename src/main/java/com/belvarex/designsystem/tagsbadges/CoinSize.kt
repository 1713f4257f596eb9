package com.belvarex.designsystem.tagsbadges

import androidx.compose.ui.unit.Dp
import com.belvarex.theme.spacing.Spacing32
import com.belvarex.theme.spacing.Spacing40
import com.belvarex.theme.spacing.Spacing48
import com.belvarex.theme.spacing.Spacing60
import com.belvarex.theme.spacing.Spacing8
import com.belvarex.theme.spacing.Spacing12
import com.belvarex.theme.spacing.WWSpacing

/**
 * Sizes of an [IconCoin]: the coin's diameter and the room between its rim and the icon.
 */
enum class CoinSize(val size: WWSpacing, val padding: Dp) {
    SIZE_32(Spacing32, Spacing8.dimen),
    SIZE_40(Spacing40, Spacing8.dimen),
    SIZE_48(Spacing48, Spacing12.dimen),
    SIZE_60(Spacing60, Spacing12.dimen),
}
