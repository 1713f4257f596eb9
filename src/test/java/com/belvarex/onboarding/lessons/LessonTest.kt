package com.belvarex.onboarding.lessons

import android.app.Application
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager2.widget.ViewPager2
import com.belvarex.foundation.auth.user.model.User
import com.belvarex.host.pumpMainLooper
import com.belvarex.host.signIn
import com.belvarex.host.waitFor
import com.belvarex.networking.NetworkingSettings
import com.belvarex.networking.Region
import com.belvarex.onboarding.lessons.di.LESSONS_BASE_URL
import com.belvarex.onboarding.lessons.di.OnbLessonSingleton
import com.belvarex.onboarding.lessons.plugins.OnbLessonDeepLinkPlugin
import com.belvarex.onboarding.lessons.plugins.OnbLessonLogoutPlugin
import com.belvarex.onboarding.lessons.presentation.LessonActivity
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
import standin.lessons.LessonsServer

/**
 * A lesson opened by its deep link: its pages come from the lessons service, the call to action pages on, and
 * reaching the last page marks the member's thing to do complete. Logging out drops the lessons' graph.
 */
@RunWith(RobolectricTestRunner::class)
class LessonTest {

    private val app: Application = ApplicationProvider.getApplicationContext()
    private val server = LessonsServer().putLesson("water-basics", """
        {"data": [{"contentUUID": "water-basics", "name": "water-basics", "contentData": {"cards": [
          {"contentType": "OnboardingTextOnly", "contentData": {"id": "p1", "buttonText": "Next", "title": "Why water", "description": "It keeps you going."}},
          {"contentType": "OnboardingTextOnly", "contentData": {"id": "p2", "buttonText": "Done", "title": "How much", "description": "Eight glasses."}}
        ]}}]}""".trimIndent())

    @After
    fun tearDown() {
        NetworkingSettings.remove(LESSONS_BASE_URL)
        server.stop()
    }

    private fun LessonActivity.pageTitles(): List<String> {
        fun texts(v: View): List<String> = (v as? TextView)?.let { listOf(it.text.toString()) }
            ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { texts(g.getChildAt(it)) } }.orEmpty()
        return supportFragmentManager.fragments.flatMap { f -> f.view?.let(::texts).orEmpty() }
    }

    @Test
    fun theDeepLinkOpensTheLessonAndTheLastPageCompletesIt() {
        runBlocking { signIn(User(region = Region.UNITED_STATES, username = "ida_w")) }
        NetworkingSettings.putString(LESSONS_BASE_URL, server.baseUrl())

        val link = Uri.parse("belvarex://app" + app.getString(R.string.deeplink_onboarding_lesson) + "?lessonId=water-basics&ttdCardType=ttd-water")
        assertTrue(OnbLessonDeepLinkPlugin.shouldRoute(app, link))
        val intent = runBlocking { OnbLessonDeepLinkPlugin.getIntents(app, link, false) }.single()
        val lesson = Robolectric.buildActivity(LessonActivity::class.java, intent).setup().get()

        waitFor("the first page", step = ::pumpMainLooper) { "Why water" in lesson.pageTitles() }
        assertEquals("Next", lesson.findViewById<Button>(R.id.lesson_cta_button).text.toString())
        assertNull(server.status("ttd-water"))

        lesson.findViewById<Button>(R.id.lesson_cta_button).performClick()
        val pager = lesson.findViewById<ViewPager2>(R.id.lesson_view_pager)
        waitFor("the last page", step = ::pumpMainLooper) { pager.currentItem == 1 && "How much" in lesson.pageTitles() }
        waitFor("the lesson marked complete", step = ::pumpMainLooper) { server.status("ttd-water") == "COMPLETE" }
        assertEquals("Done", lesson.findViewById<Button>(R.id.lesson_cta_button).text.toString())
    }

    @Test
    fun logoutDropsTheLessonGraph() {
        val before = OnbLessonSingleton.getComponent(app)
        OnbLessonLogoutPlugin()(AndroidPlugin.Input(app, User(region = Region.UNITED_STATES, username = "ida_w")))
        assertNotSame(before, OnbLessonSingleton.getComponent(app))
    }
}
