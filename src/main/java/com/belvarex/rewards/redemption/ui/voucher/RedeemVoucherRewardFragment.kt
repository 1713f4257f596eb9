/*
 * Shows one voucher reward for ordering and drives its redemption through a view model built from
 * three injected use cases. The reward comes in as a Parcelable argument set by newInstance, and
 * its header, instructions and expiration are bound once the view exists. The fragment sends
 * load-email and redeem actions to the view model and turns each observed state into UI: the email
 * text, a confirmation screen opened by the host activity, a reused error dialog or a snackbar.
 * The order button is turned off on tap and turned back on only by the error paths or by
 * dismissing the dialog. Injection in onCreate must come before onViewCreated, because the view
 * model factory reads the injected fields.
 */
package com.belvarex.rewards.redemption.ui.voucher

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.snackbar.Snackbar
import com.belvarex.foundation.analytics.AbstractAnalytics
import com.belvarex.foundation.ui.fragment.BaseFragment
import com.belvarex.foundation.ui.text.style.CustomTypefaceSpan
import com.belvarex.foundation.ui.viewModel
import com.belvarex.foundation.util.FontUtil
import com.belvarex.rewards.R
import com.belvarex.rewards.common.RewardsSingleton
import com.belvarex.rewards.common.ui.RedeemRewardFragment
import com.belvarex.rewards.common.domain.model.RewardExpiration
import com.belvarex.rewards.common.extensions.modifySpan
import com.belvarex.rewards.common.ui.RewardsActivity
import com.belvarex.rewards.common.ui.view.RedeemRewardHeaderView
import com.belvarex.rewards.common.ui.view.RewardDetailSectionView
import com.belvarex.rewards.redemption.domain.GetUserEmailUseCase
import com.belvarex.rewards.redemption.domain.RedeemRewardUseCase
import com.belvarex.rewards.redemption.presentation.voucher.Action
import com.belvarex.rewards.redemption.presentation.voucher.RedeemVoucherRewardViewModel
import com.belvarex.rewards.redemption.presentation.voucher.State
import com.belvarex.rewards.redemption.ui.model.RedeemRewardArgs
import com.belvarex.rewards.wellnesswins.domain.usecase.GetRedeemedRewardsHistoryUseCase
import javax.inject.Inject
import net.danlew.android.joda.DateUtils
import org.joda.time.LocalDateTime

class RedeemVoucherRewardFragment : BaseFragment(), RedeemRewardFragment {

    /**
     * Assigned in setViewModel during onViewCreated. The fragment lifecycle runs onViewCreated
     * before onStart, so the field is set by the time onStart dispatches on it.
     */
    private lateinit var rewardRedemptionViewModel: RedeemVoucherRewardViewModel

    private val redeemRewardArgs by lazy {
        // Computed on first access and then cached. It throws IllegalArgumentException when the
        // arguments are missing or the stored value under the key is not a RedeemRewardArgs.
        arguments?.get(REDEEM_VOUCHER_ARGS) as? RedeemRewardArgs ?: throw IllegalArgumentException()
    }

    @Inject
    lateinit var getUserEmailUseCase: GetUserEmailUseCase
    @Inject
    lateinit var redeemRewardUseCase: RedeemRewardUseCase
    @Inject
    lateinit var getRedeemedRewardsHistoryUseCase: GetRedeemedRewardsHistoryUseCase

    /**
     * Built the first time an error is rendered and kept for the fragment's life. Closing it in
     * any way turns the order button back on.
     */
    private val redemptionErrorDialog by lazy {
        AlertDialog.Builder(requireContext())
                .setTitle(R.string.journey_generic_error)
                .setMessage(R.string.journey_generic_error)
                .setPositiveButton(R.string.ok) { dialog, _ ->
                    dialog.dismiss()
                }.setOnDismissListener {
                    requireView().findViewById<Button>(R.id.orderButton).isEnabled = true
                }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fills the three @Inject fields. This has to run before setViewModel builds the factory
        // that reads them, or that access fails on an uninitialized lateinit. context!! throws if
        // the fragment is not attached.
        RewardsSingleton.getInstance().getComponent(context!!).inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_redeem_voucher_reward, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setToolbar()
        setRewardDetailHeaderView()
        setInstructionsView()
        setRewardExpirationView()
        setViewModel()
        // Registered after setViewModel, so a tap always finds rewardRedemptionViewModel assigned.
        setOnOrderButtonListener()
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, including a return from the background, so the email is requested
        // again each time. On the first start this adds to the request already sent from
        // setViewModel.
        rewardRedemptionViewModel.dispatch(Action.LoadEmailAddress)
    }

    /**
     * Left empty, so this screen reports no page name.
     */
    override fun trackPageName(analytics: AbstractAnalytics) {
    }

    private fun setToolbar() {
        requireView().findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener {
            activity?.onBackPressed()
        }
    }

    private fun setRewardExpirationView() {
        val reward = redeemRewardArgs.reward
        val expirationDate = reward.rewardExpiration
        // Only a ValidDate shows a date. Any other RewardExpiration hides the whole expiration
        // section.
        if (expirationDate is RewardExpiration.ValidDate) {
            requireView().findViewById<TextView>(R.id.expirationDate).text = getExpirationDateText(expirationDate.expirationDate)
        } else {
            requireView().findViewById<View>(R.id.expirationSection).visibility = View.GONE
        }
    }

    private fun getExpirationDateText(expirationDate: LocalDateTime): SpannableStringBuilder {
        // Gives a date with an abbreviated month and the year, and no time of day.
        val flags = DateUtils.FORMAT_SHOW_YEAR or
                DateUtils.FORMAT_SHOW_DATE or
                DateUtils.FORMAT_ABBREV_MONTH

        val formattedDate = DateUtils.formatDateTime(requireContext(), expirationDate, flags)
        // Both strings embed the same formatted date. boldDate is the piece handed to modifySpan
        // with the medium typeface and the color span, and fullMessage is the text the builder
        // starts from.
        val boldDate = getString(R.string.voucher_expiration_date, formattedDate)
        val fullMessage = getString(R.string.voucher_expiration_message, formattedDate)

        val typefaceSpan = CustomTypefaceSpan(FontUtil.getTypeface(requireContext(), getString(R.string.font_medium)))
        val colorSpan = ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.ww310))

        return SpannableStringBuilder(fullMessage).modifySpan(boldDate, typefaceSpan, colorSpan)
    }

    private fun setInstructionsView() {
        requireView().findViewById<RewardDetailSectionView>(R.id.instructionSection)
                .message = (redeemRewardArgs.reward.redeemInstructions)
    }

    private fun setRewardDetailHeaderView() {
        requireView().findViewById<RedeemRewardHeaderView>(R.id.headerSection)
                .reward = redeemRewardArgs.reward
    }

    private fun setViewModel() {
        val factory = object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                // Ignores modelClass and always builds this view model, passing null as its first
                // argument. The cast to T is unchecked, so the factory only suits requests for
                // RedeemVoucherRewardViewModel.
                return RedeemVoucherRewardViewModel(
                        null,
                        getUserEmailUseCase,
                        redeemRewardUseCase,
                        getRedeemedRewardsHistoryUseCase
                ) as T
            }
        }

        val viewModel = viewModel(null, RedeemVoucherRewardViewModel::class.java, factory)
        // Observed with the view as lifecycle owner, so a state already held by the view model
        // is rendered again when the view is recreated.
        viewModel.observableState.observe(viewLifecycleOwner, Observer { state ->
            state?.let { render(it) }
        })
        // Sent after the observer is attached, so the resulting state reaches render.
        viewModel.dispatch(Action.LoadEmailAddress)
        rewardRedemptionViewModel = viewModel
    }

    private fun setOnOrderButtonListener() {
        requireView().findViewById<Button>(R.id.orderButton).setOnClickListener {
            // Disabled before dispatching so repeated taps cannot send several redemptions. The
            // action always asks for a quantity of 1.
            requireView().findViewById<Button>(R.id.orderButton).isEnabled = false
            rewardRedemptionViewModel.dispatch(Action.RedeemReward(redeemRewardArgs.reward.id, 1))
        }
    }

    private fun render(state: State) {
        // Each error state re-enables the button or shows a message. Any state not listed here is
        // ignored.
        when (state) {
            is State.Email -> renderEmail(state.emailAddress)
            is State.RewardRedeemed -> renderRedemptionConfirmation(state.voucher, state.voucherPin, state.dateRedeemed)
            is State.RedemptionError -> {
                renderRedemptionError()
            }
            is State.OverRedeemLimitError -> renderRedeemLimitError()
            is State.EmailRetrievalError -> showErrorSnackbar()
            else -> {}
        }
    }

    private fun renderEmail(emailAddress: String) {
        requireView().findViewById<TextView>(R.id.email).text = emailAddress
        requireView().findViewById<TextView>(R.id.emailDescription).setText(R.string.email_subtitle_voucher)
    }

    /**
     * The cast throws ClassCastException if the fragment is hosted by any other activity.
     * voucherPin can be null and is passed through unchanged.
     */
    private fun renderRedemptionConfirmation(voucher: String, voucherPin: String?, dateRedeemed: LocalDateTime) {
        (activity as RewardsActivity).showRedemptionConfirmationScreen(redeemRewardArgs.reward, dateRedeemed, voucher, voucherPin)
    }

    private fun renderRedemptionError() {
        requireView().findViewById<Button>(R.id.orderButton).isEnabled = true
        // Sets the generic title and message again, because renderRedeemLimitError may have
        // replaced them on the shared dialog.
        redemptionErrorDialog
                .setTitle(R.string.journey_generic_error)
                .setMessage(R.string.journey_generic_error)
                .show()
    }

    private fun renderRedeemLimitError() {
        requireView().findViewById<Button>(R.id.orderButton).isEnabled = true
        // The dialog is built once and reused, so these setters change its title and message for
        // every later show, so the generic redemption error sets its own text back.
        redemptionErrorDialog
                .setTitle(R.string.only_redeem_once)
                .setMessage(R.string.check_out_other_rewards)
                .show()
    }

    private fun showErrorSnackbar() {
        // Skips the snackbar when there is no view, instead of throwing as requireView would.
        view?.let {
            Snackbar.make(it, R.string.journey_generic_error, Snackbar.LENGTH_SHORT)
                    .show()
        }
    }

    companion object {

        /**
         * The same key is written by newInstance and read by the redeemRewardArgs delegate.
         */
        private const val REDEEM_VOUCHER_ARGS = "redeem_voucher_args"

        /**
         * Stores the args as a Parcelable in the fragment's arguments, which is where
         * redeemRewardArgs reads them.
         */
        fun newInstance(redeemRewardArgs: RedeemRewardArgs): RedeemVoucherRewardFragment {
            return RedeemVoucherRewardFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(REDEEM_VOUCHER_ARGS, redeemRewardArgs)
                }
            }
        }
    }
}
