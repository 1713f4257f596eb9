/*
 * Shows details for one engagement card, filled entirely from a CardInteractionArgs that
 * newInstance stores in the fragment arguments. When the view is created, it wires the toolbar
 * back button to the activity's back handling and fills the info text, title, subtitle and icon
 * from that args object. The same args also choose the analytics page name, so a fragment created
 * without newInstance fails with IllegalArgumentException on first access to them.
 */
package com.belvarex.rewards.trackengagements.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import com.belvarex.foundation.analytics.AbstractAnalytics
import com.belvarex.foundation.ui.fragment.BaseFragment
import com.belvarex.rewards.R
import com.belvarex.rewards.common.extensions.formatDisplayString

class CardInteractionFragment : BaseFragment() {

    /**
     * Resolved once on first use, in onViewCreated or trackPageName; a missing or wrongly typed
     * argument throws instead of yielding null.
     */
    private val cardInteractionArgs: CardInteractionArgs by lazy {
        arguments?.get(CARD_INTERACTION_ARGS_TAG) as? CardInteractionArgs
        ?: throw IllegalArgumentException()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_card_interaction, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener {
            activity?.onBackPressed()
        }

        val cardArgs = cardInteractionArgs

        // The frequency-specific format string receives the wins count twice, first as a raw Int
        // and then as its display string, so the resource can use either positional argument; for
        // example, 5 is passed as 5 and as 5.formatDisplayString().
        requireView().findViewById<TextView>(R.id.wayToEarnInfo).text =
            getString(cardArgs.frequencyType.getWayToEarnInfo(),
                cardArgs.winsEarnable,
                cardArgs.winsEarnable.formatDisplayString())

        requireView().findViewById<TextView>(R.id.wayToEarnTitle).text =
            getString(cardArgs.engagementType.getWayToEarnTitle())

        requireView().findViewById<TextView>(R.id.wayToEarnSubtitle).text =
            getString(cardArgs.engagementType.getWayToEarnSubtitle())

        requireView().findViewById<ImageView>(R.id.interactionIcon).setImageDrawable(
            ContextCompat.getDrawable(requireContext(), cardArgs.engagementType.getInteractionIconRes()))
    }

    override fun trackPageName(analytics: AbstractAnalytics) {
        analytics.trackPageName(cardInteractionArgs.engagementType.getAnalyticPageNameTag())
    }

    companion object {
        private const val CARD_INTERACTION_ARGS_TAG = "card_interaction_args"

        /**
         * Puts the args into a fresh Bundle under the private tag, which is the only way
         * cardInteractionArgs can later find them.
         */
        fun newInstance(cardInteractionArgs: CardInteractionArgs): CardInteractionFragment {
            return CardInteractionFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(CARD_INTERACTION_ARGS_TAG, cardInteractionArgs)
                }
            }
        }
    }
}
