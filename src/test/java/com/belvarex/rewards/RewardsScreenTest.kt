/*
 * Drives the rewards screen under Robolectric from start to finish. Each UI test signs the user
 * in, points REWARDS_BASE_URL at the RewardsServer and builds RewardsActivity from a plain intent.
 * It then moves through the fragments in R.id.container by clicking views and waiting while the
 * main looper is pumped. The helpers awaitScreen, tapText and redeemFromTheCatalogue chain the
 * catalogue, detail and redemption screens, and the server's wins, shipments and voucher state are
 * asserted after each order. Tests that keep their activity in screen leave it to close, which
 * tears it down, waits for the requests begun since construction, logs out of rewards and stops
 * the server, in that order.
 */
package com.belvarex.rewards

import android.app.Application
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.os.Looper
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import java.time.Duration
import org.robolectric.Shadows.shadowOf
import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.belvarex.foundation.appComponent
import com.belvarex.foundation.auth.user.model.User
import com.belvarex.host.pumpMainLooper
import com.belvarex.host.viewTexts
import com.belvarex.host.runningRequests
import com.belvarex.host.waitFor
import com.belvarex.host.waitForRequestsBegunSince
import com.belvarex.host.signIn
import com.belvarex.networking.NetworkingSettings
import com.belvarex.networking.Region
import com.belvarex.plugins.AndroidPlugin
import com.belvarex.plugins.Plugins
import com.belvarex.rewards.browserewards.ui.BrowseRewardsFragment
import com.belvarex.rewards.addressverification.ui.AddressVerificationFragment
import com.belvarex.rewards.detail.ui.RewardDetailFragment
import com.belvarex.rewards.redeemedconfirmation.ui.charity.RedeemCharityConfirmationFragment
import com.belvarex.rewards.redeemeddetail.ui.charity.RedeemedCharityDetailFragment
import com.belvarex.rewards.redemption.ui.charity.RedeemCharityRewardFragment
import com.belvarex.rewards.redeemedconfirmation.ui.physical.RedeemPhysicalConfirmationFragment
import com.belvarex.rewards.redeemeddetail.ui.physical.RedeemedPhysicalDetailFragment
import com.belvarex.rewards.redemption.ui.physical.RedeemPhysicalRewardFragment
import com.belvarex.rewards.redeemedconfirmation.ui.voucher.RedeemVoucherConfirmationFragment
import com.belvarex.rewards.redeemeddetail.ui.voucher.RedeemedVoucherDetailFragment
import com.belvarex.rewards.redemption.ui.voucher.RedeemVoucherRewardFragment
import com.belvarex.rewards.common.domain.model.Reward
import com.belvarex.rewards.common.domain.model.RewardExpiration
import com.belvarex.rewards.common.service.model.RewardType
import com.belvarex.rewards.common.ui.RewardsActivity
import com.belvarex.rewards.common.ui.model.RedeemedRewardUiModel
import com.belvarex.rewards.orderhistory.ui.RewardsOrderHistoryFragment
import com.belvarex.rewards.dagger.REWARDS_BASE_URL
import com.belvarex.rewards.plugins.logout.RewardsLogoutPlugin
import com.belvarex.rewards.plugins.tutorial.RewardsWinDashboardTutorialPlugin
import com.belvarex.rewards.plugins.tutorial.tileTutorialSeenDate
import com.belvarex.tutorial.model.TutorialScreen
import com.belvarex.rewards.wellnesswins.ui.WellnessWinsFragment
import com.belvarex.rewards.wellnesswins.ui.view.RedeemedRewardCompactCardView
import com.belvarex.rewards.wellnesswins.ui.view.RedeemedRewardFullCardView
import java.net.HttpURLConnection
import java.net.URL
import java.util.UUID
import kotlinx.coroutines.runBlocking
import com.belvarex.rewards.common.RewardsSingleton
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.joda.time.DateTime
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import standin.rewards.RewardsServer

/** The rewards screen, opened as the wins dashboard opens it (a plain intent), starts on wellness wins. */
@RunWith(RobolectricTestRunner::class)
class RewardsScreenTest {

    private val app: Application = ApplicationProvider.getApplicationContext()
    /**
     * A fixed user, so the wins and orders the server keys by user.uuid.toString() match what the
     * screens request; the same user is handed to the logout plugin in close.
     */
    private val user = User(uuid = UUID.fromString("5b8d0f2a-3c4e-4f6a-9b1c-2d3e4f5a6b7c"), region = Region.UNITED_STATES, username = "kim21")
    private val server = RewardsServer()

    /**
     * A getter, so the plugin is looked up in Plugins on each use, not when the test instance is
     * built.
     */
    private val dashboard get() = Plugins[RewardsWinDashboardTutorialPlugin::class.java]
    /**
     * Set only by tests that want close to destroy the activity; the first two tests destroy
     * theirs themselves and leave this null.
     */
    private var screen: ActivityController<RewardsActivity>? = null
    /**
     * Taken when the test instance is constructed, before any step runs; close hands it to
     * waitForRequestsBegunSince.
     */
    private val earlierCalls = runningRequests()

    /** The rewards graph is kept for the process: one an earlier class left (for its app) is dropped. */
    @Before
    fun freshRewardsGraph() = RewardsSingleton.getInstance().logout()

    /**
     * The order matters. The screen is destroyed and the looper drained first, so no view starts
     * new calls. Requests still in flight then finish against the running server, the rewards
     * logout and base URL removal reset state for the next test, and the server stops last.
     */
    @After
    fun close() {
        // The safe calls skip teardown when no test stored a controller.
        screen?.pause()?.stop()?.destroy()
        pumpMainLooper()
        waitForRequestsBegunSince(earlierCalls)
        RewardsLogoutPlugin().invoke(AndroidPlugin.Input(app, user))
        NetworkingSettings.remove(REWARDS_BASE_URL)
        server.stop()
    }

    @Test
    fun rewardsOpenOnWellnessWins() {
        // signIn suspends, so runBlocking finishes it before the activity needs a signed-in user.
        runBlocking { signIn(user) }
        // Set before the activity is built, so the rewards networking reads the server's address
        // from the start.
        NetworkingSettings.putString(REWARDS_BASE_URL, server.baseUrl())
        // setup() takes the activity through create, start and resume, so its first fragment is
        // added before the looper is pumped.
        val screen = Robolectric.buildActivity(RewardsActivity::class.java, Intent(app, RewardsActivity::class.java)).setup()
        pumpMainLooper()
        // Reads whatever fragment holds the container; both its type and a view actually shown are
        // required.
        val shown = screen.get().supportFragmentManager.findFragmentById(R.id.container)
        assertTrue(shown is WellnessWinsFragment && shown.view?.isShown == true)
        // Destroyed here because this test never stores the controller in screen.
        screen.pause().stop().destroy()
        pumpMainLooper()
    }

    /** The wins dashboard's coachmark (both tutorials registered by PluginInitializer) waits a week after the tile's; showing wellness wins completes it. */
    @Test
    fun wellnessWinsEndTheWinsDashboardTutorial() {
        runBlocking { signIn(user) }
        NetworkingSettings.putString(REWARDS_BASE_URL, server.baseUrl())
        // A bare ComponentActivity is enough to ask the tutorial whether it is enabled; the
        // rewards screen is not built yet.
        val screen = TutorialScreen<ComponentActivity, Fragment>(Robolectric.buildActivity(ComponentActivity::class.java).setup().get())
        val preferences = app.appComponent.userPreferencesManager()
        // Three days is under the week the tutorial waits and eight is over it, so the two asserts
        // pin the threshold between them.
        preferences.tileTutorialSeenDate = DateTime().minusDays(3)
        assertFalse("tile seen three days ago", dashboard.isEnabled(screen))
        preferences.tileTutorialSeenDate = DateTime().minusDays(8)
        assertTrue("tile seen eight days ago", dashboard.isEnabled(screen))

        val rewards = Robolectric.buildActivity(RewardsActivity::class.java, Intent(app, RewardsActivity::class.java)).setup()
        pumpMainLooper()
        // The completion flag is read by key from the same preferences after the activity has
        // started and the looper has drained.
        assertTrue("completed by wellness wins", preferences.getBoolean("rewardsTutorialDashboardComplete", false))
        rewards.pause().stop().destroy()
        pumpMainLooper()
    }

    /** The member holds 800 wins and has ordered the 500-win water bottle; the rewards screen opens on wellness wins. */
    private fun openWithAnOrder(): RewardsActivity {
        runBlocking { signIn(user) }
        NetworkingSettings.putString(REWARDS_BASE_URL, server.baseUrl())
        // 800 wins against a 500-win reward, so the order below is affordable.
        server.addReward("bottle", "Water bottle", "Physical", 500).setWins(user.uuid.toString(), 800)
        // The order is posted straight to the server's redemption endpoint, not through the UI, so
        // the screen opens with a redeemed reward already in its history.
        val order = URL("${server.baseUrl()}/engagement-reward/members/${user.uuid}/reward-redemptions").openConnection() as HttpURLConnection
        order.requestMethod = "POST"
        order.doOutput = true
        order.outputStream.use { it.write("""{"rewardId":"bottle","quantity":1}""".toByteArray()) }
        // A 200 shows the server took the order before the activity is built.
        assertEquals(200, order.responseCode)
        // Kept in screen so close tears the activity down.
        return Robolectric.buildActivity(RewardsActivity::class.java, Intent(app, RewardsActivity::class.java)).setup().also { screen = it }.get()
    }

    /**
     * The fragment in R.id.container right now, or null before one is added.
     */
    private fun RewardsActivity.shown(): Fragment? = supportFragmentManager.findFragmentById(R.id.container)

    /** Waits for the screen in front to be a [T] whose view shows [text]. */
    private inline fun <reified T : Fragment> RewardsActivity.awaitScreen(text: String? = null): T {
        // The label names the fragment class and the text, so a failed wait says which screen
        // never came. The condition needs the right type, a shown view and the text among that
        // view's texts.
        waitFor("${T::class.java.simpleName}${text?.let { " showing $it" } ?: ""}", step = ::pumpMainLooper) {
            shown().let { it is T && it.view?.isShown == true && (text == null || text in viewTexts(it.requireView())) }
        }
        // The cast relies on the wait having ended with a [T] in front.
        return shown() as T
    }

    /** Taps the view in [root] that shows [text] (the nearest clickable one around it). */
    private fun tapText(root: View, text: String) {
        // A depth-first search in child order that returns the first TextView whose whole text
        // equals [text]; a partial match does not count.
        fun find(view: View): View? = when {
            view is TextView && view.text.toString() == text -> view
            view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
            else -> null
        }
        var view = find(root) ?: error("no view showing $text")
        // Climbs through the parents to the first clickable view, so a label inside a clickable
        // row reaches the row's click handler.
        while (!view.isClickable) view = view.parent as View
        view.performClick()
    }

    /** From the catalogue, a reward's details, then its redemption screen. */
    private fun RewardsActivity.redeemFromTheCatalogue(name: String) {
        awaitScreen<WellnessWinsFragment>()
        // The card sits in the wellness wins layout, so it is found through the activity.
        findViewById<View>(R.id.browseRewardsCard).performClick()
        // Waits until the catalogue lists the name, since its list loads from the server, then
        // taps that row.
        tapText(awaitScreen<BrowseRewardsFragment>(name).requireView(), name)
        val detail = awaitScreen<RewardDetailFragment>(name)
        // The click is made only once purchase is enabled, since the detail can show the name
        // before its button is usable.
        waitFor("the redeem button", step = ::pumpMainLooper) { detail.requireView().findViewById<View>(R.id.purchase).isEnabled }
        detail.requireView().findViewById<View>(R.id.purchase).performClick()
    }

    /** A voucher ordered from the catalogue shows its code; marking it used is kept by the server. */
    @Test
    fun aVoucherOrderedFromTheCatalogueShowsItsCodeAndIsMarkedUsed() {
        runBlocking { signIn(user) }
        NetworkingSettings.putString(REWARDS_BASE_URL, server.baseUrl())
        // 300 of 800 wins leaves 500, asserted after the confirmation.
        server.addReward("card", "Gift card", "Voucher", 300).setWins(user.uuid.toString(), 800)
        val rewards = Robolectric.buildActivity(RewardsActivity::class.java, Intent(app, RewardsActivity::class.java)).setup().also { screen = it }.get()
        rewards.redeemFromTheCatalogue("Gift card")

        rewards.awaitScreen<RedeemVoucherRewardFragment>().requireView().findViewById<View>(R.id.orderButton).performClick()
        rewards.awaitScreen<RedeemVoucherConfirmationFragment>().requireView().findViewById<View>(R.id.seeRedeemedRewardButton).performClick()
        // Checked after the confirmation screen appears, by which point the order has reached the
        // server.
        assertEquals(500, server.winsOf(user.uuid.toString()))
        // Waiting on code-card proves the voucher's code from the server is on the detail screen.
        val voucher = rewards.awaitScreen<RedeemedVoucherDetailFragment>("code-card").requireView()
        voucher.findViewById<View>(R.id.markVoucherUsed).performClick()
        // The used mark reaches the server asynchronously, so the wait is on the server's state,
        // not the view.
        waitFor("the voucher marked used", step = ::pumpMainLooper) { server.voucherUsed(user.uuid.toString(), "card") }
    }

    /**
     * A physical reward: the address typed in comes back corrected by the address check, the member takes the
     * suggestion, and the order ships there; its details follow the confirmation.
     */
    @Test
    fun aPhysicalRewardShipsToTheSuggestedAddressTheMemberConfirms() {
        runBlocking { signIn(user) }
        NetworkingSettings.putString(REWARDS_BASE_URL, server.baseUrl())
        server.addReward("bottle", "Water bottle", "Physical", 500).setWins(user.uuid.toString(), 800)
        val rewards = Robolectric.buildActivity(RewardsActivity::class.java, Intent(app, RewardsActivity::class.java)).setup().also { screen = it }.get()
        rewards.redeemFromTheCatalogue("Water bottle")

        val redeem = rewards.awaitScreen<RedeemPhysicalRewardFragment>().requireView()
        val form = redeem.findViewById<View>(R.id.shippingAddressForm)
        // the field checks wait a second after the last key
        val typing = { pumpMainLooper(); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)) }
        // The street is typed with two spaces after the number, while the server later reports
        // one. Shipping to "1 Main St" therefore shows that the suggestion was taken over what was
        // typed.
        mapOf(R.id.firstNameField to "Kim", R.id.lastNameField to "Lee", R.id.address1Field to "1  Main St",
            R.id.cityField to "Albany", R.id.stateField to "NY", R.id.zipCodeField to "12207").forEach { (field, text) ->
            form.findViewById<View>(field).findViewById<EditText>(R.id.fieldInputText).setText(text)
        }
        val save = redeem.findViewById<View>(R.id.shippingAddressSaveButton)
        // Save is only clicked once enabled, which covers the checks on all six fields.
        waitFor("the address accepted under the service's rules", step = typing) { save.isEnabled }
        save.performClick()

        val check = rewards.awaitScreen<AddressVerificationFragment>().requireView()
        // The suggested option is checked directly before confirming.
        check.findViewById<RadioButton>(R.id.suggestedAddressRadio).isChecked = true
        check.findViewById<View>(R.id.confirmAddress).performClick()
        // Both the return to the redemption fragment and its updated address text are needed
        // before ordering, so the order uses the confirmed address.
        waitFor("the suggested address shown", step = ::pumpMainLooper) {
            rewards.shown() is RedeemPhysicalRewardFragment && "1 Main St" in redeem.findViewById<TextView>(R.id.shippingAddressText).text
        }
        redeem.findViewById<View>(R.id.orderButton).performClick()
        rewards.awaitScreen<RedeemPhysicalConfirmationFragment>().requireView().findViewById<View>(R.id.seeRedeemedRewardButton).performClick()
        rewards.awaitScreen<RedeemedPhysicalDetailFragment>("Water bottle")
        assertEquals("1 Main St", server.shippedTo(user.uuid.toString(), "bottle"))
        // 800 minus the 500-win bottle leaves 300.
        assertEquals(300, server.winsOf(user.uuid.toString()))
    }

    /** A donation from the catalogue: after its confirmation, back is wellness wins, whose order history opens it. */
    @Test
    fun aDonationIsConfirmedAndItsDetailsOpenFromTheOrderHistory() {
        runBlocking { signIn(user) }
        NetworkingSettings.putString(REWARDS_BASE_URL, server.baseUrl())
        // 200 of 800 wins leaves 600, asserted once the confirmation shows.
        server.addReward("meals", "Ten meals donated", "Charity", 200).setWins(user.uuid.toString(), 800)
        val rewards = Robolectric.buildActivity(RewardsActivity::class.java, Intent(app, RewardsActivity::class.java)).setup().also { screen = it }.get()
        rewards.redeemFromTheCatalogue("Ten meals donated")

        rewards.awaitScreen<RedeemCharityRewardFragment>().requireView().findViewById<View>(R.id.orderButton).performClick()
        rewards.awaitScreen<RedeemCharityConfirmationFragment>()
        assertEquals(600, server.winsOf(user.uuid.toString()))
        // Back from the confirmation has to land on wellness wins, not on the redemption screen.
        rewards.onBackPressed()
        rewards.awaitScreen<WellnessWinsFragment>()
        // The safe call covers seeAllRewards not being in the hierarchy yet while the redeemed
        // rewards load.
        waitFor("the redeemed rewards", step = ::pumpMainLooper) { rewards.findViewById<View>(R.id.seeAllRewards)?.isShown == true }
        rewards.findViewById<View>(R.id.seeAllRewards).performClick()
        // The order history must list the donation before its row is tapped.
        tapText(rewards.awaitScreen<RewardsOrderHistoryFragment>("Ten meals donated").requireView(), "Ten meals donated")
        rewards.awaitScreen<RedeemedCharityDetailFragment>("Ten meals donated")
    }

    /** The order history's and carousel's cards show a redeemed reward that has no image. */
    @Test
    fun aRedeemedRewardWithoutAnImageShowsOnItsCards() {
        // No activity or server is involved: the card views are built from the app context and
        // given a model by hand, with null in the fourth argument.
        val reward = Reward("meals", "Ten meals donated", RewardType.CHARITY, null, RewardExpiration.NoDate, "Ten meals donated", emptyList(), 200)
        val redeemed = RedeemedRewardUiModel.RedeemedReward(reward = reward)
        // Setting redeemedReward must bind the name into the card's texts, which viewTexts reads
        // back.
        assertTrue("Ten meals donated" in viewTexts(RedeemedRewardFullCardView(app).apply { redeemedReward = redeemed }))
        assertTrue("Ten meals donated" in viewTexts(RedeemedRewardCompactCardView(app).apply { redeemedReward = redeemed }))
    }

    @Test
    fun theBrowseCardOpensTheCatalogueOfRewards() {
        val rewards = openWithAnOrder()
        // The browse card belongs to wellness wins, so that screen must be in front first.
        rewards.awaitScreen<WellnessWinsFragment>()
        rewards.findViewById<View>(R.id.browseRewardsCard).performClick()
        rewards.awaitScreen<BrowseRewardsFragment>("Water bottle")
    }

    @Test
    fun seeAllOpensTheOrderHistoryOfTheRedeemedRewards() {
        val rewards = openWithAnOrder()
        // The order posted before opening makes the see-all link appear once the redeemed rewards
        // load.
        waitFor("the redeemed rewards", step = ::pumpMainLooper) { rewards.findViewById<View>(R.id.seeAllRewards).isShown }
        rewards.findViewById<View>(R.id.seeAllRewards).performClick()
        // The history counts as open only when it shows the ordered bottle.
        waitFor("the order history", step = ::pumpMainLooper) {
            rewards.shown().let { it is RewardsOrderHistoryFragment && "Water bottle" in viewTexts(it.requireView()) }
        }
    }

    /** The catalogue in front when the screen is rebuilt (a rotation) is still in front after it, and back leads to wellness wins. */
    @Test
    fun theCatalogueStaysInFrontWhenTheScreenIsRebuilt() {
        val rewards = openWithAnOrder()
        rewards.awaitScreen<WellnessWinsFragment>()
        rewards.findViewById<View>(R.id.browseRewardsCard).performClick()
        rewards.awaitScreen<BrowseRewardsFragment>("Water bottle")

        // recreate destroys and rebuilds the activity through the same controller, as a
        // configuration change does, so the fragments come back from saved state.
        val rebuilt = screen!!.recreate().get()
        pumpMainLooper()
        // The message names the fragment found instead, for a failed run.
        assertTrue("the catalogue in front, not ${rebuilt.shown()}", rebuilt.shown() is BrowseRewardsFragment)
        // Back after the rebuild must still reach wellness wins, which shows the back stack
        // beneath the catalogue was restored too.
        rebuilt.onBackPressed()
        rebuilt.awaitScreen<WellnessWinsFragment>()
    }

    /** Once the order history has loaded, its loading cards, faded out, leave the list. */
    @Test
    fun theOrderHistorysLoadingCardsLeaveTheListOnceItHasLoaded() {
        val rewards = openWithAnOrder()
        waitFor("the redeemed rewards", step = ::pumpMainLooper) { rewards.findViewById<View>(R.id.seeAllRewards).isShown }
        rewards.findViewById<View>(R.id.seeAllRewards).performClick()
        val list = rewards.awaitScreen<RewardsOrderHistoryFragment>("Water bottle").requireView()
            .findViewById<RecyclerView>(R.id.orderHistoryRecyclerView)
        // Two seconds on the main looper's clock let the loading cards fade out and leave.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        // One order gives one item. The adapter count and the laid-out children are both checked,
        // since a loading card still animating out would show up as an extra child.
        assertEquals(1, list.adapter!!.itemCount)
        assertEquals(1, list.childCount)
    }
}
