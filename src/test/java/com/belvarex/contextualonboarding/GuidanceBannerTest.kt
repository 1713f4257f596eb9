/*
 * Shows GuidanceBanner in a plain activity, with the guidance component replaced by one whose
 * repository is GuidanceQueueRepositoryImpl over the in-test Server. The replacement goes into the
 * companion's private instance field before each test, and the earlier value is put back after.
 * Server answers the v1 calls from a mutable collections list and throws on any v2 call. The tests
 * find the Compose semantics tree under the content view and tap by sending real touch events at a
 * node's center. They check tracking by searching the logged messages.
 */
package com.belvarex.contextualonboarding

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import com.belvarex.contextualonboarding.ui.GuidanceBanner
import com.belvarex.host.AppHost
import com.belvarex.host.waitFor
import com.belvarex.onboarding.tutorial.api.TutorialApi
import com.belvarex.plugins_onboarding.data.GuidanceQueueRepository
import com.belvarex.plugins_onboarding.data.GuidanceQueueRepositoryImpl
import com.belvarex.plugins_onboarding.data.MemberGuidanceService
import com.belvarex.plugins_onboarding.di.PluginsOnboardingComponent
import com.belvarex.theme.WWTheme
import com.belvarex.tutorial.model.Guidance
import com.belvarex.tutorial.model.GuidanceCollection
import com.belvarex.tutorial.model.GuidanceCollectionResponse
import com.belvarex.tutorial.model.GuidanceCollectionSlug
import com.belvarex.tutorial.model.GuidanceSlug
import com.belvarex.tutorial.model.GuidanceText
import com.belvarex.tutorial.model.GuidanceType
import com.belvarex.tutorial.model.SingleGuidanceCollectionResponse
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

/**
 * The guidance banner as a screen shows it: the app's guidance view model (built by its Mavericks
 * factory from the guidance component) loads the member's queue on resume, the banner shows the
 * guidance for its slug, and the dismiss button completes it.
 */
@RunWith(RobolectricTestRunner::class)
class GuidanceBannerTest {

    /** The member's guidance queue on the server (v1: the migration flag is off). */
    private class Server : MemberGuidanceService {
        /**
         * Ids of the completed collections, in call order, so a test can check exactly which
         * completions were posted.
         */
        val completed = mutableListOf<String>()
        /**
         * Starts with one collection, a, holding one banner guidance for the ZPF_TOOL slug. Tests
         * may swap the whole list.
         */
        var collections = listOf(
            GuidanceCollection(
                "a", GuidanceCollectionSlug.ZPF_TOOL,
                listOf(Guidance("1", GuidanceSlug.ZPF_TOOL, GuidanceType.BANNER, GuidanceText("Zero points foods"), GuidanceText("Track them free")))
            )
        )

        override suspend fun getGuidanceCollections() = GuidanceCollectionResponse("ok", collections)
        override suspend fun getGuidanceCollection(slug: String) = SingleGuidanceCollectionResponse("ok", null)
        /**
         * Completing records the id, drops that collection from the queue and returns what is
         * left, as a server would.
         */
        override suspend fun postGuidanceCollectionComplete(collectionId: String): GuidanceCollectionResponse {
            completed += collectionId
            collections = collections.filter { it.id != collectionId }
            return GuidanceCollectionResponse("ok", collections)
        }
        override suspend fun getGuidanceCollectionsV2() = error("v2 asked while the migration flag is off")
        override suspend fun postGuidanceCollectionCompleteV2(collectionId: String) = error("v2 asked while the migration flag is off")
    }

    private val server = Server()
    /**
     * The field is read and written with a null receiver, so it must be static; setAccessible
     * allows access to it although it is private.
     */
    private val cache = PluginsOnboardingComponent.Companion::class.java.getDeclaredField("instance").apply { isAccessible = true }
    private var original: Any? = null

    @Before
    fun setUp() {
        // The current component is saved before being replaced, so tearDown can restore it for
        // other tests.
        original = cache.get(null)
        // The guidance component's repository, talking to this test's server instead of the back end.
        val queue = GuidanceQueueRepositoryImpl(server)
        cache.set(null, object : PluginsOnboardingComponent {
            override fun tutorialApi(): TutorialApi = error("not used")
            override val guidanceQueueRepository: GuidanceQueueRepository = queue
        })
    }

    @After
    fun tearDown() {
        cache.set(null, original)
    }

    /**
     * Collects the node and all its descendants, depth first, with the node itself included.
     */
    private fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { nodes(it) }

    private fun root(activity: ComponentActivity): View {
        var view: View = activity.findViewById<ViewGroup>(android.R.id.content)
        // Follows each first child down from the content view until a ViewRootForTest is found.
        // The cast throws if a non-group view comes first.
        while (view !is ViewRootForTest) view = (view as ViewGroup).getChildAt(0)
        return view
    }

    /**
     * getOrElseNullable yields null for nodes with no text, and == true counts that as no match.
     */
    private fun shown(activity: ComponentActivity, text: String) =
        nodes((root(activity) as ViewRootForTest).semanticsOwner.rootSemanticsNode).any { n ->
            n.config.getOrElseNullable(SemanticsProperties.Text) { null }?.any { it.text == text } == true
        }

    private fun tapTag(activity: ComponentActivity, tag: String) {
        val view = root(activity)
        val node = nodes((view as ViewRootForTest).semanticsOwner.rootSemanticsNode).first { n ->
            n.config.getOrElseNullable(SemanticsProperties.TestTag) { null } == tag
        }
        val c = node.boundsInRoot.center
        val down = SystemClock.uptimeMillis()
        // A down and an up at the same point, 50 ms apart, make one tap. Both events use a meta
        // state of 0.
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, c.x, c.y, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, c.x, c.y, 0))
    }

    /**
     * Tracking is checked only through the log: for example, a name of display matches any message
     * containing guidance_banner_display.
     */
    private fun tracked(name: String) = ShadowLog.getLogs().any { "guidance_banner_$name" in it.msg }

    @Test
    fun theBannerShowsTheMembersGuidanceAndItsDismissCompletesIt() {
        // The app host is launched before the activity is built, so the activity comes up inside
        // the launched app.
        AppHost().launch()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // Only ZPF_TOOL has guidance on the server, so it is the only guidance the banner can show
        // for these two slugs.
        activity.setContent { WWTheme { GuidanceBanner(slugs = setOf(GuidanceSlug.ZPF_TOOL, GuidanceSlug.WEEKLIES_TOOL)) } }

        waitFor("the banner shows the member's guidance") { shown(activity, "Zero points foods") }
        waitFor("its display is tracked") { tracked("display") }

        tapTag(activity, "DismissTestTag")
        // The list must equal exactly [a], so a repeated completion post would make this wait time
        // out.
        waitFor("the dismissal completes the guidance on the server") { server.completed == listOf("a") }
        waitFor("the banner leaves") { !shown(activity, "Zero points foods") }
        assertTrue("the dismissal is tracked", tracked("dismiss"))
        // After the dismissal, the queue on the server has no collections left.
        assertEquals(emptyList<String>(), server.collections.map { it.id })
    }

    @Test
    fun theBannerComesBackWhenItsGuidanceReturnsToTheQueue() {
        AppHost().launch()
        val screen = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        val activity = screen.get()
        activity.setContent { WWTheme { GuidanceBanner(slugs = setOf(GuidanceSlug.ZPF_TOOL)) } }
        waitFor("the banner shows the member's guidance") { shown(activity, "Zero points foods") }

        // The queue loses the guidance, then has it again; the banner follows it on each resume (the
        // repository fetches the queue again once more than 3 s have passed).
        val queue = server.collections
        server.collections = emptyList()
        // 4 000 ms is longer than the 3 s after which the repository fetches the queue again, so
        // the resume below reads the new list.
        Thread.sleep(4_000)
        // The pause and resume start the reload that the banner follows.
        screen.pause().resume()
        waitFor("the banner leaves") { !shown(activity, "Zero points foods") }
        server.collections = queue
        Thread.sleep(4_000)
        screen.pause().resume()
        waitFor("the banner is back") { shown(activity, "Zero points foods") }
    }
}
