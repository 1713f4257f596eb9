/*
 * Shared rendering for the engagement tile holders: one routine fills the tracked face of a tile
 * and the other fills the untracked face. The subclasses call these from bind, and the pending
 * holder calls both in sequence.
 */
package com.belvarex.rewards.trackengagements.ui

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.belvarex.foundation.ui.adapter.ClickableViewHolder
import com.belvarex.rewards.R
import com.belvarex.rewards.common.extensions.getWinsDisplayString
import com.belvarex.rewards.common.extensions.getString
import com.belvarex.rewards.trackengagements.presentation.EngagementTileUiModel

/**
 * Sealed, so every subclass is declared in this package, which lets TrackedCardAnimator dispatch
 * on the three concrete holder types.
 */
sealed class EngagementViewHolder(holder: View) : ClickableViewHolder<EngagementTileUiModel, EngagementViewHolder>(holder) {
    fun renderTrackedTile(view: View, uiModel: EngagementTileUiModel) {
        val checkmarkImageView = view.findViewById<ImageView>(R.id.checkmarkImage)

        // Sets the checkmark fully opaque at once, so a tile bound directly as tracked shows it
        // without a fade.
        checkmarkImageView.alpha = 1.0f

        view.findViewById<TextView>(R.id.wins).text =
            view.getString(R.string.wins, view.context.getWinsDisplayString(uiModel.winsEarnable))

        view.findViewById<TextView>(R.id.trackedEngagementType).text =
            view.getString(uiModel.engagementType.getTitle())
    }

    fun renderUntrackedTile(view: View, uiModel: EngagementTileUiModel) {
        // When imageResId is null, the image view is left as it is.
        uiModel.imageResId?.let { imageResId ->
            view.findViewById<ImageView>(R.id.engagementImage)
                .setImageDrawable(ContextCompat.getDrawable(view.context, imageResId))
        }

        // Break the title onto two lines at its first space
        val wayToEarnTitleText = view.getString(uiModel.engagementType.getWayToEarnTitle()).split(" ", limit = 2)
        // The title needs at least one space for index 1 to exist; for example, "Check In Daily"
        // becomes "Check" and "In Daily" on the second line.
        view.findViewById<TextView>(R.id.untrackedEngagementType).text = wayToEarnTitleText[0] +
            "\n" + wayToEarnTitleText[1]
    }
}
