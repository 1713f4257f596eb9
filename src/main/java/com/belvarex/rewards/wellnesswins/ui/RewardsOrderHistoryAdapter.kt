/*
 * Builds a list of redeemed rewards that can appear as a carousel or as a plain list.
 * getItemViewType picks one of three view types for each item, and onCreateViewHolder builds the
 * matching holder. Both card holders receive the same click callback. The base adapter's item
 * click and long-press hooks both return false here, so the reward reaches the app only through
 * the card listener bound in each holder.
 */
package com.belvarex.rewards.wellnesswins.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.belvarex.foundation.ui.adapter.AbstractRecyclerViewAdapter
import com.belvarex.rewards.R
import com.belvarex.rewards.common.ui.model.RedeemedRewardUiModel
import com.belvarex.rewards.wellnesswins.ui.view.RedeemedRewardCompactCardView
import com.belvarex.rewards.wellnesswins.ui.view.RedeemedRewardFullCardView

class RewardsOrderHistoryAdapter(
    context: Context,
    redeemedRewards: List<RedeemedRewardUiModel>,
    private val isCarousel: Boolean,
    private val redeemedRewardOnClickListener: (RedeemedRewardUiModel.RedeemedReward) -> Unit
) : AbstractRecyclerViewAdapter<RedeemedRewardUiModel, RedeemedRewardsCarouselViewHolder>(
    context,
    redeemedRewards
) {

    companion object {
        /**
         * These codes link getItemViewType to onCreateViewHolder, so the two must stay in step.
         */
        private const val VIEW_TYPE_LOADING = 0
        private const val VIEW_TYPE_FULL_REWARD = 1
        private const val VIEW_TYPE_COMPACT_REWARD = 2
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RedeemedRewardsCarouselViewHolder {
        return when (viewType) {
            VIEW_TYPE_LOADING -> {
                // Passing parent gives the view its layout params, and attachToRoot false leaves
                // attaching to the RecyclerView.
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.view_redeemed_reward_loading, parent, false)
                RedeemedRewardsCarouselViewHolder.LoadingRedeemedRewardViewHolder(view)
            }
            VIEW_TYPE_FULL_REWARD -> {
                // Card views are built in code from the adapter's context, not inflated from the
                // parent.
                val view = RedeemedRewardFullCardView(context)
                RedeemedRewardsCarouselViewHolder.FullRedeemedRewardViewHolder(
                    view,
                    redeemedRewardOnClickListener
                )
            }
            VIEW_TYPE_COMPACT_REWARD -> {
                val view = RedeemedRewardCompactCardView(context)
                RedeemedRewardsCarouselViewHolder.CompactRedeemedRewardViewHolder(
                    view,
                    redeemedRewardOnClickListener
                )
            }
            else -> throw IllegalArgumentException("Incorrect RedeemedReward view type")
        }
    }

    /**
     * Both hooks return false, so the base adapter gets no item-level handling from this class.
     */
    override fun onItemClick(holder: RedeemedRewardsCarouselViewHolder, position: Int): Boolean {
        return false
    }

    override fun onItemLongPress(holder: RedeemedRewardsCarouselViewHolder, position: Int): Boolean {
        return false
    }

    override fun getItemViewType(position: Int): Int {
        return when {
            mItems[position] is RedeemedRewardUiModel.LoadingRedeemedReward -> VIEW_TYPE_LOADING
            // The size check counts loading items too. In a carousel, [reward] gives a full card,
            // while [reward, reward] or [loading, reward] gives compact cards. Because the type
            // depends on the list size, growing from one item to two changes the first item's
            // type.
            mItems.size > 1 && isCarousel -> VIEW_TYPE_COMPACT_REWARD
            else -> VIEW_TYPE_FULL_REWARD
        }
    }

}
