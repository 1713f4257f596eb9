/*
 * Binds a tile that is already tracked by rendering only its tracked face, with no animation.
 */
package com.belvarex.rewards.trackengagements.ui

import android.view.View
import com.belvarex.rewards.trackengagements.presentation.EngagementTileUiModel

data class TrackedEngagementViewHolder(val view: View) : EngagementViewHolder(view) {
    override fun bind(uiModel: EngagementTileUiModel) {
        renderTrackedTile(view, uiModel)
    }
}
