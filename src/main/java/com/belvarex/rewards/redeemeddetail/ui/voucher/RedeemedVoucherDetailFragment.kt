/*
 * Shows the detail screen for a redeemed voucher reward: a toolbar with the reward name, an image
 * pager, the voucher code and optional PIN with share buttons, and a button to mark the voucher
 * used. The argument comes in as a parcelable placed by newInstance. onViewCreated wires the views
 * and creates the view model, and onStart then dispatches the initial data on every start. The
 * view model's state stream drives render, and button clicks dispatch actions back to the same
 * view model. Share results come back through onActivityResult, keyed by two request codes.
 */
package com.belvarex.rewards.redeemeddetail.ui.voucher

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.Group
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.belvarex.foundation.analytics.AbstractAnalytics
import com.belvarex.foundation.ui.fragment.BaseFragment
import com.belvarex.foundation.ui.viewModel
import com.belvarex.rewards.R
import com.belvarex.rewards.common.RewardsSingleton
import com.belvarex.rewards.common.ui.RedeemedDetailFragment
import com.belvarex.rewards.common.ui.view.RewardDetailHeaderView
import com.belvarex.rewards.common.ui.view.RewardDetailImagePager
import com.belvarex.rewards.common.ui.view.RewardDetailSectionView
import com.belvarex.rewards.redeemeddetail.domain.voucher.usecase.MarkVoucherUsedUseCase
import com.belvarex.rewards.redeemeddetail.presentation.voucher.Action
import com.belvarex.rewards.redeemeddetail.presentation.voucher.RedeemedVoucherDetailViewModel
import com.belvarex.rewards.redeemeddetail.presentation.voucher.State
import net.danlew.android.joda.DateUtils
import org.joda.time.LocalDateTime
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class RedeemedVoucherDetailFragment : BaseFragment(), RedeemedDetailFragment {
    private lateinit var redeemedVoucherDetailViewModel: RedeemedVoucherDetailViewModel
    /**
     * Resolved on first use, which is setToolbar in onViewCreated; a missing or wrongly typed
     * argument throws IllegalArgumentException there.
     */
    private val redeemedVoucherDetailArg: RedeemedVoucherDetailArg by lazy {
        arguments?.get(REDEEMED_VOUCHER_DETAIL_ARG) as? RedeemedVoucherDetailArg ?: throw IllegalArgumentException()
    }

    /**
     * Set in onCreate; it must be ready before setViewModel's factory runs in onViewCreated.
     */
    @Inject
    lateinit var markVoucherUsedUseCase: MarkVoucherUsedUseCase

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        RewardsSingleton.getInstance().getComponent(requireContext()).inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            inflater.inflate(R.layout.fragment_redeemed_voucher_detail, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setToolbar()

        setVoucherCopyClickListeners()

        setMarkVoucherUsed()

        setViewPager()

        // Called last, but the click listeners above only read the view model when clicked, so the
        // order is safe for them; onStart relies on this having run.
        setViewModel()
    }

    override fun onStart() {
        super.onStart()
        // Runs on each start, so returning to the screen dispatches the initial data again with a
        // fresh current time; a null voucher is sent as an empty string.
        redeemedVoucherDetailArg.redeemedReward.let {
            redeemedVoucherDetailViewModel.dispatch(Action.LoadInitialData(
                    it.reward,
                    it.voucher ?: "",
                    it.voucherPin,
                    it.dateUsed,
                    it.dateRedeemed,
                    LocalDateTime()
            ))
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only RESULT_OK switches a button to its copied state; any other result leaves it as it
        // was.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                VOUCHER_CODE_REQUEST_CODE -> {
                    setToCopiedState(requireView().findViewById(R.id.voucherCopy))
                }
                VOUCHER_PIN_REQUEST_CODE -> {
                    setToCopiedState(requireView().findViewById(R.id.voucherPinCopy))
                }
            }
        }
    }

    /**
     * Disabling keeps a copied value from being shared again from this button.
     */
    private fun setToCopiedState(button: Button) {
        button.isEnabled = false
        button.setText(R.string.redeemed_voucher_copied)
    }

    private fun setToolbar() {
        val toolbar = requireView().findViewById<Toolbar>(R.id.toolbar)
        toolbar.title = redeemedVoucherDetailArg.redeemedReward.reward.name
        toolbar.setNavigationOnClickListener {
            activity?.onBackPressed()
        }
    }

    private fun setVoucherCopyClickListeners() {
        requireView().findViewById<Button>(R.id.voucherCopy).setOnClickListener {
            // Shares the text currently shown, which render filled from the state, not straight
            // from the argument.
            val voucherDisplay = requireView().findViewById<TextView>(R.id.voucherDisplay).text
            startActivityForResult(createSendIntent(voucherDisplay), VOUCHER_CODE_REQUEST_CODE)
        }
        requireView().findViewById<Button>(R.id.voucherPinCopy).setOnClickListener {
            val voucherPinDisplay = requireView().findViewById<TextView>(R.id.voucherPinDisplay).text
            startActivityForResult(createSendIntent(voucherPinDisplay), VOUCHER_PIN_REQUEST_CODE)
        }
    }

    private fun setMarkVoucherUsed() {
        requireView().findViewById<Button>(R.id.markVoucherUsed)
                .setOnClickListener {
                    // Disabled at once so a second tap cannot dispatch again; render later
                    // re-enables it based on the loading, error and used-date state.
                    requireView().findViewById<Button>(R.id.markVoucherUsed).isEnabled = false
                    val redeemedReward = redeemedVoucherDetailArg.redeemedReward
                    // The redeemed date is turned into epoch milliseconds in the default zone and
                    // then into whole seconds, truncating; for example 1,699,999 ms becomes 1,699
                    // s.
                    redeemedVoucherDetailViewModel.dispatch(Action.MarkVoucherUsed(redeemedReward.reward.id, TimeUnit.MILLISECONDS.toSeconds(redeemedReward.dateRedeemed.toDateTime().millis)))
                }
    }

    private fun createSendIntent(textExtra: CharSequence): Intent {
        val sendIntent = Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_TEXT, textExtra)
            type = "text/plain"
        }
        // Wraps the send intent in a system chooser with an empty title.
        return Intent.createChooser(sendIntent, "");
    }

    private fun setViewPager() {
        val reward = redeemedVoucherDetailArg.redeemedReward.reward
        requireView().findViewById<RewardDetailImagePager>(R.id.rewardDetailViewPager).images = reward.images
    }

    private fun setViewModel() {
        // The factory ignores the requested class and always builds this view model with null and
        // the injected use case; the cast is unchecked.
        redeemedVoucherDetailViewModel = viewModel(null, RedeemedVoucherDetailViewModel::class.java, factory = object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(aClass: Class<T>): T = RedeemedVoucherDetailViewModel(null, markVoucherUsedUseCase) as T
        }).apply {
            // Observing with the view lifecycle, so each view has one observer and states are
            // rendered only while it is started. Null states are skipped.
            observableState.observe(viewLifecycleOwner, Observer<State> { state ->
                state?.let {
                    render(it)
                }
            })
        }
    }

    private fun render(state: State) {
        // Nothing is drawn until the state carries a reward.
        state.reward?.let {
            requireView().findViewById<RewardDetailHeaderView>(R.id.rewardDetailHeader).reward = it
            // Formats a date with year, day and an abbreviated month name.
            val dateRedeemedMessage = DateUtils.formatDateTime(requireContext(), state.dateRedeemed, DateUtils.FORMAT_SHOW_YEAR or DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_ABBREV_MONTH)
            requireView().findViewById<RewardDetailSectionView>(R.id.dateRedeemedSection).message = dateRedeemedMessage

            // Only a state that is not expired makes the voucher section visible and fills the
            // code, PIN and instructions.
            if (!state.isExpired) {
                requireView().findViewById<Group>(R.id.unexpiredSectionGroup).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.voucherDisplay).text = state.voucher
                // The PIN group is shown, with its text set, only when a PIN exists; otherwise it
                // is GONE.
                requireView().findViewById<Group>(R.id.voucherPinGroup).visibility = state.voucherPin?.let {
                    requireView().findViewById<TextView>(R.id.voucherPinDisplay).text = it
                    View.VISIBLE
                } ?: View.GONE
                // Instructions come from the reward in the state and are set only when present.
                it.redeemInstructions?.let {
                    requireView().findViewById<RewardDetailSectionView>(R.id.instructionsSection).message = it
                }
            }

            // Once a used date exists, the button label shows it in place of its default text.
            state.dateUsed?.let {
                requireView().findViewById<Button>(R.id.markVoucherUsed).text =
                        getString(R.string.voucher_used_on, DateUtils.formatDateTime(requireContext(), it, DateUtils.FORMAT_SHOW_YEAR or DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_ABBREV_MONTH))
            }
            // Loading gives false; no loading with an error gives true; no loading, no error and
            // no used date gives true; a used date with no error gives false.
            requireView().findViewById<Button>(R.id.markVoucherUsed).isEnabled =
                    !state.isMarkVoucherUsedLoading && (state.isMarkVoucherUsedError || state.dateUsed == null)
        }
    }

    /**
     * No page name is tracked for this screen.
     */
    override fun trackPageName(analytics: AbstractAnalytics) {}

    companion object {
        /**
         * Bundle key shared by newInstance and the lazy argument lookup.
         */
        private const val REDEEMED_VOUCHER_DETAIL_ARG = "redeemedVoucherDetailArg"
        /**
         * Request codes that onActivityResult uses to tell the code share apart from the PIN
         * share.
         */
        private const val VOUCHER_CODE_REQUEST_CODE: Int = 100
        private const val VOUCHER_PIN_REQUEST_CODE: Int = 101

        /**
         * Stores the argument as a parcelable under the same key that the lazy property reads
         * back.
         */
        fun newInstance(redeemedVoucherDetailArg: RedeemedVoucherDetailArg): RedeemedVoucherDetailFragment {
            val redeemedVoucherDetailFragment = RedeemedVoucherDetailFragment()
            val args = Bundle()
            args.putParcelable(REDEEMED_VOUCHER_DETAIL_ARG, redeemedVoucherDetailArg)
            redeemedVoucherDetailFragment.arguments = args
            return redeemedVoucherDetailFragment
        }
    }
}
