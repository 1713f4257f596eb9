package com.belvarex.mobile

import android.app.Activity
import android.graphics.Rect
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.belvarex.community.client.COMMUNITY_BASE_URL
import com.belvarex.community.common.CommunitySingleton
import com.belvarex.foundation.auth.di.SIGN_IN_BASE_URL
import com.belvarex.foundation.auth.login.ui.LoginActivity
import com.belvarex.foundation.getAppComponent
import com.belvarex.host.AppHost
import com.belvarex.host.composeNodes
import com.belvarex.host.drawWindow
import com.belvarex.host.layoutComposeRoots
import com.belvarex.host.viewTexts
import com.belvarex.host.firstSignInScreensSeen
import com.belvarex.host.offMain
import com.belvarex.host.pumpMainLooper
import com.belvarex.host.waitFor
import com.belvarex.host.wakeComposeDispatcher
import com.belvarex.mobile.main.presentation.MainActivity
import com.belvarex.foundation_util.appia.ScreenId
import com.belvarex.foundation_util.appia.connect
import com.belvarex.networking.NetworkingSettings
import com.google.gson.JsonParser
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import standin.community.CommunityServer
import standin.signin.SignInServer

/**
 * A member on a phone of 360 by 740 dp goes from the app's first screen by touch: the header's region picker, the login
 * button and the form's sign-in by taps at their centres, then each tab of the main screen's bottom bar, reached by a
 * tap at its centre, by its click (Connect's with a post in its list). On each screen every control and text that
 * shows is more than 0 px, lies on the screen (or in something that scrolls) and, where it takes a tap, gets the tap
 * at its centre.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
class PhoneWalkTest {

    private val server = SignInServer().addAccount("kim", "Secret123", "en-US", "online")
    private val community = CommunityServer()
    private var main: ActivityController<MainActivity>? = null

    private fun clearComponents() {
        Class.forName("com.belvarex.foundation.di.FoundationComponent\$Companion")
            .getDeclaredField("component").apply { isAccessible = true }.set(null, null)
        Class.forName("com.belvarex.mobile.main.di.MainComponent\$Companion")
            .getDeclaredField("component").apply { isAccessible = true }.set(null, null)
        CommunitySingleton.logout()
    }

    @Before
    fun setUp() {
        clearComponents()
        NetworkingSettings.putString(SIGN_IN_BASE_URL, server.baseUrl())
        NetworkingSettings.putString(COMMUNITY_BASE_URL, community.baseUrl())
    }

    @After
    fun tearDown() {
        main?.pause()?.stop()?.destroy()
        pumpMainLooper()
        val app = AppHost().application
        offMain(step = { pumpMainLooper() }) { app.getAppComponent().authFacade().logoutInternal(app) }
        clearComponents()
        NetworkingSettings.remove(COMMUNITY_BASE_URL)
        NetworkingSettings.remove(SIGN_IN_BASE_URL)
        community.stop()
        server.stop()
    }

    @Test
    fun aMemberReachesTheLoginFormAndEachTabByTouchAndEveryControlOnTheWayShows() {
        // Connect's first tab holds a liked post.
        val post = JsonParser.parseString(community.post("Farmers market haul", null)).asJsonObject.getAsJsonObject("post")
        community.likePost("lee-token", post.get("uuid").asString)
        offMain { firstSignInScreensSeen() }
        val login = AppHost().launch() as LoginActivity
        assertEquals("the intro", emptyList<String>(), faults(login.window.decorView))
        // The header's region button opens the region picker.
        touch(login, login.findViewById<View>(R.id.regionView))
        val regions = ShadowDialog.getLatestDialog()
        assertEquals("the region picker", emptyList<String>(), faults(regions.window!!.decorView))
        regions.dismiss()
        touch(login, login.findViewById<View>(R.id.loginCta))
        assertEquals("the login form", emptyList<String>(), faults(login.window.decorView))
        login.findViewById<EditText>(R.id.loginUsernameEditText).setText("kim")
        login.findViewById<EditText>(R.id.loginPasswordEditText).setText("Secret123")
        touch(login, login.findViewById<View>(R.id.loginCta))
        waitFor("the sign-in", step = ::pumpMainLooper) { login.isFinishing }

        main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(login).nextStartedActivity).setup()
        val activity = main!!.get()
        wakeComposeDispatcher()
        val tabs = activity.bottomNavTabs.map { it.tabItem }
        fun tab(name: String) = composeNodes().firstOrNull { node ->
            node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == name } && SemanticsActions.OnClick in node.config
        }
        waitFor("the bottom bar", step = ::pumpMainLooper) { tabs.isNotEmpty() && tabs.all { tab(it.name) != null } }
        for (item in tabs) {
            touch(activity) { tab(item.name)!! }
            waitFor("the ${item.name} tab's screen", step = ::pumpMainLooper) {
                activity.supportFragmentManager.findFragmentByTag(item.screenId.toString())?.isVisible == true
            }
            if (item.screenId == ScreenId.connect) waitFor("the liked post", step = { pumpMainLooper(); layoutComposeRoots() }) { "Farmers market haul" in viewTexts(activity.window.decorView) }
            pumpMainLooper()
            assertEquals("the ${item.name} tab", emptyList<String>(), faults(activity.window.decorView))
        }
    }

    /** A finger's tap at [x], [y] of [activity]'s window. */
    private fun tap(activity: Activity, x: Float, y: Float) {
        val down = SystemClock.uptimeMillis()
        activity.window.decorView.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0))
        // The finger rests a moment: the app handles the press before the lift.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(TAP_MILLIS))
        activity.window.decorView.dispatchTouchEvent(MotionEvent.obtain(down, down + TAP_MILLIS, MotionEvent.ACTION_UP, x, y, 0))
        pumpMainLooper()
    }

    private fun touch(activity: Activity, view: View) {
        drawWindow(activity)
        val at = IntArray(2).also(view::getLocationInWindow)
        tap(activity, at[0] + view.width / 2f, at[1] + view.height / 2f)
    }

    /**
     * Taps the node [find] gives once the window is laid out (a recomposition replaces the nodes): its centre must lie on
     * the screen with no view that takes taps over its Compose view there; the tap is the node's click, as Compose
     * takes it from a finger there.
     */
    private fun touch(activity: Activity, find: () -> SemanticsNode) {
        drawWindow(activity)
        layoutComposeRoots()
        val node = find()
        val centre = node.boundsInWindow.center
        fun all(from: SemanticsNode): List<SemanticsNode> = listOf(from) + from.children.flatMap(::all)
        fun host(view: View): View? = when {
            view is RootForTest && all(view.semanticsOwner.rootSemanticsNode).any { it.id == node.id } -> view
            view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { host(view.getChildAt(it)) }
            else -> null
        }
        assertEquals("a tap at $centre reaches its tab", true, reaches(activity.window.decorView, host(activity.window.decorView)!!, centre.x, centre.y))
        node.config[SemanticsActions.OnClick].action!!.invoke()
        pumpMainLooper()
    }

    /**
     * The controls and texts of a window ([root]) that show but are 0 px, off the screen (outside anything that
     * scrolls) or, taking a tap, would not get one at their centre.
     */
    private fun faults(root: View): List<String> {
        (root.context as? Activity)?.let(::drawWindow)
        layoutComposeRoots()
        val faults = mutableListOf<String>()
        fun name(view: View) = view.javaClass.simpleName + (if (view.id > 0) "#" + runCatching { view.resources.getResourceEntryName(view.id) }.getOrDefault("") else "") +
            ((view as? TextView)?.text?.takeIf { it.isNotEmpty() }?.let { " \"$it\"" } ?: "")
        fun visit(view: View, scrolls: Boolean) {
            if (view.visibility != View.VISIBLE || view is RootForTest) return
            val taps = view.isClickable && view.isEnabled
            if (taps || view is EditText || (view is TextView && view.text.isNotBlank()) || (view is ImageView && view.drawable != null)) {
                val shown = Rect()
                when {
                    view.width == 0 || view.height == 0 -> faults += name(view) + " is 0 px"
                    scrolls -> Unit
                    !view.getGlobalVisibleRect(shown) || shown.width() < view.width || shown.height() < view.height ->
                        faults += name(view) + " is off the screen or cut"
                    taps && reaches(root, view, shown.exactCenterX(), shown.exactCenterY()) != true -> faults += name(view) + " is covered"
                }
            }
            val scroller = view.canScrollVertically(1) || view.canScrollVertically(-1) || view.canScrollHorizontally(1) || view.canScrollHorizontally(-1)
            if (view is ViewGroup) for (i in 0 until view.childCount) visit(view.getChildAt(i), scrolls || scroller)
        }
        visit(root, false)
        return faults
    }

    /** Whether a tap at [x], [y] (in the window) goes to [target] (or a view inside it): the first view there that takes taps, topmost first. */
    private fun reaches(view: View, target: View, x: Float, y: Float): Boolean? {
        val place = Rect()
        if (view.visibility != View.VISIBLE || !view.getGlobalVisibleRect(place) || !place.contains(x.toInt(), y.toInt())) return null
        if (view is ViewGroup) {
            val children = (0 until view.childCount).map(view::getChildAt).withIndex().sortedWith(compareBy({ it.value.z }, { it.index }))
            for (child in children.asReversed()) reaches(child.value, target, x, y)?.let { return it }
        }
        val inTarget = generateSequence(view) { it.parent as? View }.any { it === target }
        return if (inTarget) true else if (view.isClickable && view.isEnabled) false else null
    }

    private companion object {
        const val TAP_MILLIS = 80L
    }
}
