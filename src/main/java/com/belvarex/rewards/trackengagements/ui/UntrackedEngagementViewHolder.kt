/*
 * Binds a tile that is not yet tracked by rendering only its untracked face: image and two-line
 * title.
 */
package com.belvarex.rewards.trackengagements.ui

import android.view.View
import com.belvarex.rewards.trackengagements.presentation.EngagementTileUiModel

data class UntrackedEngagementViewHolder(val view: View) : EngagementViewHolder(view) {
    override fun bind(uiModel: EngagementTileUiModel) {
        renderUntrackedTile(view, uiModel)
    }
}
