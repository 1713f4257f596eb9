/*
 * Shows a reward's name, its cost in wins, an optional charity label and its first image in a
 * padded header. The background and padding are set before the layout is inflated once in init.
 * Setting the reward property fills the inflated views and then requests a redraw and relayout.
 * Assigning null stores the null but leaves the views showing the previous reward.
 */
package com.belvarex.rewards.common.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.belvarex.rewards.R
import com.belvarex.rewards.common.domain.model.Reward
import com.belvarex.rewards.common.extensions.formatDisplayString
import com.belvarex.rewards.common.extensions.getString
import com.belvarex.rewards.common.extensions.load
import com.belvarex.rewards.common.service.model.RewardType
import kotlinx.android.synthetic.main.view_redeem_reward_header.view.*
import org.jetbrains.anko.dimen
import org.jetbrains.anko.dip

class RedeemRewardHeaderView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr) {

    init {
        setBackgroundResource(R.color.ww500)
        // The 16dp top and bottom padding is converted to pixels for the current display density.
        setPadding(0, context.dip(16), 0, context.dip(16))
        inflate(context, R.layout.view_redeem_reward_header, this)
    }

    var reward: Reward? = null
        set(value) {
            field = value
            if (value != null) {
                setupHeader(value)
                invalidate()
                requestLayout()
            }
        }

    private fun setupHeader(reward: Reward) {

        redeemRewardName.text = reward.name
        // The price is formatted first and then placed into the wins string resource.
        redeemRewardPrice.text = getString(R.string.wins, reward.price.formatDisplayString())

        // The type label is shown for charity rewards and hidden for any other reward type.
        if (reward.rewardType == RewardType.CHARITY) {
            redeemRewardType.visibility = View.VISIBLE
            redeemRewardType.text = getString(R.string.rewards_charity)
        } else {
            redeemRewardType.visibility = View.GONE
        }

        // The image is resized to these dimension-resource pixel sizes and then center-cropped, so
        // it fills the box without stretching.
        val rewardImageWidth = context.dimen(R.dimen.redemption_reward_image_width)
        val rewardImageHeight = context.dimen(R.dimen.redemption_reward_image_height)
        // A reward with an empty image list loads no image.
        redeemRewardImage.load(reward.images.firstOrNull()) { request ->
            request.resize(rewardImageWidth, rewardImageHeight).centerCrop()
        }
    }
}
