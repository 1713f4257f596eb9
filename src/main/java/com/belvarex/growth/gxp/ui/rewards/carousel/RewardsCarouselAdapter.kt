/*
 * Adapts a list of RewardsModel items to the carousel, creating one data-bound view holder per
 * item view; putting each item into its view is left to RewardsCarouselViewHolder.
 */
package com.belvarex.growth.gxp.ui.rewards.carousel

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil

import com.belvarex.foundation.ui.adapter.AbstractRecyclerViewAdapter
import com.belvarex.growth.R
import com.belvarex.growth.databinding.ViewholderGxpCarouselRewardBinding
import com.belvarex.growth.gxp.ui.rewards.model.RewardsModel

class RewardsCarouselAdapter(
    context: Context,
    rewardsCarouselItems: List<RewardsModel>
) : AbstractRecyclerViewAdapter<RewardsModel, RewardsCarouselViewHolder>(context, rewardsCarouselItems) {

    /**
     * Inflates the reward item layout through data binding, detached from the parent, and hands
     * the binding to the holder so it can set variables later.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RewardsCarouselViewHolder {
        val layoutInflater = LayoutInflater.from(context)
        val binding = DataBindingUtil.inflate<ViewholderGxpCarouselRewardBinding>(
            layoutInflater, R.layout.viewholder_gxp_carousel_reward, parent, false
        )

        return RewardsCarouselViewHolder(context, binding)
    }

    /**
     * Returns false for every position, so no tap handling is done here.
     */
    override fun onItemClick(holder: RewardsCarouselViewHolder, position: Int) = false

    override fun onItemLongPress(holder: RewardsCarouselViewHolder, position: Int) = false
}
