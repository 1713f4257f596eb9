/*
 * Runs the badges library screens against a local RewardsServer, reached through the
 * REWARDS_BASE_URL networking setting. Before each test the cached achievements component is
 * cleared by reflection and the user is signed in. After each test, any library screen is
 * destroyed, the looper is pumped and the server is stopped. Data arrives asynchronously, so every
 * step polls with waitFor while pumping the main looper. View rows are matched by their texts
 * through viewTexts, and Compose buttons through semantics nodes. openDetailsOfFirstWeek is the
 * shared path from a section to a badge's details, used by both the details test and the sharing
 * test.
 */
package com.belvarex.achievements

import android.app.Application
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.belvarex.achievements.badgeslibrary.ui.AllBadgesFragment
import com.belvarex.achievements.badgeslibrary.ui.BadgeDialogFragment
import com.belvarex.achievements.badgeslibrary.ui.BadgesLibraryActivity
import com.belvarex.achievements.badgeslibrary.ui.ShareOptionsDialogFragment
import com.belvarex.host.composeNodes
import com.belvarex.host.layoutComposeRoots
import com.belvarex.host.viewTexts
import com.belvarex.host.wakeComposeDispatcher
import com.belvarex.achievements.di.AchievementsSingleton
import com.belvarex.achievements.sharebadge.ui.CreateBadgeImageFragment
import com.belvarex.achievements.sharebadge.ui.ShareBadgeActivity
import com.belvarex.achievements.sharebadge.ui.ShareBadgeFragment
import com.belvarex.achievements.sharebadge.ui.ThumbnailDialogFragment
import com.belvarex.foundation.auth.user.model.User
import com.belvarex.host.pumpMainLooper
import com.belvarex.host.signIn
import com.belvarex.host.waitFor
import com.belvarex.networking.NetworkingSettings
import com.belvarex.networking.Region
import com.belvarex.rewards.dagger.REWARDS_BASE_URL
import java.util.UUID
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import standin.rewards.RewardsServer

/**
 * The badges library on the stand-in (setting rewards_base_url): the member's badges come in one section per
 * category.
 */
@RunWith(RobolectricTestRunner::class)
class BadgesLibraryTest {

    private val app: Application = ApplicationProvider.getApplicationContext()
    private val user = User(uuid = UUID.fromString("5b8d0f2a-3c4e-4f6a-9b1c-2d3e4f5a6b7c"), region = Region.UNITED_STATES, username = "lee9")
    /**
     * Two badges in two different categories. This gives the library exactly two sections, and the
     * food tracking "see all" should list "First week" but not "Five weigh-ins".
     */
    private val server = RewardsServer().addBadge("first-week", "food-tracking", "First week", 7, 7)
        .addBadge("five-weigh-ins", "weight-tracking", "Five weigh-ins", 5, 2)
    /**
     * Each test sets this so close can tear the screen down; it stays null if a test fails before
     * building one.
     */
    private var screen: ActivityController<BadgesLibraryActivity>? = null

    @Before
    fun signInAndPoint() {
        // the achievements graph is kept for the process: one built for an earlier test's application is dropped
        AchievementsSingleton::class.java.getDeclaredField("component").apply { isAccessible = true }.set(AchievementsSingleton, null)
        // signIn suspends, so it runs inside runBlocking before any screen exists.
        runBlocking { signIn(user) }
        // Set before any activity is built in the test.
        NetworkingSettings.putString(REWARDS_BASE_URL, server.baseUrl())
    }

    @After
    fun close() {
        // When no screen was built, the safe calls skip every teardown step.
        screen?.pause()?.stop()?.destroy()
        // Runs main-looper work queued by the destroy before the server goes away.
        pumpMainLooper()
        server.stop()
    }

    @Test
    fun libraryShowsASectionPerCategory() {
        val activity = Robolectric.buildActivity(BadgesLibraryActivity::class.java).setup().also { screen = it }.get()
        // An item count of 2 means one section per category. A missing list or adapter counts as
        // 0, so the wait keeps polling instead of throwing.
        waitFor("the badge sections", step = ::pumpMainLooper) {
            (activity.findViewById<RecyclerView>(R.id.list)?.adapter?.itemCount ?: 0) == 2
        }
    }

    /** A section's "see all" lists the category's badges; a badge tapped there opens its details, whose button closes them. */
    @Test
    fun seeAllListsTheCategoryAndABadgeOpensItsDetailsUntilClosed() {
        val library = Robolectric.buildActivity(BadgesLibraryActivity::class.java).setup().also { screen = it }.get()
        val details = openDetailsOfFirstWeek(library)
        // Calls the OK button's Compose click action directly through its semantics, since it is
        // not a View to performClick.
        cta("OK")!!.config[SemanticsActions.OnClick].action!!.invoke()
        // details re-queries the fragment manager on each call, so it returns null once the dialog
        // fragment has been removed.
        waitFor("the details closed", step = ::pumpMainLooper) { details() == null }
    }

    /** Turned while a section's "see all" is shown, the screen keeps the category's badges. */
    @Test
    fun aTurnedScreenKeepsTheCategorysBadges() {
        // Keeps the controller and not the activity, because recreate replaces the activity; get()
        // must be read again afterwards.
        val controller = Robolectric.buildActivity(BadgesLibraryActivity::class.java).setup().also { screen = it }
        val sections = controller.get().findViewById<RecyclerView>(R.id.list)
        waitFor("the food tracking section", step = ::pumpMainLooper) {
            (0 until sections.childCount).any { "First week" in viewTexts(sections.getChildAt(it)) }
        }
        (0 until sections.childCount).map(sections::getChildAt).first { "First week" in viewTexts(it) }
            .findViewById<View>(R.id.seeAllButton).performClick()
        // Lets the fragment transaction started by the click commit before the container is
        // checked.
        pumpMainLooper()
        assertTrue(controller.get().supportFragmentManager.findFragmentById(R.id.container) is AllBadgesFragment)

        // recreate destroys the activity and builds it again from its saved state. The next
        // assertion checks that AllBadgesFragment was restored into the container.
        controller.recreate()
        pumpMainLooper()
        assertTrue(controller.get().supportFragmentManager.findFragmentById(R.id.container) is AllBadgesFragment)
    }

    /** The details' button of that [text]. */
    private fun cta(text: String) = composeNodes().firstOrNull { node ->
        node.config.getOrNull(SemanticsActions.OnClick) != null && node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text }
    }

    /** Opens the food tracking section's "see all", checks it lists only its badges, and taps its (earned) badge; gives the details' lookup. */
    private fun openDetailsOfFirstWeek(library: BadgesLibraryActivity): () -> BadgeDialogFragment? {
        wakeComposeDispatcher()
        val sections = library.findViewById<RecyclerView>(R.id.list)
        waitFor("the food tracking section", step = ::pumpMainLooper) {
            (0 until sections.childCount).any { "First week" in viewTexts(sections.getChildAt(it)) }
        }
        (0 until sections.childCount).map(sections::getChildAt).first { "First week" in viewTexts(it) }
            .findViewById<View>(R.id.seeAllButton).performClick()

        // A local function, so each poll looks the fragment up again; it returns null until the
        // fragment exists and has a view.
        fun allBadges() = library.supportFragmentManager.fragments.filterIsInstance<AllBadgesFragment>().firstOrNull()?.view
        // Both conditions must hold: the food tracking badge is shown and the weight tracking one
        // is not, which shows the list is filtered to one category. The == true comparison treats
        // a missing view as not ready yet.
        waitFor("the category's badges", step = ::pumpMainLooper) { allBadges()?.let { "First week" in viewTexts(it) && "Five weigh-ins" !in viewTexts(it) } == true }
        // Starts from the first row of the category list.
        var badge: View = allBadges()!!.findViewById<RecyclerView>(R.id.list).getChildAt(0)
        // Descends through first children until it reaches a clickable view, because the click
        // listener can sit on a nested view. A leaf that is not clickable would fail the cast.
        while (!badge.isClickable) badge = (badge as ViewGroup).getChildAt(0)
        badge.performClick()

        // Returned as a lambda so callers can keep polling for the dialog, including for its
        // removal.
        val details = { library.supportFragmentManager.fragments.filterIsInstance<BadgeDialogFragment>().firstOrNull() }
        // The step also lays out the Compose roots, so the dialog's nodes exist for cta to find.
        waitFor("the badge's details", step = { pumpMainLooper(); layoutComposeRoots() }) { details() != null && cta("OK") != null }
        return details
    }

    /**
     * An earned badge's details offer sharing: the share options sheet loads the badge's image (from the stand-in), and
     * its Connect option opens the image with the badge's title.
     */
    @Test
    fun sharingABadgeOpensItsImage() {
        val library = Robolectric.buildActivity(BadgesLibraryActivity::class.java).setup().also { screen = it }.get()
        openDetailsOfFirstWeek(library)
        // Share is another Compose button in the details, clicked through its semantics action.
        cta("Share")!!.config[SemanticsActions.OnClick].action!!.invoke()
        // Only a sheet whose dialog is showing counts.
        fun sheet() = library.supportFragmentManager.fragments.filterIsInstance<ShareOptionsDialogFragment>().firstOrNull { it.dialog?.isShowing == true }
        // Reads the private field badgeImageBitmap by reflection; a non-null value means the image
        // has loaded.
        fun imageLoaded() = sheet()?.let { ShareOptionsDialogFragment::class.java.getDeclaredField("badgeImageBitmap").apply { isAccessible = true }.get(it) } != null
        waitFor("the share options with the badge's image", step = ::pumpMainLooper) { imageLoaded() }
        sheet()!!.requireView().findViewById<View>(R.id.shareToConnectBtn).performClick()
        // The sheet starts the share screen for a result. Robolectric records that intent without
        // launching it, so it is read here and replayed.
        val started = shadowOf(library).nextStartedActivityForResult.intent
        assertEquals(ShareBadgeActivity::class.java.name, started.component?.className)
        // Built from the recorded intent so its extras reach the share screen.
        val share = Robolectric.buildActivity(ShareBadgeActivity::class.java, started).setup()
        pumpMainLooper()
        val shown = share.get().supportFragmentManager.findFragmentById(R.id.container)
        assertTrue(shown is CreateBadgeImageFragment)
        assertEquals("First week", shown!!.requireView().findViewById<TextView>(R.id.title).text.toString())

        // "Next" takes the image to the post, whose thumbnail opens the image full size
        shadowOf(share.get()).clickMenuItem(0)
        // The as? cast gives null while another fragment still holds the container.
        fun post() = share.get().supportFragmentManager.findFragmentById(R.id.container) as? ShareBadgeFragment
        waitFor("the post with the badge", step = ::pumpMainLooper) { post()?.view?.isShown == true }
        post()!!.requireView().findViewById<View>(R.id.thumbnail).performClick()
        waitFor("the image full size", step = ::pumpMainLooper) {
            // The full-size image dialog lives in the post fragment's child fragment manager, not
            // the activity's.
            post()!!.childFragmentManager.fragments.any { it is ThumbnailDialogFragment && it.dialog?.isShowing == true }
        }
        // This controller is local to the test, so close does not cover it and it is destroyed
        // here.
        share.pause().stop().destroy()
    }
}
