/*
 * Shows one redeemed reward as a full-width card with a title, an image and one date line whose
 * text, color and visibility depend on the reward type and its expiration. Assigning
 * redeemedReward drives everything: the setter calls setupRedeemedReward, which fills the title
 * and image and then takes either the redemption-date branch or the voucher branch. The voucher
 * branch dispatches on RewardExpiration to one of three helpers. All of these paths write the same
 * rewardFullDate TextView, so each one must set its visibility itself. Colors and image size are
 * resolved once, when the view is built.
 */
package com.belvarex.rewards.wellnesswins.ui.view

import android.content.Context
import android.text.format.DateUtils.FORMAT_ABBREV_MONTH
import android.text.format.DateUtils.FORMAT_SHOW_DATE
import android.text.format.DateUtils.FORMAT_SHOW_YEAR
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.belvarex.rewards.R
import com.belvarex.rewards.common.domain.model.RewardExpiration
import com.belvarex.rewards.common.extensions.getString
import com.belvarex.rewards.common.extensions.isExpired
import com.belvarex.rewards.common.extensions.load
import com.belvarex.rewards.common.service.model.RewardType
import com.belvarex.rewards.common.ui.model.RedeemedRewardUiModel

import net.danlew.android.joda.DateUtils

import org.jetbrains.anko.dimen

class RedeemedRewardFullCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Assigning null stores it but skips setup and redraw, so the card keeps showing the previous
     * reward's views.
     */
    var redeemedReward: RedeemedRewardUiModel.RedeemedReward? = null
        set(value) {
            field = value
            value?.let {
                setupRedeemedReward(it)
                invalidate()
                requestLayout()
            }
        }

    /**
     * Pixel sizes passed to the image loader's resize before centerCrop, so every image is cut to
     * the same box.
     */
    private val rewardImageWidth = context.dimen(R.dimen.redeemed_reward_full_image_width)
    private val rewardImageHeight = context.dimen(R.dimen.redeemed_reward_full_image_height)

    /**
     * Resolved once at construction; the redeem and expired colors come from the same resource.
     */
    private val redeemDateTextColor = ContextCompat.getColor(context, R.color.ww540)
    private val expirationDateTextColor = ContextCompat.getColor(context, R.color.ww310)
    private val expiredVoucherTextColor = ContextCompat.getColor(context, R.color.ww540)

    /**
     * Inflating into this view before any setter runs is what lets setupRedeemedReward find its
     * children with findViewById.
     */
    init {
        isClickable = true
        isFocusable = true
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        inflate(context, R.layout.view_redeemed_reward_full_card, this)
    }

    private fun setupRedeemedReward(redeemedReward: RedeemedRewardUiModel.RedeemedReward) {
        findViewById<TextView>(R.id.rewardFullTitle).text = redeemedReward.reward.name
        // Loads the first image; a reward with an empty image list leaves the image cleared.
        redeemedReward.reward.images.firstOrNull()?.let { image ->
            findViewById<ImageView>(R.id.rewardFullImage).load(image) {
                it.resize(rewardImageWidth, rewardImageHeight).centerCrop()
            }
        } ?: findViewById<ImageView>(R.id.rewardFullImage).setImageDrawable(null)

        // Only vouchers show expiration details; every other type shows the date it was redeemed.
        when (redeemedReward.reward.rewardType) {
            RewardType.VOUCHER -> setVoucherDetails(redeemedReward.reward.rewardExpiration)
            else -> {
                // Set back to VISIBLE because a card that earlier showed a voucher without a date
                // may have left this line GONE.
                findViewById<TextView>(R.id.rewardFullDate).visibility = View.VISIBLE
                findViewById<TextView>(R.id.rewardFullDate).text = DateUtils.formatDateTime(context, redeemedReward.dateRedeemed,
                    FORMAT_SHOW_YEAR or FORMAT_SHOW_DATE or FORMAT_ABBREV_MONTH)
                findViewById<TextView>(R.id.rewardFullDate).setTextColor(redeemDateTextColor)
            }
        }
    }

    /**
     * A null expiration is treated like a voucher without an expiration date, so the date line is
     * hidden.
     */
    private fun setVoucherDetails(rewardExpiration: RewardExpiration?) {
        when (rewardExpiration) {
            is RewardExpiration.NoDate -> setVoucherNoExpirationDate()
            is RewardExpiration.ValidDate -> {
                // The date is formatted before the expiry check so the expired and valid helpers
                // both get the same abbreviated-month, day and year text.
                val formattedDate = DateUtils.formatDateTime(context, rewardExpiration.expirationDate,
                    FORMAT_SHOW_YEAR or FORMAT_SHOW_DATE or FORMAT_ABBREV_MONTH)
                // The isExpired extension on the expiration date alone picks the expired or the
                // still-valid wording and color.
                if (rewardExpiration.expirationDate.isExpired()) {
                    setVoucherExpiredDate(formattedDate)
                } else {
                    setVoucherValidExpirationDate(formattedDate)
                }
            }
            else -> setVoucherNoExpirationDate()
        }
    }

    /**
     * GONE rather than INVISIBLE, so the empty line takes no space in the layout.
     */
    private fun setVoucherNoExpirationDate() {
        findViewById<TextView>(R.id.rewardFullDate).visibility = View.GONE
    }

    private fun setVoucherExpiredDate(expirationDateText: String) {
        findViewById<TextView>(R.id.rewardFullDate).visibility = View.VISIBLE
        // The date is inserted into the voucher_expired string, and capitalize() upper-cases only
        // its first character.
        findViewById<TextView>(R.id.rewardFullDate).text =
            getString(R.string.voucher_expired, expirationDateText).capitalize()
        findViewById<TextView>(R.id.rewardFullDate).setTextColor(expiredVoucherTextColor)
    }

    private fun setVoucherValidExpirationDate(expirationDateText: String) {
        findViewById<TextView>(R.id.rewardFullDate).visibility = View.VISIBLE
        // Same pattern as the expired case, but with the voucher_expiration_date string and the
        // expiration color.
        findViewById<TextView>(R.id.rewardFullDate).text =
            getString(R.string.voucher_expiration_date, expirationDateText).capitalize()
        findViewById<TextView>(R.id.rewardFullDate).setTextColor(expirationDateTextColor)
    }
}
