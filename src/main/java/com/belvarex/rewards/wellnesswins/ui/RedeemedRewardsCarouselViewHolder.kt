/*
 * Shows redeemed rewards as carousel cards through a sealed family of holders. The full and
 * compact holders pass the item to their card view and route a tap on the card to the click
 * callback supplied by the adapter. The loading holder displays a placeholder only. The two card
 * holders ignore any item that is not a RedeemedReward.
 */
package com.belvarex.rewards.wellnesswins.ui

import android.view.View
import androidx.cardview.widget.CardView
import com.belvarex.foundation.ui.adapter.ClickableViewHolder
import com.belvarex.rewards.R
import com.belvarex.rewards.common.ui.model.RedeemedRewardUiModel
import com.belvarex.rewards.wellnesswins.ui.view.RedeemedRewardCompactCardView
import com.belvarex.rewards.wellnesswins.ui.view.RedeemedRewardFullCardView

sealed class RedeemedRewardsCarouselViewHolder(
    view: View,
) : ClickableViewHolder<RedeemedRewardUiModel, RedeemedRewardsCarouselViewHolder>(view) {

    class FullRedeemedRewardViewHolder(
        private val view: RedeemedRewardFullCardView,
        val redeemedRewardOnClickListener: (RedeemedRewardUiModel.RedeemedReward) -> Unit
    ) : RedeemedRewardsCarouselViewHolder(view) {

        override fun bind(item: RedeemedRewardUiModel) {
            // Returning early leaves the holder showing the reward and click listener it last
            // bound.
            if (item !is RedeemedRewardUiModel.RedeemedReward) return

            view.redeemedReward = item
            // The listener is set again on every bind, so a recycled holder reports the item it
            // now shows rather than one captured earlier.
            view.findViewById<CardView>(R.id.redeemedRewardFullCard)
                .setOnClickListener {
                    redeemedRewardOnClickListener(item)
                }
        }

    }

    class CompactRedeemedRewardViewHolder(
        private val view: RedeemedRewardCompactCardView,
        val redeemedRewardOnClickListener: (RedeemedRewardUiModel.RedeemedReward) -> Unit
    ) : RedeemedRewardsCarouselViewHolder(view) {

        override fun bind(item: RedeemedRewardUiModel) {
            if (item !is RedeemedRewardUiModel.RedeemedReward) return

            view.redeemedReward = item
            // This does the same as the full holder, but targets the compact card's id.
            view.findViewById<CardView>(R.id.redeemedRewardCompactCard)
                .setOnClickListener {
                    redeemedRewardOnClickListener(item)
                }
        }

    }

    class LoadingRedeemedRewardViewHolder(
        private val view: View,
    ) : RedeemedRewardsCarouselViewHolder(view) {

        // The loading placeholder has no data to show.
        override fun bind(item: RedeemedRewardUiModel) {
        }
    }
}
