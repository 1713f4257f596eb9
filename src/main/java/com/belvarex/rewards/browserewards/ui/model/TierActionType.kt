/*
 * Names the two tier actions and maps each to the string resource used as its button label.
 */
package com.belvarex.rewards.browserewards.ui.model

import androidx.annotation.StringRes
import com.belvarex.rewards.R

enum class TierActionType {
    EXPAND,
    COLLAPSE;

    @get:StringRes
    val actionTextStringRes
        get() = when (this) {
            TierActionType.EXPAND -> R.string.wellness_wins_see_all
            TierActionType.COLLAPSE -> R.string.collapse
        }
}
