package com.belvarex.accountmanagement

import android.app.Application
import android.os.Looper
import android.os.SystemClock
import android.util.Base64
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.test.core.app.ApplicationProvider
import com.belvarex.accountmanagement.di.AccountManagementSingleton
import com.belvarex.accountmanagement.manageaccount.accountinfo.ManageAccountInfoActivity
import com.belvarex.accountmanagement.manageaccount.accountinfo.elevatedlogin.ui.ElevatedLoginActivity
import com.belvarex.accountmanagement.newmanageaccount.ui.ManageMyAccountFlowActivity
import com.belvarex.foundation.auth.networking.elevatedlogin.ElevatedLoginResponse
import com.belvarex.foundation.auth.networking.elevatedlogin.ElevatedLoginTokenManagerImpl
import com.belvarex.foundation.auth.networking.oidc.OidcResponse
import com.belvarex.foundation.auth.user.model.User
import com.belvarex.foundation.getAppComponent
import com.belvarex.host.wakeComposeDispatcher
import com.belvarex.networking.Region
import java.time.Duration
import java.util.UUID
import kotlinx.coroutines.runBlocking
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer

/** The manage-my-account page: its account row asks for the password again unless a recent check's token is still valid. */
@RunWith(RobolectricTestRunner::class)
class ManageMyAccountTest {

    private val app: Application = ApplicationProvider.getApplicationContext()

    @Before
    fun signedIn() {
        AccountManagementSingleton::class.java.getDeclaredField("component").apply { isAccessible = true }.set(null, null)
        val now = System.currentTimeMillis() / 1000
        fun part(json: String) = Base64.encodeToString(json.toByteArray(), Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING)
        val jwt = part("""{"alg":"none"}""") + "." + part("""{"iat":$now,"exp":${now + 3600},"entitlements":[]}""") + ".sig"
        val user = User(uuid = UUID.randomUUID(), region = Region.UNITED_STATES, username = "jordan77")
        runBlocking {
            app.getAppComponent().tokensManager().storeTokens(OidcResponse("openid", 3600, "Bearer", jwt, jwt, "access"))
            app.getAppComponent().userManager().storeUser(User.JsonFactory.toJson(user)!!.toResponseBody())
        }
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
    }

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

    /** The activity the page opens when its account row is tapped. */
    private fun accountRowOpens(): String {
        // The page recomposes on every frame (its content sets a new entitlement object into its config each
        // time), so an idle looper never returns: frames come as the clock moves, a frame apart.
        ShadowChoreographer.setPaused(true)
        ShadowChoreographer.setFrameDelay(FRAME)
        val controller = Robolectric.buildActivity(ManageMyAccountFlowActivity::class.java, ManageMyAccountFlowActivity.newIntent(app))
        pages += controller
        val page = controller.setup().get()
        wakeComposeDispatcher()
        frames()
        tap(page, page.getString(R.string.account_management_account_tab))
        return shadowOf(page).nextStartedActivity.component!!.className
    }

    @Test
    fun theAccountRowAsksForThePasswordUnlessARecentCheckHolds() {
        assertEquals(ElevatedLoginActivity::class.java.name, accountRowOpens())
        ElevatedLoginTokenManagerImpl.store(ElevatedLoginResponse(accessToken = "elevated-jordan", expiresIn = 600))
        assertEquals(ManageAccountInfoActivity::class.java.name, accountRowOpens())
    }

    private companion object {
        val FRAME: Duration = Duration.ofMillis(16)
    }
}
