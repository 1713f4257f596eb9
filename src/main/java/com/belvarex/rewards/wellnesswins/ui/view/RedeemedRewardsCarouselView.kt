/*
 * Shows a horizontal list of redeemed rewards with a link to the full history, and hides the list
 * group when there are no rewards. The adapter is built once in init. Each later model assignment
 * swaps the new items into that same adapter and recomputes visibility. Clicks are forwarded to
 * two listener properties that are read at click time, so callers may set them after construction.
 */
package com.belvarex.rewards.wellnesswins.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.belvarex.rewards.R
import com.belvarex.rewards.common.ui.model.RedeemedRewardUiModel
import com.belvarex.rewards.wellnesswins.presentation.model.RedeemedRewardsCarouselUiModel
import com.belvarex.rewards.wellnesswins.ui.RewardsOrderHistoryAdapter

import kotlinx.android.synthetic.main.view_redeemed_rewards_carousel.view.*

class RedeemedRewardsCarouselView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    var redeemedRewardsCarouselUiModel: RedeemedRewardsCarouselUiModel = RedeemedRewardsCarouselUiModel()
        set(value) {
            field = value
            setupRedeemedRewards(value)
            invalidate()
            requestLayout()
        }

    init {
        inflate(context, R.layout.view_redeemed_rewards_carousel, this)

        // The click lambda looks up the listener only when a click happens, so clicks made while
        // it is null are ignored.
        redeemedRewardsCarouselRecyclerView.adapter = RewardsOrderHistoryAdapter(
            context,
            redeemedRewardsCarouselUiModel.redeemedRewards,
            true
        ) { redeemedRewardOnClickListener?.invoke(it) }

        seeAllRewards.setOnClickListener { redeemedRewardsOrderHistoryOnClickListener?.invoke(it) }
    }

    var redeemedRewardOnClickListener: ((RedeemedRewardUiModel.RedeemedReward) -> Unit)? = null

    var redeemedRewardsOrderHistoryOnClickListener: ((View) -> Unit)? = null

    private fun setupRedeemedRewards(uiModel: RedeemedRewardsCarouselUiModel) {
        // One reward shows the group but not the see-all link (size 1 fails the > 1 test); two or
        // more rewards show both.
        redeemedRewardsCarouselGroup.visibility = if (uiModel.redeemedRewards.isNotEmpty()) View.VISIBLE else View.GONE
        seeAllRewards.visibility = if (uiModel.redeemedRewards.size > 1) View.VISIBLE else View.GONE
        (redeemedRewardsCarouselRecyclerView.adapter as RewardsOrderHistoryAdapter).swapItems(uiModel.redeemedRewards)
    }
}
