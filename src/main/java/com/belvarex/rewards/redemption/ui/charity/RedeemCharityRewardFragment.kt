/*
 * Shows the redemption screen for a charity reward. It reads RedeemRewardArgs from the arguments
 * bundle, puts the reward in the header, asks the view model for the user's email on every start
 * and sends a redeem action with quantity 1 when the order button is pressed. Each State the view
 * model emits goes to render, which fills in the email, shows a snackbar, hands over to the
 * activity's confirmation screen or opens an error dialog. Injection in onCreate must come before
 * onViewCreated, because the view model factory reads the injected use cases.
 */
package com.belvarex.rewards.redemption.ui.charity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.google.android.material.snackbar.Snackbar
import com.belvarex.foundation.analytics.AbstractAnalytics
import com.belvarex.foundation.ui.fragment.BaseFragment
import com.belvarex.foundation.ui.viewModel
import com.belvarex.rewards.R
import com.belvarex.rewards.common.RewardsSingleton
import com.belvarex.rewards.common.ui.RedeemRewardFragment
import com.belvarex.rewards.common.ui.RewardsActivity
import com.belvarex.rewards.common.ui.view.RedeemRewardHeaderView
import com.belvarex.rewards.redemption.domain.GetUserEmailUseCase
import com.belvarex.rewards.redemption.domain.RedeemRewardUseCase
import com.belvarex.rewards.redemption.presentation.charity.Action
import com.belvarex.rewards.redemption.presentation.charity.RedeemCharityRewardViewModel
import com.belvarex.rewards.redemption.presentation.charity.State
import com.belvarex.rewards.redemption.ui.model.RedeemRewardArgs

import javax.inject.Inject

import org.joda.time.LocalDateTime

class RedeemCharityRewardFragment : BaseFragment(), RedeemRewardFragment {

    @Inject
    lateinit var getUserEmailUseCase: GetUserEmailUseCase

    @Inject
    lateinit var redeemRewardUseCase: RedeemRewardUseCase

    private lateinit var rewardRedemptionViewModel: RedeemCharityRewardViewModel
    /**
     * Resolved on first access, not at construction. It throws IllegalArgumentException if the
     * bundle has no RedeemRewardArgs under "redeem_charity_args", so the fragment should be
     * created through newInstance, which stores it under that key.
     */
    private val redeemRewardArgs: RedeemRewardArgs by lazy {
        arguments?.get("redeem_charity_args") as? RedeemRewardArgs ?: throw IllegalArgumentException()
    }
    /**
     * The two error paths share this single builder. Each show() builds a new dialog from whatever
     * title and message were set on the builder last.
     */
    private val redemptionErrorDialog: AlertDialog.Builder by lazy {
        AlertDialog.Builder(requireContext())
                .setTitle(R.string.journey_generic_error)
                .setMessage(R.string.journey_generic_error)
                .setPositiveButton(R.string.ok) { dialog, _ ->
                    dialog.dismiss()
                }
                .setOnDismissListener {
                    // Allow ordering again once the error has been acknowledged
                    (requireView().findViewById<Button>(R.id.orderButton)).isEnabled = true
                }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fills the lateinit use cases. If this ran after setViewModel, the factory would throw on
        // an uninitialised property. The context!! throws if the fragment is not attached.
        RewardsSingleton.getInstance().getComponent(context!!).inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            inflater.inflate(R.layout.fragment_redeem_charity_reward, container, false)

    /**
     * setViewModel must run before anything dispatches actions. onStart, which comes after this,
     * sends the first LoadEmailAddress.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setToolbar()
        setRewardDetailHeaderView()
        setViewModel()
        setOnOrderButtonListener()
    }

    private fun setRewardDetailHeaderView() {
        requireView().findViewById<RedeemRewardHeaderView>(R.id.headerSection).reward = redeemRewardArgs.reward
    }

    override fun onStart() {
        super.onStart()
        // This runs on every start, not only the first one, so the email is fetched again whenever
        // the screen becomes visible.
        rewardRedemptionViewModel.dispatch(Action.LoadEmailAddress)
    }

    private fun setToolbar() =
        requireView().findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener { activity?.onBackPressed() }

    private fun setViewModel() {
        // The factory ignores the requested class and always builds a
        // RedeemCharityRewardViewModel. The unchecked cast holds only because it is requested with
        // that class below.
        val factory = object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(aClass: Class<T>): T =
                    RedeemCharityRewardViewModel(null, getUserEmailUseCase, redeemRewardUseCase) as T
        }
        rewardRedemptionViewModel = viewModel(null, RedeemCharityRewardViewModel::class.java, factory).apply {
            // The observer is tied to the view's lifecycle, so it is removed when the view is
            // destroyed; null states are skipped.
            observableState.observe(viewLifecycleOwner, Observer { state ->
                state?.let(::render)
            })
        }
    }

    private fun setOnOrderButtonListener() {
        // The button is disabled before dispatching, so repeated taps cannot send more orders.
        // Only dismissing the error dialog enables it again; after success the screen moves on
        // instead.
        requireView().findViewById<Button>(R.id.orderButton).setOnClickListener {
            requireView().findViewById<Button>(R.id.orderButton).isEnabled = false
            rewardRedemptionViewModel.dispatch(Action.RedeemReward(redeemRewardArgs.reward.id, 1))
        }
    }

    private fun render(state: State) {
        // Any state not matched here, including ones the view model may add later, is ignored
        // without a UI change.
        when (state) {
            is State.Email -> renderEmailAddress(state.emailAddress)
            is State.EmailRetrievalError -> showErrorSnackbar()
            is State.RewardRedeemed -> renderRedeemConfirmationScreen()
            is State.RedemptionError -> renderRedemptionError()
            is State.OverRedeemLimitError -> renderRedeemLimitError()
            else -> {}
        }
    }

    private fun renderEmailAddress(emailAddress: String) {
        requireView().findViewById<TextView>(R.id.email).text = emailAddress
        requireView().findViewById<TextView>(R.id.emailDescription).setText(R.string.email_subtitle_donations)
    }

    /**
     * Passes the current local time as the redemption time. The cast throws ClassCastException if
     * the host activity is not a RewardsActivity.
     */
    private fun renderRedeemConfirmationScreen() =
            (activity as RewardsActivity).showRedemptionConfirmationScreen(redeemRewardArgs.reward, LocalDateTime(), null)

    private fun renderRedemptionError() = redemptionErrorDialog
            .setTitle(R.string.journey_generic_error)
            .setMessage(R.string.journey_generic_error)
            .show()

    /**
     * This mutates the shared lazy builder; the generic redemption error sets its own title and
     * message again before showing.
     */
    private fun renderRedeemLimitError() = redemptionErrorDialog
            .setTitle(R.string.only_redeem_once)
            .setMessage(R.string.check_out_other_rewards)
            .show()

    private fun showErrorSnackbar() {
        // If the view is already gone, no snackbar is shown and the error is dropped.
        view?.let {
            Snackbar.make(it, R.string.journey_generic_error, Snackbar.LENGTH_SHORT).show()
        }
    }

    /**
     * Left empty, so this screen reports no page name to analytics.
     */
    override fun trackPageName(analytics: AbstractAnalytics) {
    }

    companion object {
        /**
         * Builds the fragment with its args stored under the same key that the lazy
         * redeemRewardArgs reads, which keeps the two in step.
         */
        fun newInstance(redeemRewardArgs: RedeemRewardArgs) =
                RedeemCharityRewardFragment().apply {
                    arguments = Bundle().apply {
                        putParcelable("redeem_charity_args", redeemRewardArgs)
                    }
                }
    }
}
