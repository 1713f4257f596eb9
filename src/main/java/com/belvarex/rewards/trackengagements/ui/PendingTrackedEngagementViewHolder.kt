/*
 * Shows a tile that has just become tracked. It first renders the untracked face, then after 300
 * ms flips its ViewSwitcher to the tracked face, fades in the checkmark and reports the model on
 * the relay.
 */
package com.belvarex.rewards.trackengagements.ui

import android.os.Handler
import android.view.View
import android.widget.ImageView
import android.widget.ViewSwitcher
import com.jakewharton.rxrelay2.PublishRelay
import com.belvarex.rewards.R
import com.belvarex.rewards.trackengagements.presentation.EngagementTileUiModel

data class PendingTrackedEngagementViewHolder(val view: View,
                                              private val trackedTileAnimationRelay: PublishRelay<EngagementTileUiModel>) :
    EngagementViewHolder(view) {

    /**
     * Renders the untracked face first, so the tile is visible during the delay before the switch.
     */
    override fun bind(uiModel: EngagementTileUiModel) {
        renderUntrackedTile(view, uiModel)
        animatePendingTrackedTile(uiModel)
    }

    private fun animatePendingTrackedTile(uiModel: EngagementTileUiModel) {
        // The Handler uses the looper of the calling thread, here the thread binding the view, and
        // runs the switch after 300 ms.
        Handler().postDelayed( {
            view.findViewById<ViewSwitcher>(R.id.initialTrackedTileTransformation).displayedChild = 1

            val checkMarkImageView = view.findViewById<ImageView>(R.id.checkmarkImage)
            checkMarkImageView.animate()
                .setDuration(300)
                .alpha(1.0f)
                .start()

            renderTrackedTile(view, uiModel)
            // Emitted only after the tracked face is rendered, telling subscribers that this
            // model's animation has run.
            trackedTileAnimationRelay.accept(uiModel)
        }, 300)
    }
}
