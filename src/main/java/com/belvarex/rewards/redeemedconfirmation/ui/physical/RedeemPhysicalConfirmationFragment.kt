/*
 * Shows the order confirmation screen after a physical reward is redeemed. It reuses a shared
 * confirmation layout and fills in its title, message and button text. Its argument comes only
 * through newInstance, which stores it in the arguments Bundle. The second button opens the
 * redeemed-reward detail screen for that reward.
 */
package com.belvarex.rewards.redeemedconfirmation.ui.physical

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

class RedeemPhysicalConfirmationFragment: BaseFragment(),RedeemConfirmationFragment {

    /**
     * The key must match the one in newInstance. The argument is read lazily on the first button
     * click, and a missing or wrongly typed value throws IllegalArgumentException at that point.
     */
    private val redeemPhysicalConfirmationArg by lazy {
        arguments?.get("redeemPhysicalConfirmationArgs") as? RedeemPhysicalConfirmationArg ?:
                        throw IllegalArgumentException()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_redeem_confirmation, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The layout is shared, so the order-specific strings are set here in code.
        view!!.findViewById<TextView>(R.id.confirmationTitle).text = getString(R.string.order_confirmation_title)
        view!!.findViewById<TextView>(R.id.confirmationMessage).text = getString(R.string.order_confirmation_subtitle)
        view!!.findViewById<Button>(R.id.seeRedeemedRewardButton).text = getString(R.string.order_confirmation_button2_title)

        view!!.findViewById<Button>(R.id.wellnessWinsButton).setOnClickListener {
            activity?.onBackPressed()
        }

        view!!.findViewById<Button>(R.id.seeRedeemedRewardButton).setOnClickListener {
            (activity as RewardsActivity).showRedeemedDetailScreenFromConfirmation(
                RedeemedRewardUiModel.RedeemedReward(
                    null,
                    redeemPhysicalConfirmationArg.dateRedeemed,
                    redeemPhysicalConfirmationArg.reward,
                    null
                )
            )
        }
    }

    companion object {
        /**
         * This is the only path that sets the arguments the lazy property reads.
         */
        fun newInstance (redeemPhysicalConfirmationArg: RedeemPhysicalConfirmationArg )= RedeemPhysicalConfirmationFragment().also {
            it.arguments = Bundle().apply {
                putParcelable("redeemPhysicalConfirmationArgs", redeemPhysicalConfirmationArg)
            }
        }
    }

    override fun trackPageName(analytics: AbstractAnalytics) {
    }
}
