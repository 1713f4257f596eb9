package com.belvarex.accountmanagement

import android.app.Application
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.test.core.app.ApplicationProvider
import com.belvarex.accountmanagement.di.AccountManagementSingleton
import com.belvarex.accountmanagement.manageaccount.ManageMyAccountDeeplink
import com.belvarex.accountmanagement.manageaccount.accountinfo.ManageAccountInfoActivity
import com.belvarex.accountmanagement.manageaccount.accountinfo.elevatedlogin.ui.ElevatedLoginActivity
import com.belvarex.accountmanagement.newmanageaccount.ui.ManageMyAccountFlowActivity
import com.belvarex.foundation.auth.di.SIGN_IN_BASE_URL
import com.belvarex.foundation.auth.networking.elevatedlogin.ElevatedLoginResponse
import com.belvarex.foundation.auth.networking.elevatedlogin.ElevatedLoginTokenManagerImpl
import com.belvarex.foundation.getAppComponent
import com.belvarex.host.waitFor
import com.belvarex.host.wakeComposeDispatcher
import com.belvarex.networking.NetworkingSettings
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import standin.signin.SignInServer

/**
 * The manage-my-account page, the member signed in on the sign-in stand-in: its account row asks for the password again
 * unless a recent check's token is still valid; the magic link that opens it proves the member with its key.
 */
@RunWith(RobolectricTestRunner::class)
class ManageMyAccountTest {

    private val app: Application = ApplicationProvider.getApplicationContext()
    private val server = SignInServer().addAccount("jordan77", "Secret123", "en-US").withEmail("jordan77", "jordan@example.com")

    @Before
    fun signedIn() {
        AccountManagementSingleton::class.java.getDeclaredField("component").apply { isAccessible = true }.set(null, null)
        // No recent check: the process-wide elevated-login token (and its expiry, which clear() keeps) of an earlier test goes.
        ElevatedLoginTokenManagerImpl.clear()
        ElevatedLoginTokenManagerImpl::class.java.getDeclaredField("tokenTime").apply { isAccessible = true }.set(null, 0L)
        NetworkingSettings.putString(SIGN_IN_BASE_URL, server.baseUrl())
        onWorker { app.getAppComponent().authFacade().authenticateAndGetUser("jordan77", "Secret123") }
    }

    @After
    fun stop() {
        // The pages end, the frames still due run and the choreographer goes back to its own pace (as in SignUpTest).
        pages.forEach { it.pause().stop().destroy() }
        repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(FRAME) }
        ShadowChoreographer.setPaused(false)
        ShadowChoreographer.setFrameDelay(frameDelay)
        shadowOf(Looper.getMainLooper()).idle()
        ElevatedLoginTokenManagerImpl.clear()
        onWorker { app.getAppComponent().authFacade().logoutInternal(app) }
        server.stop()
        NetworkingSettings.remove(SIGN_IN_BASE_URL)
    }

    /** Runs [block] on a worker while the main looper runs what the sign-in hands it. */
    private fun <T> onWorker(block: suspend () -> T): T = com.belvarex.host.offMain(block = block)

    private val frameDelay: Duration = ShadowChoreographer.getFrameDelay()
    private val pages = mutableListOf<ActivityController<ManageMyAccountFlowActivity>>()

    private fun frames() = repeat(5) { shadowOf(Looper.getMainLooper()).idleFor(FRAME) }

    private fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { nodes(it) }

    /** Taps the middle of the element that shows [text], as a finger would. */
    private fun tap(activity: ManageMyAccountFlowActivity, text: String) {
        var view: View = activity.findViewById<ViewGroup>(android.R.id.content)
        while (view !is ViewRootForTest) view = (view as ViewGroup).getChildAt(0)
        val node = nodes((view as ViewRootForTest).semanticsOwner.rootSemanticsNode).first { n ->
            n.config.getOrElseNullable(SemanticsProperties.Text) { null }?.any { it.text == text } == true
        }
        val center = node.boundsInRoot.center
        val down = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, center.x, center.y, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, center.x, center.y, 0))
        frames()
    }

    /** Opens the page with [intent] (by default as the app's own entries do, without a link). */
    private fun open(intent: android.content.Intent = ManageMyAccountFlowActivity.newIntent(app)): ManageMyAccountFlowActivity {
        // The page recomposes on every frame (its content sets a new entitlement object into its config each
        // time), so an idle looper never returns: frames come as the clock moves, a frame apart.
        ShadowChoreographer.setPaused(true)
        ShadowChoreographer.setFrameDelay(FRAME)
        val controller = Robolectric.buildActivity(ManageMyAccountFlowActivity::class.java, intent)
        pages += controller
        val page = controller.setup().get()
        wakeComposeDispatcher()
        frames()
        return page
    }

    /** The activity the page opens when its account row is tapped. */
    private fun accountRowOpens(): String {
        val page = open()
        tap(page, page.getString(R.string.account_management_account_tab))
        return shadowOf(page).nextStartedActivity.component!!.className
    }

    @Test
    fun theAccountRowAsksForThePasswordUnlessARecentCheckHolds() {
        assertEquals(ElevatedLoginActivity::class.java.name, accountRowOpens())
        ElevatedLoginTokenManagerImpl.store(ElevatedLoginResponse(accessToken = "elevated-jordan", expiresIn = 600))
        assertEquals(ManageAccountInfoActivity::class.java.name, accountRowOpens())
    }

    @Test
    fun theMagicLinkWithAnIssuedKeyOpensThePageOnce() {
        // The password check's magic link: the service emails the member the link to this page.
        onWorker { AccountManagementSingleton.getComponent(app).elevatedLoginUseCase().sendVerificationEmail() }
        val link = Uri.parse(server.emails("jordan@example.com").single())
        fun openLink() = open(runBlocking { ManageMyAccountDeeplink.getIntents(app, link, isBeforeMainActivity = false) }.single())

        openLink()
        waitFor("key accepted", step = ::frames) { runCatching { ElevatedLoginTokenManagerImpl.getAccessToken() }.isSuccess }
        assertEquals(server.elevatedTokens("jordan77"), listOf(ElevatedLoginTokenManagerImpl.getAccessToken()))
        frames()
        assertNull(ShadowDialog.getLatestDialog())

        // The key is spent: the same link again is refused, and the page says so.
        openLink()
        waitFor("magic link error", step = ::frames) { ShadowDialog.getLatestDialog()?.isShowing == true }
        val message = ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message).text.toString()
        assertEquals(app.getString(R.string.account_management_magic_link_error), message)
    }

    private companion object {
        val FRAME: Duration = Duration.ofMillis(16)
    }
}
