/*
 * Fills a reward detail header with the name, the cost and a type-specific line. That line is a
 * charity label, nothing for physical rewards, or a formatted expiry date for vouchers. Setting
 * the reward property calls setupHeader, which dispatches through setupRewardType to the voucher
 * helpers. Each voucher helper sets both the type and expirationDate views, while the charity and
 * physical branches set only type. The two text colors are resolved once at construction and
 * reused for valid and expired dates. A null assignment is stored without updating the views.
 */
package com.belvarex.rewards.common.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.belvarex.rewards.R
import com.belvarex.rewards.common.domain.model.Reward
import com.belvarex.rewards.common.domain.model.RewardExpiration
import com.belvarex.rewards.common.extensions.formatDisplayString
import com.belvarex.rewards.common.extensions.getString
import com.belvarex.rewards.common.extensions.isExpired
import com.belvarex.rewards.common.service.model.RewardType
import kotlinx.android.synthetic.main.view_reward_detail_header.view.*
import net.danlew.android.joda.DateUtils

class RewardDetailHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val expirationDateTextColor = ContextCompat.getColor(context, R.color.ww310)
    private val expiredVoucherTextColor = ContextCompat.getColor(context, R.color.ww540)

    var reward: Reward? = null
        set(value) {
            field = value
            value?.let {
                setupHeader(value)
                invalidate()
                requestLayout()
            }
        }

    init {
        inflate(context, R.layout.view_reward_detail_header, this)
    }

    private fun setupHeader(reward: Reward) {
        name.text = reward.name
        cost.text = getString(R.string.wins, reward.price.formatDisplayString())
        setupRewardType(reward)
    }

    private fun setupRewardType(reward: Reward) {
        when (reward.rewardType) {
            RewardType.VOUCHER -> {
                val expiration = reward.rewardExpiration
                setVoucherDetails(expiration)
            }
            RewardType.CHARITY -> {
                type.visibility = View.VISIBLE
                type.text = getString(R.string.rewards_charity)
            }
            RewardType.PHYSICAL -> {
                type.visibility = View.GONE
            }
        }
    }

    private fun setVoucherDetails(rewardExpiration: RewardExpiration?) {
        // Any expiration that is not ValidDate, including null, is treated as having no expiration
        // date.
        if (rewardExpiration is RewardExpiration.ValidDate) {
            // Formats the date with an abbreviated month, the day and the year, following the
            // device locale.
            val formattedDate = DateUtils.formatDateTime(
                context,
                rewardExpiration.expirationDate,
                DateUtils.FORMAT_ABBREV_MONTH or DateUtils.FORMAT_SHOW_YEAR or DateUtils.FORMAT_SHOW_DATE
            )

            // isExpired chooses between the expired wording in the ww540 color and the valid
            // wording in the ww310 color.
            when (rewardExpiration.expirationDate.isExpired()) {
                true -> setVoucherExpiredDate(formattedDate)
                false -> setVoucherValidExpirationDate(formattedDate)
            }
            // This return stops the no-expiration branch below from hiding the date that was just
            // set.
            return
        }

        setVoucherNoExpirationDate()
    }

    private fun setVoucherNoExpirationDate() {
        // Hides both views, so the header shows no type label and no expiry line for this voucher.
        type.visibility = View.GONE
        expirationDate.visibility = View.GONE
    }

    private fun setVoucherExpiredDate(expirationDateText: String) {
        type.visibility = View.GONE
        expirationDate.visibility = View.VISIBLE
        // capitalize uppercases only the first character of the formatted string, so the line
        // begins with a capital even when the resource starts in lowercase.
        expirationDate.text = getString(R.string.voucher_expired_subtitle, expirationDateText).capitalize()
        expirationDate.setTextColor(expiredVoucherTextColor)
    }

    private fun setVoucherValidExpirationDate(expirationDateText: String) {
        type.visibility = View.GONE
        expirationDate.visibility = View.VISIBLE
        expirationDate.text = getString(R.string.voucher_valid_subtitle, expirationDateText).capitalize()
        expirationDate.setTextColor(expirationDateTextColor)
    }
}
