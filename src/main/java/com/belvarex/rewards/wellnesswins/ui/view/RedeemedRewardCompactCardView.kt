/*
 * Renders one redeemed reward as a fixed-size, clickable compact card with its name, first image
 * and a date line. Assigning redeemedReward fills the card, and the date line depends on the
 * reward type. Vouchers show their expiration date in an expired or a valid style, or hide the
 * line when there is no dated expiration. Every other type shows the redemption date in the
 * layout's original text colours. A reused card may switch between these branches, so each branch
 * sets the date line's visibility and colour afresh.
 */
package com.belvarex.rewards.wellnesswins.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.belvarex.rewards.R
import com.belvarex.rewards.common.domain.model.RewardExpiration
import com.belvarex.rewards.common.extensions.getString
import com.belvarex.rewards.common.extensions.isExpired
import com.belvarex.rewards.common.extensions.load
import com.belvarex.rewards.common.service.model.RewardType
import com.belvarex.rewards.common.ui.model.RedeemedRewardUiModel
import kotlinx.android.synthetic.main.view_redeemed_reward_compact_card.view.*
import net.danlew.android.joda.DateUtils
import org.jetbrains.anko.dimen

class RedeemedRewardCompactCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Null is stored but leaves the previous content visible. A non-null value rebuilds the card
     * and requests a redraw and relayout.
     */
    var redeemedReward: RedeemedRewardUiModel.RedeemedReward? = null
        set(value) {
            field = value
            if (value != null) {
                setupRedeemedReward(value)
                invalidate()
                requestLayout()
            }
        }

    private val rewardImageWidth: Int = getContext().dimen(R.dimen.redeemed_reward_compact_image_width)
    private val rewardImageHeight: Int = getContext().dimen(R.dimen.redeemed_reward_compact_image_height)

    private val expirationDateTextColor = ContextCompat.getColor(context, R.color.ww310)
    private val expiredVoucherTextColor = ContextCompat.getColor(context, R.color.ww540)

    init {
        isClickable = true
        isFocusable = true
        // Sizes the card from dimension resources before any parent adds it.
        layoutParams = ViewGroup.LayoutParams(
            getContext().dimen(R.dimen.redeemed_reward_compact_width),
            getContext().dimen(R.dimen.redeemed_reward_compact_height)
        )
        inflate(getContext(), R.layout.view_redeemed_reward_compact_card, this)
    }

    /**
     * Must stay below init, because property initializers and init blocks run in source order and
     * rewardCompactDate exists only after the layout is inflated. It holds the layout's original
     * colours, used to undo a voucher colour when the view is reused.
     */
    private val redeemedDateTextColors = rewardCompactDate.textColors

    private fun setupRedeemedReward(redeemedReward: RedeemedRewardUiModel.RedeemedReward) {
        rewardCompactTitle.text = redeemedReward.reward.name
        // Loads the first image; a reward with an empty image list leaves the image cleared.
        redeemedReward.reward.images.firstOrNull()?.let { image ->
            rewardCompactImage.load(image) { it.resize(rewardImageWidth, rewardImageHeight).centerCrop() }
        } ?: rewardCompactImage.setImageDrawable(null)

        when (redeemedReward.reward.rewardType) {
            RewardType.VOUCHER -> {
                setVoucherDetails((redeemedReward.reward.rewardExpiration))
            }
            else -> {
                rewardCompactDate.visibility = VISIBLE
                rewardCompactDate.setTextColor(redeemedDateTextColors)
                // Uses the same date-with-year, abbreviated-month flags as the voucher expiration
                // text.
                rewardCompactDate.text = DateUtils.formatDateTime(
                    context,
                    redeemedReward.dateRedeemed,
                    DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_YEAR or DateUtils.FORMAT_ABBREV_MONTH
                )
            }
        }
    }

    private fun setVoucherDetails(rewardExpiration: RewardExpiration) {
        // Only a ValidDate carries a date. Any other RewardExpiration hides the date line.
        when (rewardExpiration) {
            is RewardExpiration.ValidDate -> {
                val expirationDateText = DateUtils.formatDateTime(
                    context,
                    rewardExpiration.expirationDate,
                    DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_YEAR or DateUtils.FORMAT_ABBREV_MONTH
                )

                // The formatted date is built once and shared by both branches, which differ only
                // in the string template and the colour.
                if (rewardExpiration.expirationDate.isExpired()) {
                    setVoucherExpiredDate(expirationDateText)
                } else {
                    setVoucherValidExpirationDate(expirationDateText)
                }
            }

            else -> {
                setVoucherNoExpirationDate()
            }
        }
    }

    private fun setVoucherNoExpirationDate() {
        rewardCompactDate.visibility = GONE
    }

    private fun setVoucherExpiredDate(expirationDateText: String) {
        rewardCompactDate.visibility = VISIBLE
        rewardCompactDate.text = getString(
            R.string.voucher_expired,
            expirationDateText
        ).capitalize()
        rewardCompactDate.setTextColor(expiredVoucherTextColor)
    }

    private fun setVoucherValidExpirationDate(expirationDateText: String) {
        rewardCompactDate.visibility = VISIBLE
        rewardCompactDate.text = getString(R.string.voucher_expiration_date, expirationDateText).capitalize()
        rewardCompactDate.setTextColor(expirationDateTextColor)
    }
}
