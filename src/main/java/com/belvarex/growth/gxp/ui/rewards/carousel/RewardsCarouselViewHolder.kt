/*
 * Binds a RewardsModel into the carousel item layout via data binding.
 */
package com.belvarex.growth.gxp.ui.rewards.carousel

import android.content.Context

import com.belvarex.foundation.ui.adapter.ClickableViewHolder
import com.belvarex.growth.BR
import com.belvarex.growth.databinding.ViewholderGxpCarouselRewardBinding
import com.belvarex.growth.gxp.ui.rewards.model.RewardsModel

class RewardsCarouselViewHolder(
    private val context: Context,
    private val binding: ViewholderGxpCarouselRewardBinding
) : ClickableViewHolder<RewardsModel, RewardsCarouselViewHolder>(binding.root) {

    override fun bind(item: RewardsModel) {
        binding.setVariable(BR.rewardsModel, item)
        // Applies the binding at once rather than on the next frame, so a recycled view never
        // shows the previous item's title or image.
        binding.executePendingBindings()
    }
}
