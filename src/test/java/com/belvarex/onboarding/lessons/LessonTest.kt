/*
 * Exercises the onboarding lesson screen end to end under Robolectric against local lesson and
 * sign-in servers. Most tests sign a member in, point LESSONS_BASE_URL at the lessons server and
 * register lesson JSON under an id. They then turn a lesson deep link into an intent with
 * OnbLessonDeepLinkPlugin and build LessonActivity from it. Progress is watched through the CTA
 * button's text, the pager's current item and the text of the shown fragments, and completion
 * through the status the server records under the link's ttdCardType. Every built activity is kept
 * in screens or splashScreen so tearDown can destroy it before it logs out, clears settings and
 * restores the choreographer.
 */
package com.belvarex.onboarding.lessons

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager2.widget.ViewPager2
import com.belvarex.experiment.ExperimentId
import com.belvarex.experiment.MutableProviderSettings
import com.belvarex.experiment.api.model.ForcedFlag
import com.belvarex.foundation.auth.di.SIGN_IN_BASE_URL
import com.belvarex.foundation.auth.splash.ui.SplashScreen
import com.belvarex.foundation.auth.user.model.User
import com.belvarex.foundation.getAppComponent
import com.belvarex.foundation.ui.activity.CustomWebViewActivity
import com.belvarex.host.composeNodes
import com.belvarex.host.firstSignInScreensSeen
import com.belvarex.host.offMain
import com.belvarex.host.pumpMainLooper
import com.belvarex.host.signIn
import com.belvarex.host.waitFor
import com.belvarex.host.wakeComposeDispatcher
import com.belvarex.networking.NetworkingSettings
import com.belvarex.networking.Region
import com.belvarex.onb_roadmap.RoadmapActivity
import com.belvarex.onb_roadmap.features.OnbRoadmapFeature
import com.belvarex.onboarding.lessons.di.LESSONS_BASE_URL
import com.belvarex.onboarding.lessons.di.OnbLessonSingleton
import com.belvarex.onboarding.lessons.plugins.OnbLessonDeepLinkPlugin
import com.belvarex.onboarding.lessons.plugins.OnbLessonLogoutPlugin
import com.belvarex.onboarding.lessons.presentation.LessonActivity
import com.belvarex.onboarding.lessons.presentation.OnbTemplateLessonCompletedFragment
import com.belvarex.onboarding.lessons.presentation.templates.OnbTemplateFullScreenCalloutFragment
import com.belvarex.onboarding.lessons.presentation.templates.OnbTemplateFullScreenImageFragment
import com.belvarex.onboarding.lessons.presentation.templates.OnbTemplateImageBottomFragment
import com.belvarex.onboarding.lessons.presentation.templates.OnbTemplateImageMiddleFragment
import com.belvarex.onboarding.lessons.presentation.templates.OnbTemplateImageTopFragment
import com.belvarex.onboarding.lessons.presentation.templates.OnbTemplateLargeImageHeadlineFragment
import com.belvarex.onboarding.lessons.presentation.templates.OnbTemplateSelectorsFragment
import com.belvarex.onboarding.lessons.presentation.templates.OnbTemplateSelectorsImageFragment
import com.belvarex.onboarding.lessons.presentation.templates.OnbTemplateTextOnlyFragment
import com.belvarex.onboarding.lessons.presentation.templates.OnbTemplateTipBoxFragment
import com.belvarex.onboarding.lessons.presentation.templates.OnbTemplateVideoFragment
import com.belvarex.onboarding.lessons.presentation.templates.OnbTemplateVisualListFragment
import com.belvarex.plugins.AndroidPlugin
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration
import standin.lessons.LessonsServer
import standin.signin.SignInServer

/**
 * A lesson opened by its deep link: its pages come from the lessons service, the call to action pages on, and
 * reaching the last page marks the member's thing to do complete; each template shows its part, and the last page ends on
 * the completion page, or, for a lesson with a web link, on that page. A lesson that cannot load can be retried.
 * The roadmap's first stop opens its lesson through the app's link (the manifest gives it to the splash, whose deep
 * links route it once the member is signed in).
 * Logging out drops the lessons' graph.
 */
@RunWith(RobolectricTestRunner::class)
class LessonTest {

    private val app: Application = ApplicationProvider.getApplicationContext()
    /**
     * There are two text-only cards; other tests reuse this body by replacing its id string, so
     * each lesson built from it starts on "Why water" and ends on a "Done" button.
     */
    private val waterBasics = """
        {"data": [{"contentUUID": "water-basics", "name": "water-basics", "contentData": {"cards": [
          {"contentType": "OnboardingTextOnly", "contentData": {"id": "p1", "buttonText": "Next", "title": "Why water", "description": "It keeps you going."}},
          {"contentType": "OnboardingTextOnly", "contentData": {"id": "p2", "buttonText": "Done", "title": "How much", "description": "Eight glasses."}}
        ]}}]}""".trimIndent()
    /**
     * Only water-basics is registered at construction; the other ids are added inside the tests,
     * and water-later only after its first load has failed.
     */
    private val server = LessonsServer().putLesson("water-basics", waterBasics)

    private val signInServer = SignInServer().addAccount("kim", "Secret123", "en-US", "online")
    /**
     * Each LessonActivity controller built in a test is added here, so tearDown can destroy it
     * even when an assertion fails before the test's end.
     */
    private val screens = mutableListOf<ActivityController<LessonActivity>>()
    private var splashScreen: ActivityController<SplashScreen>? = null
    /**
     * Flags forced through this store are cleared in tearDown, so a flag forced in one test does
     * not carry into the next.
     */
    private val forced = MutableProviderSettings("experiments_forced")
    /**
     * The default frame delay is saved when the test instance is made, so the roadmap test and
     * tearDown can both put it back after changing it.
     */
    private val frameDelay: Duration = ShadowChoreographer.getFrameDelay()

    @After
    fun tearDown() {
        // Screens are paused, stopped and destroyed in lifecycle order before the member is logged
        // out.
        screens.forEach { it.pause().stop().destroy() }
        splashScreen?.let { it.pause().stop().destroy() }
        // The logout runs off the main thread through offMain, and it runs even for tests that
        // never signed in.
        offMain { app.getAppComponent().authFacade().logoutInternal(app) }
        clearFoundationComponent()
        NetworkingSettings.remove(SIGN_IN_BASE_URL)
        signInServer.stop()
        forced.clear()
        // This undoes the roadmap test's paused choreographer and 16 ms frame delay; it also runs
        // when that test fails partway through.
        ShadowChoreographer.setPaused(false)
        ShadowChoreographer.setFrameDelay(frameDelay)
        NetworkingSettings.remove(LESSONS_BASE_URL)
        server.stop()
    }

    /** The splash's process-wide component is made from the first test's Application: cleared, as SignInTest does. */
    private fun clearFoundationComponent() =
        Class.forName("com.belvarex.foundation.di.FoundationComponent\$Companion").getDeclaredField("component").apply { isAccessible = true }.set(null, null)

    /**
     * Collects the text of every TextView under each fragment's view in the activity's fragment
     * manager, recursing through ViewGroups; a fragment with no view yet adds nothing.
     */
    private fun LessonActivity.pageTitles(): List<String> {
        // A TextView yields its own text and is not descended into, so a Button, being a TextView,
        // gives its label; any other view that is not a ViewGroup yields nothing.
        fun texts(v: View): List<String> = (v as? TextView)?.let { listOf(it.text.toString()) }
            ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { texts(g.getChildAt(it)) } }.orEmpty()
        return supportFragmentManager.fragments.flatMap { f -> f.view?.let(::texts).orEmpty() }
    }

    @Test
    fun theDeepLinkOpensTheLessonAndTheLastPageCompletesIt() {
        runBlocking { signIn(User(region = Region.UNITED_STATES, username = "ida_w")) }
        NetworkingSettings.putString(LESSONS_BASE_URL, server.baseUrl())

        // The path comes from the deeplink_onboarding_lesson string; lessonId picks the lesson on
        // the server, and ttdCardType is the key under which the server records completion, as
        // status("ttd-water") reads below.
        val link = Uri.parse("belvarex://app" + app.getString(R.string.deeplink_onboarding_lesson) + "?lessonId=water-basics&ttdCardType=ttd-water")
        assertTrue(OnbLessonDeepLinkPlugin.shouldRoute(app, link))
        // getIntents returns a list, and single() requires the link to map to exactly one intent.
        val intent = runBlocking { OnbLessonDeepLinkPlugin.getIntents(app, link, false) }.single()
        val lesson = Robolectric.buildActivity(LessonActivity::class.java, intent).also { screens += it }.setup().get()

        waitFor("the first page", step = ::pumpMainLooper) { "Why water" in lesson.pageTitles() }
        assertEquals("Next", lesson.findViewById<Button>(R.id.lesson_cta_button).text.toString())
        // No status yet: showing the first page alone must not mark the lesson.
        assertNull(server.status("ttd-water"))

        // On a page that is not the last, the CTA moves the pager on by one, and index 1 is the
        // last of the two cards.
        lesson.findViewById<Button>(R.id.lesson_cta_button).performClick()
        val pager = lesson.findViewById<ViewPager2>(R.id.lesson_view_pager)
        waitFor("the last page", step = ::pumpMainLooper) { pager.currentItem == 1 && "How much" in lesson.pageTitles() }
        // Completion reaches the server asynchronously, so it is waited for rather than asserted
        // right after the page change.
        waitFor("the lesson marked complete", step = ::pumpMainLooper) { server.status("ttd-water") == "COMPLETE" }
        assertEquals("Done", lesson.findViewById<Button>(R.id.lesson_cta_button).text.toString())
    }

    @Test
    fun theRoadmapsFirstStopOpensItsLessonThroughTheAppsLink() {
        // Signed in through the sign-in stand-in, whose member profile the splash refreshes.
        clearFoundationComponent()
        // Sign-in goes to the local sign-in server, which knows only the account added when the
        // test instance was made.
        NetworkingSettings.putString(SIGN_IN_BASE_URL, signInServer.baseUrl())
        // Both calls run off the main thread through offMain, so the splash built later sees a
        // member who is already signed in.
        offMain { app.getAppComponent().authFacade().authenticateAndGetUser("kim", "Secret123") }
        offMain { firstSignInScreensSeen() }
        NetworkingSettings.putString(LESSONS_BASE_URL, server.baseUrl())
        // The water-basics pages are registered as plan-lesson, and the final wait expects their
        // first title in the lesson this test ends on.
        server.putLesson("plan-lesson", waterBasics.replace("water-basics", "plan-lesson"))
        // Forces the ONB_ROADMAP_LOCAL experiment on for this test; tearDown clears it.
        forced.store(ForcedFlag(2, ExperimentId(OnbRoadmapFeature.ONB_ROADMAP_LOCAL.name), true))
        // The active stop bounces without end, so frames come as the clock moves, a frame apart (as in ManageMyAccountTest).
        ShadowChoreographer.setPaused(true)
        // With the choreographer paused, frames come only as the looper clock moves, and a 16 ms
        // delay gives one frame for each idleFor(16 ms) step below.
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
        val roadmapScreen = Robolectric.buildActivity(RoadmapActivity::class.java, RoadmapActivity.getIntent(app))
        val roadmap = roadmapScreen.setup().get()
        wakeComposeDispatcher()

        // The first stop, the active one, tapped: its link goes to the splash, the manifest's activity for it, which
        // hands it to the deep links once the member is signed in.
        val active = app.getString(com.belvarex.onb_roadmap.R.string.roadmap_map_button_ada)
        // This looks for a clickable node whose content description contains the active stop's
        // label; it returns null until composition has drawn it, which is why it is wrapped in a
        // wait.
        fun stop() = composeNodes().firstOrNull {
            active in it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() && it.config.getOrNull(SemanticsActions.OnClick) != null
        }
        // The clock is stepped 16 ms at a time instead of with pumpMainLooper, so the endless
        // animation advances one frame per step.
        waitFor("the first stop", step = { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16)) }) { stop() != null }
        stop()!!.config[SemanticsActions.OnClick].action!!.invoke()
        // Started-for-result activities are read off the shadow until one has ACTION_VIEW; the
        // sequence ends when the shadow returns null, and first() then throws.
        val link = generateSequence { shadowOf(roadmap).nextStartedActivityForResult?.intent }.first { it.action == Intent.ACTION_VIEW }
        // Resolving through the package manager checks which activity the manifest's filters give
        // the link, not which class the roadmap named.
        assertEquals(SplashScreen::class.java.name, app.packageManager.resolveActivity(link, 0)!!.activityInfo.name)
        // The roadmap ends, the frames still due run and the choreographer goes back to its own pace (as in SignUpTest).
        roadmapScreen.pause().stop().destroy()
        // Ten more 16 ms steps let the frames already scheduled run before the choreographer is
        // unpaused.
        repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16)) }
        ShadowChoreographer.setPaused(false)
        ShadowChoreographer.setFrameDelay(frameDelay)
        // idle() runs whatever was posted at the restored pace before the splash is built.
        shadowOf(Looper.getMainLooper()).idle()

        // The link followed: the splash sees kim signed in and routes it to the lesson (over My Day).
        val splash = Robolectric.buildActivity(SplashScreen::class.java, link).also { splashScreen = it }.setup().get()
        var intent: Intent? = null
        waitFor("the lesson started", step = ::pumpMainLooper) {
            // Each pump drains the splash's started activities and keeps the first intent for
            // LessonActivity; any other started activity is skipped.
            intent = generateSequence { shadowOf(splash).nextStartedActivity }.firstOrNull { it.component?.className == LessonActivity::class.java.name }
            intent != null
        }
        val lesson = Robolectric.buildActivity(LessonActivity::class.java, intent).also { screens += it }.setup().get()
        waitFor("the first page", step = ::pumpMainLooper) { "Why water" in lesson.pageTitles() }
    }

    @Test
    fun aLessonThatCannotLoadTellsSoAndItsRetryLoadsIt() {
        runBlocking { signIn(User(region = Region.UNITED_STATES, username = "ida_w")) }
        NetworkingSettings.putString(LESSONS_BASE_URL, server.baseUrl())
        // water-later is not on the server yet, so the first load fails.
        val link = Uri.parse("belvarex://app" + app.getString(R.string.deeplink_onboarding_lesson) + "?lessonId=water-later&ttdCardType=ttd-later")
        val intent = runBlocking { OnbLessonDeepLinkPlugin.getIntents(app, link, false) }.single()
        val lesson = Robolectric.buildActivity(LessonActivity::class.java, intent).also { screens += it }.setup().get()

        val message = app.getString(R.string.onb_unable_to_load_lesson)
        // The error view is looked up with ?. because it may not be in the layout until the
        // failure arrives.
        waitFor("the load error", step = ::pumpMainLooper) { lesson.findViewById<TextView>(R.id.error_view_text)?.text?.toString() == message }
        server.putLesson("water-later", waterBasics.replace("water-basics", "water-later"))
        // The recovery button loads the lesson again, and this time it finds the lesson registered
        // just before.
        lesson.findViewById<Button>(R.id.error_view_recovery_button).performClick()
        waitFor("the first page", step = ::pumpMainLooper) { "Why water" in lesson.pageTitles() }
    }

    @Test
    fun aLessonWithAWebLinkEndsWithoutTheAnimationOnItsPage() {
        runBlocking { signIn(User(region = Region.UNITED_STATES, username = "ida_w")) }
        NetworkingSettings.putString(LESSONS_BASE_URL, server.baseUrl())
        // A web ctaAction is added to the lesson's contentData right after the cards array closes;
        // its url is on the lessons server.
        server.putLesson("water-web", waterBasics.replace("water-basics", "water-web")
            .replace("]}}]}", "], \"ctaAction\": {\"type\": \"web\", \"url\": \"${server.baseUrl()}/water-guide\"}}}]}"))
        val link = Uri.parse("belvarex://app" + app.getString(R.string.deeplink_onboarding_lesson) + "?lessonId=water-web&ttdCardType=ttd-web")
        val intent = runBlocking { OnbLessonDeepLinkPlugin.getIntents(app, link, false) }.single()
        val lesson = Robolectric.buildActivity(LessonActivity::class.java, intent).also { screens += it }.setup().get()
        val cta = lesson.findViewById<Button>(R.id.lesson_cta_button)

        waitFor("the first page", step = ::pumpMainLooper) { cta.text.toString() == "Next" }
        cta.performClick()
        waitFor("the last page", step = ::pumpMainLooper) { cta.text.toString() == "Done" }
        cta.performClick()
        // With a web action the last tap finishes the lesson instead of adding the completion
        // fragment, which the next line checks.
        waitFor("the lesson closed", step = ::pumpMainLooper) { lesson.isFinishing }
        assertTrue(lesson.supportFragmentManager.fragments.none { it is OnbTemplateLessonCompletedFragment })
        val page = shadowOf(lesson).nextStartedActivity
        assertEquals(CustomWebViewActivity::class.java.name, page.component?.className)
        // The web page gets its address through the "extraUrl" extra.
        assertEquals("${server.baseUrl()}/water-guide", page.getStringExtra("extraUrl"))
        waitFor("the lesson marked complete", step = ::pumpMainLooper) { server.status("ttd-web") == "COMPLETE" }
    }

    @Test
    fun aSelectorsPageWithSixChoicesShowsTheFirstFive() {
        runBlocking { signIn(User(region = Region.UNITED_STATES, username = "ida_w")) }
        NetworkingSettings.putString(LESSONS_BASE_URL, server.baseUrl())
        // Six options are joined with commas into the selections array, and the assertion below
        // expects only the first five to appear.
        val choices = (1..6).joinToString { """{"optionText": "Choice $it", "additionalText": "Why $it"}""" }
        server.putLesson("six-choices", """{"data": [{"contentUUID": "six-choices", "name": "six-choices", "contentData": {"cards": [
          {"contentType": "OnboardingSelectors", "contentData": {"id": "p1", "buttonText": "Done", "title": "Pick one", "description": "d", "subtitle": "s", "selections": [$choices]}}
        ]}}]}""")
        val link = Uri.parse("belvarex://app" + app.getString(R.string.deeplink_onboarding_lesson) + "?lessonId=six-choices&ttdCardType=ttd-six")
        val intent = runBlocking { OnbLessonDeepLinkPlugin.getIntents(app, link, false) }.single()
        val lesson = Robolectric.buildActivity(LessonActivity::class.java, intent).also { screens += it }.setup().get()

        waitFor("the page", step = ::pumpMainLooper) { "Pick one" in lesson.pageTitles() }
        // Only texts starting with "Choice" are kept, so the title and the other texts are
        // ignored, and list equality also checks their order.
        assertEquals((1..5).map { "Choice $it" }, lesson.pageTitles().filter { it.startsWith("Choice") })
    }

    @Test
    fun logoutDropsTheLessonGraph() {
        // The component is read before and after the logout plugin runs, and a different instance
        // afterwards shows that the plugin dropped the cached graph.
        val before = OnbLessonSingleton.getComponent(app)
        // The plugin is invoked directly with an Input, so no sign-in is needed for this check.
        OnbLessonLogoutPlugin()(AndroidPlugin.Input(app, User(region = Region.UNITED_STATES, username = "ida_w")))
        assertNotSame(before, OnbLessonSingleton.getComponent(app))
    }

    @Test
    fun eachTemplatePageShowsItsPartAndTheLastOneEndsOnTheCompletionPage() {
        runBlocking { signIn(User(region = Region.UNITED_STATES, username = "ida_w")) }
        NetworkingSettings.putString(LESSONS_BASE_URL, server.baseUrl())
        // The same image JSON goes into every card that takes one, and it points at the lessons
        // server.
        val image = """{"url": "${server.baseUrl()}/images/plate.png", "altText": "A plate"}"""
        val text = { t: String -> """{"text": "$t", "color": {"light": "#1A1A1A", "dark": "#FFFFFF"}}""" }
        // Builds one card as contentType "Onboarding" plus the type, id "p$n" and CTA text "Go
        // $n"; the loop uses that CTA text to tell that page n is shown. For example,
        // card("TextOnly", 5, …) gives contentType OnboardingTextOnly with the button "Go 5".
        val card = { type: String, n: Int, body: String -> """{"contentType": "Onboarding$type", "contentData": {"id": "p$n", "buttonText": "Go $n", $body}}""" }
        val selections = """"selections": [{"optionText": "Walk", "additionalText": "daily"}, {"optionText": "Swim", "additionalText": "weekly"}]"""
        val items = """"items": [{"optionText": "Greens", "additionalText": "any", "image": $image}]"""
        // One page of each template, in the order the pager gets them, with the text each shows.
        val pages = listOf(
            Triple(OnbTemplateImageTopFragment::class.java, "Top title", card("ImageTop", 0, """"title": "Top title", "description": "d", "image": $image""")),
            Triple(OnbTemplateImageMiddleFragment::class.java, "Middle title", card("ImageMiddle", 1, """"title": "Middle title", "description": "d", "image": $image""")),
            Triple(OnbTemplateImageBottomFragment::class.java, "Bottom title", card("ImageBottom", 2, """"title": "Bottom title", "description": "d", "image": $image""")),
            Triple(OnbTemplateFullScreenImageFragment::class.java, null, card("FullScreenImage", 3, """"image": $image""")),
            Triple(OnbTemplateLargeImageHeadlineFragment::class.java, "Big headline", card("LargeImageHeadline", 4, """"title": "Big headline", "image": $image""")),
            Triple(OnbTemplateTextOnlyFragment::class.java, "Only words", card("TextOnly", 5, """"title": "Only words", "description": "d"""")),
            Triple(OnbTemplateSelectorsFragment::class.java, "Pick one", card("Selectors", 6, """"title": "Pick one", "description": "d", "subtitle": "s", $selections""")),
            Triple(OnbTemplateSelectorsImageFragment::class.java, "Pick a picture", card("SelectorsImage", 7, """"title": "Pick a picture", "image": $image, "subtitle": "s", $selections""")),
            Triple(OnbTemplateVisualListFragment::class.java, "The list", card("VisualList", 8, """"title": "The list", "description": "d", $items""")),
            Triple(OnbTemplateVisualListFragment::class.java, "The list with a picture", card("VisualListImageBottom", 9, """"title": "The list with a picture", "description": "d", $items, "image": $image""")),
            Triple(OnbTemplateVideoFragment::class.java, null, card("Video", 10, """"videoURL": {"hls": "${server.baseUrl()}/video.m3u8"}, "altText": "A walk"""")),
            Triple(OnbTemplateFullScreenCalloutFragment::class.java, "Water first", card("FullScreenCallout", 11, """"background": {"light": "#EEEEFF", "dark": "#111122"}, "callout": ${text("Water first")}, "source": ${text("A coach")}""")),
            Triple(OnbTemplateTipBoxFragment::class.java, "Keep a bottle near", card("TipBox", 12, """"tipBackground": {"light": "#EEFFEE", "dark": "#112211"}, "title": ${text("A tip")}, "tip": ${text("Keep a bottle near")}""")),
        )
        // All thirteen cards are joined into one lesson in list order, which is the pager order
        // the loop walks.
        server.putLesson("all-templates", """{"data": [{"contentUUID": "all-templates", "name": "all-templates", "contentData": {"cards": [${pages.joinToString { it.third }}]}}]}""")

        val link = Uri.parse("belvarex://app" + app.getString(R.string.deeplink_onboarding_lesson) + "?lessonId=all-templates&ttdCardType=ttd-all")
        val intent = runBlocking { OnbLessonDeepLinkPlugin.getIntents(app, link, false) }.single()
        val controller = Robolectric.buildActivity(LessonActivity::class.java, intent).also { screens += it }
        val lesson = controller.setup().get()
        val cta = lesson.findViewById<Button>(R.id.lesson_cta_button)
        val pager = lesson.findViewById<ViewPager2>(R.id.lesson_view_pager)
        // For page n, the loop waits until the pager is on n, the CTA reads "Go n" and the
        // fragment tagged "f$n" has a view; "f" plus the item id is the tag ViewPager2's
        // FragmentStateAdapter gives its fragments.
        pages.forEachIndexed { n, (template, shown, _) ->
            waitFor("page $n", step = ::pumpMainLooper) {
                pager.currentItem == n && cta.text.toString() == "Go $n" && lesson.supportFragmentManager.findFragmentByTag("f$n")?.view != null
            }
            val page = lesson.supportFragmentManager.findFragmentByTag("f$n")!!
            // The class is compared exactly; VisualList and VisualListImageBottom both expect
            // OnbTemplateVisualListFragment.
            assertEquals(template, page.javaClass)
            fun texts(v: View): List<String> = (v as? TextView)?.let { listOf(it.text.toString()) }
                ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { texts(g.getChildAt(it)) } }.orEmpty()
            // Texts are read from this page's own view only, so a title shown on another page
            // cannot satisfy the check.
            if (shown != null) assertTrue("$shown on page $n", shown in texts(page.requireView()))
            // The tap on page 12, the last one, leads to the completion step.
            cta.performClick()
        }

        waitFor("the completion page", step = ::pumpMainLooper) {
            // Either the completion fragment or an already finishing activity is accepted, since
            // the failed animation can close the lesson before this wait sees the fragment.
            lesson.supportFragmentManager.fragments.any { it is OnbTemplateLessonCompletedFragment } || lesson.isFinishing
        }
        // The pager is hidden once the completion step has begun.
        assertEquals(View.GONE, pager.visibility)
        // The animation cannot be fetched here: its failure ends the page as its end would, and the lesson closes.
        waitFor("the lesson closed", step = ::pumpMainLooper) { lesson.isFinishing }
        // The lesson must still be marked complete when it ends through the animation's failure.
        waitFor("the lesson marked complete", step = ::pumpMainLooper) { server.status("ttd-all") == "COMPLETE" }
    }
}
