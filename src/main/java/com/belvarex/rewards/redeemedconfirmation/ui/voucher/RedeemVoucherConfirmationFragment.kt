/*
 * Shows the confirmation screen after a voucher is redeemed, filling a shared confirmation layout
 * with voucher wording. newInstance packs the argument into the fragment's Bundle, and the lazy
 * property unpacks it under the same key when it is first needed. The detail button passes that
 * data to the host RewardsActivity, and the other button just goes back.
 */
package com.belvarex.rewards.redeemedconfirmation.ui.voucher

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.belvarex.foundation.analytics.AbstractAnalytics
import com.belvarex.foundation.ui.fragment.BaseFragment
import com.belvarex.rewards.R
import com.belvarex.rewards.common.ui.RedeemConfirmationFragment
import com.belvarex.rewards.common.ui.RewardsActivity
import com.belvarex.rewards.common.ui.model.RedeemedRewardUiModel

class RedeemVoucherConfirmationFragment : BaseFragment(), RedeemConfirmationFragment {

    /**
     * Resolved on first access, which here is a click on the detail button. A missing or wrongly
     * typed argument throws IllegalArgumentException at that point.
     */
    private val redeemVoucherConfirmationArg: RedeemVoucherConfirmationArg by lazy {
        arguments?.get("redeemVoucherConfirmationArgs") as? RedeemVoucherConfirmationArg ?: throw IllegalArgumentException()
    }

    companion object {
        fun newInstance(redeemVoucherConfirmationArg: RedeemVoucherConfirmationArg): RedeemVoucherConfirmationFragment = RedeemVoucherConfirmationFragment().apply {
            arguments = Bundle().apply {
                // This key must match the one read by the lazy property above.
                putParcelable("redeemVoucherConfirmationArgs", redeemVoucherConfirmationArg)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_redeem_confirmation, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Sets voucher-specific texts on the views of the shared layout.
        view.findViewById<TextView>(R.id.confirmationTitle).text = getString(R.string.order_confirmation_title_voucher)
        view.findViewById<TextView>(R.id.confirmationMessage).text = getString(R.string.order_confirmation_subtitle_voucher)
        view.findViewById<Button>(R.id.seeRedeemedRewardButton).text = getString(R.string.order_confirmation_button2_title_voucher)

        view.findViewById<Button>(R.id.wellnessWinsButton).setOnClickListener {
            activity?.onBackPressed()
        }
        // Requires the host to be RewardsActivity, or the cast fails. Rebuilds a redeemed reward
        // from the argument and leaves its first field null.
        view.findViewById<Button>(R.id.seeRedeemedRewardButton).setOnClickListener {
            (activity as RewardsActivity).showRedeemedDetailScreenFromConfirmation(
                RedeemedRewardUiModel.RedeemedReward(
                    null,
                    redeemVoucherConfirmationArg.dateRedeemed,
                    redeemVoucherConfirmationArg.reward,
                    redeemVoucherConfirmationArg.voucher,
                    redeemVoucherConfirmationArg.voucherPin
                )
            )
        }
    }

    override fun trackPageName(analytics: AbstractAnalytics) {

    }
}
