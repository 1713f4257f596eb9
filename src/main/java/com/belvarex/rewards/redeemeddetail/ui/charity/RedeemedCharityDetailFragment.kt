/*
 * Shows one redeemed charity reward and lets the user share a badge image. The reward arrives as a
 * parceled argument stored by newInstance, and it fills the toolbar, the header and the
 * redeemed-date section once the view exists. Tapping share disables the button, turns a drawable
 * into a bitmap and asks the view model to save it to disk. The state the view model emits then
 * either starts the share or enables the button again. The use case must be injected in onCreate
 * before onViewCreated builds the view model from it.
 */
package com.belvarex.rewards.redeemeddetail.ui.charity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.belvarex.foundation.analytics.AbstractAnalytics
import com.belvarex.foundation.ui.viewModel
import com.belvarex.foundation.ui.fragment.BaseFragment
import com.belvarex.foundation.util.getBitmap
import com.belvarex.rewards.R
import com.belvarex.rewards.common.RewardsSingleton
import com.belvarex.rewards.common.extensions.shareBadgeToConnect
import com.belvarex.rewards.common.ui.RedeemedDetailFragment
import com.belvarex.rewards.common.ui.view.RewardDetailHeaderView
import com.belvarex.rewards.common.ui.view.RewardDetailSectionView
import com.belvarex.rewards.redeemedconfirmation.domain.charity.SaveImageToDiskUseCase
import com.belvarex.rewards.redeemeddetail.presentation.charity.Action
import com.belvarex.rewards.redeemeddetail.presentation.charity.RedeemedCharityDetailViewModel
import com.belvarex.rewards.redeemeddetail.presentation.charity.State

import java.io.File

import javax.inject.Inject

import net.danlew.android.joda.DateUtils

import timber.log.Timber

class RedeemedCharityDetailFragment : BaseFragment(), RedeemedDetailFragment {
    @Inject
    lateinit var saveImageToDiskUseCase: SaveImageToDiskUseCase

    private lateinit var redeemedCharityDetailViewModel: RedeemedCharityDetailViewModel
    /**
     * Holds the last state passed to render. It is used to skip repeats of a state already
     * rendered, and it is cleared on each share tap.
     */
    private var renderedState: State? = null
    /**
     * Read on first use. A missing bundle, a missing key or a value of another type throws
     * IllegalArgumentException, so the fragment needs the argument that newInstance stores under
     * the same key.
     */
    private val redeemedCharityDetailArg: RedeemedCharityDetailArg by lazy {
        arguments?.get(REDEEMED_CHARITY_DETAIL_ARG_KEY) as? RedeemedCharityDetailArg
                ?: throw IllegalArgumentException()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        RewardsSingleton.getInstance().getComponent(context!!).inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_redeemed_charity_detail, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setToolbar()
        setRedeemedRewardDetails()
        setViewModel()
        setOnShareToConnectClickListener()
    }

    override fun onResume() {
        super.onResume()
        // The share tap leaves the button disabled. When the screen comes back to the foreground,
        // for example after the share flow, the button is enabled again.
        view!!.findViewById<Button>(R.id.shareToConnectButton).apply { isEnabled = true }
    }

    private fun setToolbar() {
        view!!.findViewById<Toolbar>(R.id.toolbar).apply {
            title = redeemedCharityDetailArg.redeemedReward.reward.name
            setNavigationOnClickListener { activity?.onBackPressed() }
        }
    }

    private fun setViewModel() {
        redeemedCharityDetailViewModel = viewModel(
                null,
                RedeemedCharityDetailViewModel::class.java,
                object : ViewModelProvider.Factory {
                    @Suppress("UNCHECKED_CAST")
                    override fun <T : ViewModel> create(aClass: Class<T>): T {
                        return RedeemedCharityDetailViewModel(
                                null,
                                saveImageToDiskUseCase
                        ) as T
                    }
                }
        ).apply {
            // The view is the lifecycle owner here, so the observer goes with a destroyed view, and
            // a state an earlier view already rendered is not rendered again.
            observableState.observe(viewLifecycleOwner, Observer { state ->
                state?.takeIf { it != renderedState }?.run { renderedState = this; render(this) }
            })
        }
    }

    private fun setRedeemedRewardDetails() {
        // Display reward details
        view!!.findViewById<RewardDetailHeaderView>(R.id.rewardDetailHeader)
                .reward = redeemedCharityDetailArg.redeemedReward.reward

        // Display date redeemed
        view!!.findViewById<RewardDetailSectionView>(R.id.dateRedeemedSection)
                .message = (
                        DateUtils.formatDateTime(requireContext(),
                                redeemedCharityDetailArg.redeemedReward.dateRedeemed,
                                DateUtils.FORMAT_SHOW_DATE or
                                        DateUtils.FORMAT_SHOW_YEAR or
                                        DateUtils.FORMAT_ABBREV_MONTH)
                )
    }

    private fun setOnShareToConnectClickListener() {
        view!!.findViewById<Button>(R.id.shareToConnectButton)
                .setOnClickListener { view ->
                    view.isEnabled = false
                    // Clearing the last rendered state lets the observer render the next emission
                    // even if it equals the previous one. Without this, a second share that ends
                    // in SaveImageToDisk again would be filtered out and never reach render.
                    renderedState = null

                    // If the drawable cannot be turned into a bitmap, only an error is logged and
                    // nothing is dispatched. The file name used here is the same name that render
                    // passes to shareBadgeToConnect.
                    requireContext().getBitmap(R.drawable.ww_good_badge)?.let { bitmap ->
                        redeemedCharityDetailViewModel
                                .dispatch(Action.SaveImageToDisk(
                                        file = File(requireContext().filesDir, "WWGoodBadge"),
                                        badgeBitmap = bitmap
                                ))
                    } ?: Timber.e("Badge bitmap is null")
                }
    }

    private fun render(state: State) {
        // Only the two save outcomes change the screen, and any other state is ignored.
        when (state) {
            State.SaveImageToDisk -> shareBadgeToConnect("WWGoodBadge", "WWGoodBadge")
            State.SaveImageToDiskFailed -> renderSaveToDiskFailed()
            else -> {}
        }
    }

    /**
     * After a failed save, the button is enabled again so the user can tap share once more.
     */
    private fun renderSaveToDiskFailed() {
        view!!.findViewById<Button>(R.id.shareToConnectButton)
                .apply { isEnabled = true }
    }

    override fun trackPageName(analytics: AbstractAnalytics) {
        // No page tracking for this screen.
    }

    companion object {
        private const val REDEEMED_CHARITY_DETAIL_ARG_KEY = "redeemedCharityDetailArg"

        /**
         * Stores the argument under the key that the lazy redeemedCharityDetailArg reads back, so
         * a fragment built this way has its reward when its view is created.
         */
        fun newInstance(
                redeemedCharityDetailArg: RedeemedCharityDetailArg
        ): RedeemedCharityDetailFragment {
            return RedeemedCharityDetailFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(
                            REDEEMED_CHARITY_DETAIL_ARG_KEY,
                            redeemedCharityDetailArg
                    )
                }
            }
        }
    }
}
