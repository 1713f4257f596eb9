/*
 * Shows one reward's detail screen, built from a RewardDetailArgs passed in the fragment
 * arguments: the toolbar title, an image pager, a header, a description and a purchase button.
 * After injection in onCreate, onViewCreated wires up the views, creates the view model and
 * dispatches LoadInitialData. Each State the view model emits then flows through render into the
 * header, the description and the button. The pager listener and the purchase button report
 * analytics actions, and trackPageName reports the page using the reward name and the user's
 * locale.
 */
package com.belvarex.rewards.detail.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.belvarex.foundation.analytics.AbstractAnalytics
import com.belvarex.foundation.auth.user.UserManager
import com.belvarex.foundation.auth.user.model.User
import com.belvarex.foundation.ui.fragment.BaseFragment
import com.belvarex.foundation.ui.viewModel
import com.belvarex.rewards.R
import com.belvarex.rewards.common.RewardsSingleton
import com.belvarex.rewards.common.domain.model.Reward
import com.belvarex.rewards.common.getActionRewardsDetailRedeemLabel
import com.belvarex.rewards.common.getActionRewardsDetailSwipeLabel
import com.belvarex.rewards.common.getPageNameRewardDetailsAnalyticsTag
import com.belvarex.rewards.common.extensions.formatDisplayString
import com.belvarex.rewards.common.extensions.trackActionWithLabel
import com.belvarex.rewards.common.service.model.RewardType
import com.belvarex.rewards.common.ui.RewardsActivity
import com.belvarex.rewards.common.ui.view.RewardDetailHeaderView
import com.belvarex.rewards.common.ui.view.RewardDetailImagePager
import com.belvarex.rewards.detail.presentation.Action
import com.belvarex.rewards.detail.presentation.RewardDetailViewModel
import com.belvarex.rewards.detail.presentation.State
import javax.inject.Inject

class RewardDetailFragment : BaseFragment() {

    /**
     * Read lazily on first use. It throws IllegalArgumentException when the arguments hold no
     * RewardDetailArgs under the key that newInstance writes, so the fragment must be created
     * through newInstance.
     */
    private val rewardDetailArgs: RewardDetailArgs by lazy {
        arguments?.get("rewardDetailArg") as? RewardDetailArgs ?: throw IllegalArgumentException()
    }
    private var rewardDetailViewModel: RewardDetailViewModel? = null
    /**
     * Holds the last page index the pager listener saw, starting at the first page, and is used to
     * tell which way the user swiped.
     */
    private var currentViewPagerPosition = 0

    @Inject lateinit var userManager: UserManager

    /**
     * Fetched on first read, which trackPageName performs; blockingGet waits on the calling thread
     * until the user arrives, so userManager must already be injected by then.
     */
    private val user: User? by lazy {
        userManager.getUser().blockingGet()
    }

    companion object {
        fun newInstance(rewardDetailArgs: RewardDetailArgs): RewardDetailFragment {
            return RewardDetailFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("rewardDetailArg", rewardDetailArgs)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        RewardsSingleton.getInstance().apply {
            // Injection runs here so that userManager is set before any page tracking reads the
            // user.
            getComponent(context!!).inject(this@RewardDetailFragment)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_reward_detail, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setToolbar()
        setViewPager()
        setViewModel()
        setPurchaseOnClickListener()
    }

    private fun setToolbar() {
        requireView().findViewById<Toolbar>(R.id.toolbar).apply {
            title = rewardDetailArgs.reward.name
            setNavigationOnClickListener {
                activity?.onBackPressed()
            }
        }
    }

    private fun setViewPager() {
        requireView().findViewById<RewardDetailImagePager>(R.id.rewardDetailViewPager)
                .images = rewardDetailArgs.reward.images

        requireView().findViewById<RewardDetailImagePager>(R.id.rewardDetailViewPager)
                .addOnPageChangeListener(onDetailPageChangeListener)
    }

    private fun setViewModel() {
        rewardDetailViewModel =
                viewModel(null, RewardDetailViewModel::class.java, factory = object : ViewModelProvider.Factory {
                    override fun <T : ViewModel> create(aClass: Class<T>): T {
                        return RewardDetailViewModel(null) as T
                    }
                })

        // Observing with the view lifecycle, so the observer goes with the view and a recreated
        // view does not add another.
        rewardDetailViewModel?.observableState?.observe(viewLifecycleOwner, Observer { state ->
            if (state != null) {
                render(state)
            }
        })

        // The initial action carries the reward and win count from the args, and the State it
        // produces reaches render through the observer above.
        rewardDetailViewModel?.dispatch(
                Action.LoadInitialData(rewardDetailArgs.availableWins, rewardDetailArgs.reward))
    }

    private fun setPurchaseOnClickListener() {
        requireView().findViewById<Button>(R.id.purchase).setOnClickListener {

            // The redeem action is tracked before navigating; if the host is not a
            // RewardsActivity, the tap is still tracked but no redemption screen opens.
            abstractAnalytics.trackActionWithLabel("cta_button", getActionRewardsDetailRedeemLabel(rewardDetailArgs.reward.name))

            (activity as? RewardsActivity)?.showRedemptionScreen(rewardDetailArgs.reward)
        }
    }

    private fun render(state: State) {
        val reward = state.reward
        val availableWinsFromState = state.availableWins

        // A State missing either the reward or the win count is ignored, so the views keep
        // whatever they showed before.
        if (reward == null || availableWinsFromState == null) {
            return
        }

        renderRewardDetail(reward)
        renderPurchaseButton(reward, availableWinsFromState, state.canPurchase)
    }

    private fun renderRewardDetail(reward: Reward) {
        requireView().findViewById<RewardDetailHeaderView>(R.id.rewardDetailHeader).reward = reward
        requireView().findViewById<TextView>(R.id.description).text = reward.description
    }

    private fun renderPurchaseButton(reward: Reward, availableWins: Int, canPurchase: Boolean) {
        requireView().findViewById<Button>(R.id.purchase).apply {
            isEnabled = canPurchase
            // canPurchase comes from the State and is not worked out from the price and wins here.
            // A charity reward that can be bought shows the donate label and any other buyable
            // reward shows redeem; otherwise the label shows the shortfall, so a price of 500 with
            // 320 wins gives 180 wins to go.
            text = when {
                reward.rewardType == RewardType.CHARITY && canPurchase -> getString(R.string.donate_wins)
                canPurchase -> getString(R.string.redeem)
                else -> getString(R.string.wins_to_go, (reward.price - availableWins).formatDisplayString())
            }
        }
    }

    private val onDetailPageChangeListener = object : ViewPager.SimpleOnPageChangeListener() {
        // This runs many times during a scroll, but an event is sent only when the reported
        // position differs from the last one: a lower position counts as swipe_left and a higher
        // one as swipe_right. The label carries the page number counted from 1, so moving from
        // index 2 to index 1 sends swipe_left for page 2.
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            val rewardContentName = rewardDetailArgs.reward.name
            val swipeAction = when {
                currentViewPagerPosition > position -> "swipe_left"
                currentViewPagerPosition < position -> "swipe_right"
                else -> null
            }
            swipeAction?.let {
                abstractAnalytics.trackActionWithLabel(it, getActionRewardsDetailSwipeLabel(rewardContentName, position + 1))
            }
            currentViewPagerPosition = position
        }

        override fun onPageSelected(position: Int) {}
    }

    override fun trackPageName(analytics: AbstractAnalytics) {
        // Both the name and the locale are lowercased; when there is no user, the safe call yields
        // null, and its toString puts the text null in the locale part.
        analytics?.trackPageName(getPageNameRewardDetailsAnalyticsTag(rewardDetailArgs.reward.name.lowercase(), user?.locale.toString().lowercase()))
    }
}
