package com.belvarex.rewards.common.ui

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager.POP_BACK_STACK_INCLUSIVE
import androidx.fragment.app.FragmentTransaction.TRANSIT_FRAGMENT_OPEN
import com.belvarex.foundation.BaseApplication
import com.belvarex.foundation.analytics.AbstractAnalytics
import com.belvarex.foundation_util.appia.ScreenId
import com.belvarex.foundation_util.appia.journey
import com.belvarex.foundation.ui.activity.BaseActivity
import com.belvarex.rewards.R
import com.belvarex.rewards.addressverification.ui.AddressVerificationArgs
import com.belvarex.rewards.addressverification.ui.AddressVerificationFragment
import com.belvarex.rewards.browserewards.ui.BrowseRewardsFragment
import com.belvarex.rewards.common.RewardsSingleton
import com.belvarex.rewards.common.domain.model.Reward
import com.belvarex.rewards.common.ui.model.RedeemedRewardUiModel.RedeemedReward
import com.belvarex.rewards.detail.ui.RewardDetailArgs
import com.belvarex.rewards.detail.ui.RewardDetailFragment
import com.belvarex.rewards.orderhistory.ui.RewardsOrderHistoryFragment
import com.belvarex.rewards.plugins.deeplink.model.RewardsDeepLinkDestination
import com.belvarex.rewards.redemption.presentation.model.ShippingAddress
import com.belvarex.rewards.redemption.ui.physical.RedeemPhysicalRewardFragment
import com.belvarex.rewards.redemption.ui.physical.model.ChangedFields
import com.belvarex.rewards.wellnesswins.ui.WellnessWinsFragment
import org.joda.time.LocalDateTime

class RewardsActivity : BaseActivity() {

    lateinit var rewardFragmentFactory: RewardFragmentFactory

    private val deepLinkDestination: RewardsDeepLinkDestination? by lazy {
        // A missing extra, or one of another type, gives null, and the activity then starts on
        // Wellness Wins.
        intent.getSerializableExtra(EXTRA_REWARDS_DESTINATION) as? RewardsDeepLinkDestination
    }
    val isDeepLink: Boolean by lazy {
        deepLinkDestination != null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Injection must run before anything uses rewardFragmentFactory, a lateinit that throws if
        // read before it is set.
        RewardsSingleton.getInstance().getComponent(this).inject(this)
        setContentView(R.layout.activity_rewards)
        // Only on a fresh start: after a restore from savedInstanceState the fragment manager brings
        // back the screens and the back stack the user had.
        if (savedInstanceState == null) showInitialScreen()
    }

    /**
     * This method determines the initial screen, whether it's a deep link, or the normal state.
     * In the case of a Deep Link, it calls a method to handle the destination.
     */
    private fun showInitialScreen() {
        deepLinkDestination?.let { handleRewardsDeepLink(it) }

        // With a deep link, handleRewardsDeepLink has already picked the screen, so the default
        // Wellness Wins screen is skipped.
        if (!isDeepLink) {
            showWellnessWinsScreen()
        }
    }

    /**
     *  This method handles the Rewards destination that the deep link intent asks for.
     */
    private fun handleRewardsDeepLink(rewardDestination: RewardsDeepLinkDestination) {
        when (rewardDestination) {
            RewardsDeepLinkDestination.WELLNESS_WINS_SCREEN -> showWellnessWinsScreen()
            RewardsDeepLinkDestination.BROWSE_REWARDS_SCREEN -> showBrowseRewardsScreenFromDeepLink()
        }
    }

    /**
     * Override the back button press behavior because we require finer control than what is offered by the default
     * implementation. Use the current visible fragment to determine what action to perform on back button press.
     */
    override fun onBackPressed() {
        val currentVisibleFragment = supportFragmentManager.findFragmentById(R.id.container)
        when (currentVisibleFragment) {
            is AddressVerificationFragment -> supportFragmentManager.popBackStack()
            is RedeemConfirmationFragment -> returnToWellnessWinsScreen()
            is RedeemedDetailFragment -> handleRedeemedDetailOnBackPressed()
            is WellnessWinsFragment -> finish() // closes the rewards flow
            else -> super.onBackPressed()
        }
    }

    /**
     * The user can reach the Redeemed Details screens either from the redemption confirmation screen
     * or from the Order History screen. If the Order History screen is in the back stack, the user is
     * returned to it; otherwise the user is returned to the Wellness Wins screen.
     */
    private fun handleRedeemedDetailOnBackPressed() {
        supportFragmentManager.apply {
            // Iterate over the back stack from newest to oldest entries.
            for (index in backStackEntryCount - 1 downTo 0) {
                // Back stack entry names are the names given to addToBackStack. Only
                // showOrderHistoryScreen uses ORDER_HISTORY_FRAGMENT_TAG, so a match means the
                // detail screen was opened from Order History.
                val fragmentTag = getBackStackEntryAt(index).name
                if (fragmentTag == ORDER_HISTORY_FRAGMENT_TAG) {
                    // A single pop removes the detail screen and shows Order History again.
                    popBackStack()
                    return
                }
            }
        }
        returnToWellnessWinsScreen()
    }

    /**
     * Return the user to the Wellness Wins screen taking into account whether the user is coming from
     * Browse Rewards or Reward Details
     */
    private fun returnToWellnessWinsScreen() {
        supportFragmentManager.apply {
            // With more than one entry, the stack is cleared back to and including the Browse
            // Rewards entry, dropping any detail, redeem and confirmation screens added on top of
            // it. With one entry or none, at most that one entry is popped.
            if (backStackEntryCount > 1) {
                popBackStack(BROWSE_REWARDS_FRAGMENT_TAG, POP_BACK_STACK_INCLUSIVE)
            } else {
                popBackStack()
            }
        }
        // Pops run asynchronously. This replace is committed after them and becomes the fragment
        // shown in the container.
        showWellnessWinsScreen()
    }

    /**
     *  Method that closes the RewardsActivity and returns the user to the Journey screen.
     */
    fun returnToJourneyScreen() {
        // The returned intent is never started, so this only finishes the activity.
        (application as BaseApplication).getMainActivityIntent(this, ScreenId.journey.value)
        finish()
    }

    fun showWellnessWinsScreen() {
        // The replace has no addToBackStack, so Wellness Wins is the base screen that back stack
        // pops return to. Pressing back while it shows closes the activity.
        supportFragmentManager.beginTransaction()
            .replace(R.id.container, WellnessWinsFragment.newInstance(), WELLNESS_WINS_FRAGMENT_TAG)
            .setTransition(TRANSIT_FRAGMENT_OPEN)
            .commit()
    }

    fun showBrowseRewardsScreen() {
        supportFragmentManager.beginTransaction()
            .add(R.id.container, BrowseRewardsFragment.newInstance())
            .addToBackStack(BROWSE_REWARDS_FRAGMENT_TAG)
            .setTransition(TRANSIT_FRAGMENT_OPEN)
            .commit()
    }

    /**
     * Method that loads the Browse Rewards Screen from a deep link and uses a slightly
     * different code procedure so we well handle the back button correctly.
     * In the case of a deep link the Wellness Wins Fragment does not currently exist in
     * the backstack, so we don't require to add the Browse Rewards to it, since we don't
     * want to display the previous screen after closing it. If we did add both screens to the
     * backstack, before closing the activity, and the back button is pressed, the wellness wins
     * screen would be shown, which is not what we want.
     */
    private fun showBrowseRewardsScreenFromDeepLink() {
        supportFragmentManager.beginTransaction()
            .add(R.id.container, BrowseRewardsFragment.newInstance())
            .setTransition(TRANSIT_FRAGMENT_OPEN)
            .commit()
    }

    fun showDetailScreen(reward: Reward, availableWins: Int) {
        val fragmentDetail = RewardDetailFragment.newInstance(RewardDetailArgs(reward, availableWins))
        supportFragmentManager.beginTransaction()
            .add(R.id.container, fragmentDetail)
            .addToBackStack(REWARD_DETAIL_FRAGMENT_TAG)
            .setTransition(TRANSIT_FRAGMENT_OPEN)
            .commit()
    }

    fun showRedemptionScreen(reward: Reward) {
        val fragment = rewardFragmentFactory.getRedeemRewardFragment(reward) as RedeemRewardFragment

        supportFragmentManager
            .beginTransaction()
            .add(R.id.container, fragment as Fragment, fragment.redeemRewardFragmentTag)
            .addToBackStack(fragment.redeemRewardFragmentTag)
            .setTransition(TRANSIT_FRAGMENT_OPEN)
            .commit()
    }

    fun showAddressVerificationScreen(changedFields: ChangedFields) {
        // The tag check stops a second verification screen from being stacked if this is called
        // again while one is showing.
        if (supportFragmentManager.findFragmentByTag(ADDRESS_VERIFICATION_FRAGMENT_TAG) == null) {
            val fragmentAddressVerification = AddressVerificationFragment.newInstance(AddressVerificationArgs(changedFields))
            supportFragmentManager.beginTransaction()
                .add(R.id.container, fragmentAddressVerification, ADDRESS_VERIFICATION_FRAGMENT_TAG)
                .addToBackStack(null)
                .setTransition(TRANSIT_FRAGMENT_OPEN)
                .commit()
        }
    }

    fun confirmShippingAddress(shippingAddress: ShippingAddress) {
        // The address goes to the redeem fragment before the pop, while the address verification
        // screen is still the top entry. The pop then shows the physical redeem screen again.
        getRedeemRewardFragment().confirmShippingAddress(shippingAddress)
        supportFragmentManager.popBackStack()
    }

    fun cancelShippingAddressVerification() {
        supportFragmentManager.popBackStack()
    }

    fun showRedemptionConfirmationScreen(reward: Reward,
                                         dateRedeemed: LocalDateTime,
                                         voucher: String? = null,
                                         voucherPin: String? = null) {
        val fragmentConfirmationDetail =
            rewardFragmentFactory.getRedeemConfirmationFragment(reward, dateRedeemed, voucher, voucherPin)
        supportFragmentManager.beginTransaction()
            .add(R.id.container, fragmentConfirmationDetail)
            .addToBackStack(null)
            .setTransition(TRANSIT_FRAGMENT_OPEN)
            .commit()
    }

    fun showRedeemedDetailScreenFromConfirmation(redeemedReward: RedeemedReward) {
        val fragmentDetail =
            rewardFragmentFactory.getRedeemedDetailFragment(redeemedReward)
        supportFragmentManager.beginTransaction()
            .replace(R.id.container, fragmentDetail)
            .addToBackStack(null)
            .setTransition(TRANSIT_FRAGMENT_OPEN)
            .commit()
    }

    fun showRedeemedDetailScreenFromOrderHistory(redeemedReward: RedeemedReward) {
        val fragmentDetail =
            rewardFragmentFactory.getRedeemedDetailFragment(redeemedReward)
        supportFragmentManager.beginTransaction()
            .add(R.id.container, fragmentDetail)
            .addToBackStack(null)
            .setTransition(TRANSIT_FRAGMENT_OPEN)
            .commit()
    }

    fun showOrderHistoryScreen() {
        supportFragmentManager.beginTransaction()
            .add(R.id.container, RewardsOrderHistoryFragment.newInstance())
            .addToBackStack(ORDER_HISTORY_FRAGMENT_TAG)
            .setTransition(TRANSIT_FRAGMENT_OPEN)
            .commit()
    }

    private fun getRedeemRewardFragment(): RedeemPhysicalRewardFragment {
        // The cast throws if no fragment holds this tag, so it may only run while the physical
        // redeem screen is on the stack. The tag must match the else branch of
        // redeemRewardFragmentTag.
        return supportFragmentManager.findFragmentByTag(REDEEM_PHYSICAL_REWARD_FRAGMENT_TAG) as RedeemPhysicalRewardFragment
    }

    override fun trackPageName(analytics: AbstractAnalytics) {
    }

    companion object {
        private const val EXTRA_REWARDS_DESTINATION = "rewardsDestination"
        private const val WELLNESS_WINS_FRAGMENT_TAG = "wellnessWinsFragment"
        private const val ADDRESS_VERIFICATION_FRAGMENT_TAG = "addressVerificationFragment"
        private const val BROWSE_REWARDS_FRAGMENT_TAG = "browseRewardsFragment"
        private const val REWARD_DETAIL_FRAGMENT_TAG = "rewardDetailFragment"
        private const val REDEEM_PHYSICAL_REWARD_FRAGMENT_TAG = "redeemPhysicalRewardFragment"
        private const val ORDER_HISTORY_FRAGMENT_TAG = "rewardsOrderHistoryFragment"
    }
}
