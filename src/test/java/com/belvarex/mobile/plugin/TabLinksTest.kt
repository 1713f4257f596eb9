/*
 * Checks how links to My Day's top tabs behave. A link resolved into intents starts MainActivity
 * on the right bottom tab and top tab, and a link routed on a running MainActivity switches its
 * tab without starting another. Each test drops the process-wide components, signs in a fresh
 * member and drives the Robolectric main looper by hand through the host helpers. It finds the
 * shown tab by walking My Day's fragment tree. Teardown closes any started activity, waits out the
 * requests the test began, restores the saved calendar day and the current date, signs out and
 * drops the components again.
 */
package com.belvarex.mobile.plugin

import android.net.Uri
import android.view.View.MeasureSpec
import com.belvarex.appia.tabs.ScreenTabId
import com.belvarex.community.common.CommunitySingleton
import com.belvarex.datetime.DateRepository
import com.belvarex.foundation.auth.plugin.LoginPlugin
import com.belvarex.foundation.auth.user.model.User
import com.belvarex.foundation.getAppComponent
import com.belvarex.foundation.getBaseApplication
import com.belvarex.foundation_util.appia.ScreenId
import com.belvarex.foundation_util.appia.activity
import com.belvarex.foundation_util.appia.myDay
import com.belvarex.host.AppHost
import com.belvarex.host.layoutComposeRoots
import com.belvarex.host.offMain
import com.belvarex.host.pumpMainLooper
import com.belvarex.host.signIn
import com.belvarex.host.runningRequests
import com.belvarex.host.waitFor
import com.belvarex.host.waitForRequestsBegunSince
import com.belvarex.host.wakeComposeDispatcher
import com.belvarex.mobile.R
import com.belvarex.mobile.main.presentation.MainActivity
import com.belvarex.networking.Region
import com.belvarex.tracking.extensions.routeToScreen
import java.text.DateFormat
import java.util.Date
import java.util.UUID
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.LocalDate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** The links to the main screen's tabs: My Day's top tabs (food, weight, activity) open, or switch in place, on their tab. */
@RunWith(RobolectricTestRunner::class)
class TabLinksTest {

    private val app = AppHost().application
    /**
     * Set only by start, so it stays null in a test that just resolves a link; tearDown uses safe
     * calls for that case.
     */
    private var main: ActivityController<MainActivity>? = null
    /**
     * Read when the test instance is built, before any link moves DateRepository.currentDate, so
     * tearDown can put the day back.
     */
    private val day = DateRepository.currentDate.value
    /**
     * A snapshot of the requests already running, so tearDown waits only for the ones this test
     * started.
     */
    private val earlierCalls = runningRequests()

    /** Process-wide components made from an earlier test's Application are dropped. */
    private fun clearComponents() {
        // Sets the static field to null through reflection; the null receiver works because the
        // field is static.
        Class.forName("com.belvarex.foundation.di.FoundationComponent\$Companion")
            .getDeclaredField("component").apply { isAccessible = true }.set(null, null)
        // The field may sit on the Companion class or on MainComponent itself; runCatching catches
        // the NoSuchFieldException from the first lookup and falls back to the second.
        val holder = runCatching { Class.forName("com.belvarex.mobile.main.di.MainComponent\$Companion").getDeclaredField("component") }
            .getOrElse { Class.forName("com.belvarex.mobile.main.di.MainComponent").getDeclaredField("component") }
        holder.apply { isAccessible = true }.set(null, null)
        CommunitySingleton.logout()
    }

    @Before
    fun setUp() {
        // Runs before signIn, so the components the sign-in builds come from this test's
        // Application.
        clearComponents()
        // A member with a zero-point foods mix (My Day is blocked for one without).
        offMain { signIn(User(uuid = UUID.randomUUID(), region = Region.UNITED_STATES, username = "kim", zpfMix = listOf("Fish"))) }
    }

    @After
    fun tearDown() {
        // Walks the started activity through pause, stop and destroy, and skips all of it when no
        // activity was started.
        main?.pause()?.stop()?.destroy()
        pumpMainLooper()
        // Pumps the main looper between checks so that callbacks these requests post to the main
        // thread can run, letting the requests finish.
        waitForRequestsBegunSince(earlierCalls, step = ::pumpMainLooper)
        // Removes the day an activity link saved, so the next test reads the getDate default,
        // Date(0).
        app.getAppComponent().userPreferencesManager().remove("CALENDAR_DATE_SELECTED_KEY")
        DateRepository.currentDate.value = day
        // Signs out off the main thread and pumps the main looper while waiting, so the
        // main-thread work the logout posts can proceed.
        offMain(step = { pumpMainLooper() }) { app.getAppComponent().authFacade().logoutInternal(app) }
        // Cleared again so the next test's Application does not pick up components that hold this
        // one.
        clearComponents()
    }

    /**
     * Turns a path such as "/activity?DATE_SELECTED=..." into the app's deep link and resolves it
     * into intents without starting them; the result is nullable, so callers use !!.
     */
    private fun open(link: String) = runBlocking { LoginPlugin.Route.DeepLink.getIntents(app, Uri.parse("belvarex://app$link")) }

    private fun start(intent: android.content.Intent): MainActivity {
        // setup() takes the activity through create, start and resume; the controller is kept so
        // tearDown can close it.
        main = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        wakeComposeDispatcher()
        return main!!.get()
    }

    /** Waits until My Day, the current bottom tab, shows the screen of its top tab [tab]. */
    private fun waitForMyDayTab(activity: MainActivity, tab: ScreenTabId) = waitFor("My Day's $tab tab", step = {
        pumpMainLooper()
        // A tab screen put in after the window's layout is laid out as the next frame would (the host draws no frame).
        with(activity.window.decorView) {
            // Measures the decor view at exactly its current width and height, so its size stays
            // the same and only the new tab screen gets measured.
            measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY))
            layout(0, 0, width, height)
        }
        layoutComposeRoots()
    }) {
        // My Day's fragment is tagged with its ScreenId's string form.
        val myDay = activity.supportFragmentManager.findFragmentByTag(ScreenId.myDay.toString())
        // The visibility check makes My Day the current bottom tab; the tab screens sit inside its
        // summary fragment.
        val summary = myDay?.takeIf { it.isVisible }?.childFragmentManager?.findFragmentById(com.belvarex.myday.R.id.my_day_summary_fragment)
        // Tab fragments are tagged with the enum name; a null anywhere in the chain makes the
        // check false, so waitFor keeps trying.
        summary?.childFragmentManager?.findFragmentByTag(tab.name)?.isResumed == true
    }

    @Test
    fun aTabLinkRoutedOnTheMainScreenSwitchesMyDayToThatTabInPlace() {
        val activity = start(app.getBaseApplication().getMainActivityIntent(app))
        // A plain launch of the main screen opens My Day on its food tab.
        waitForMyDayTab(activity, ScreenTabId.FOOD)

        // The weight-tab link, with a meal-time query, is routed on the running activity instead
        // of being resolved into new intents.
        activity.routeToScreen(Uri.parse("belvarex://app" + activity.getString(R.string.deeplink_appia_weight_tab) + "?QUERY_PARAM_MEAL_TIME=dinner"))
        waitForMyDayTab(activity, ScreenTabId.WEIGHT)
        assertEquals(ScreenId.myDay, activity.viewModel.currentTabItem.value?.screenId)
        // The link's QUERY_PARAM_MEAL_TIME value reaches the activity's own intent as the
        // KEY_MEAL_TIME extra.
        assertEquals("dinner", activity.intent.getStringExtra("KEY_MEAL_TIME"))
        // The same main screen switched: the link started none (the weight tab's own screens aside).
        val started = generateSequence { shadowOf(activity).nextStartedActivity }.map { it.component?.className }.toList()
        assertFalse(started.toString(), MainActivity::class.java.name in started)
    }

    @Test
    fun theActivityLinkOpensMyDayOnItsActivityTabOnTheLinksDay() {
        // Formats a fixed instant with the default DateFormat and parses it back, so the date
        // holds only what that format prints and equals what the link saves.
        val date = DateFormat.getDateInstance().run { parse(format(Date(1772409600000L))) }!!
        // The formatted date can contain spaces and commas, so it is encoded before going into the
        // query.
        val link = "/activity?DATE_SELECTED=" + Uri.encode(DateFormat.getDateInstance().format(date))
        val activity = start(open(link)!!.single())
        waitForMyDayTab(activity, ScreenTabId.ACTIVITY)
        // Date(0) is only the fallback; the assertion fails if nothing was saved.
        assertEquals(date, app.getAppComponent().userPreferencesManager().getDate("CALENDAR_DATE_SELECTED_KEY", Date(0)))
    }

    @Test
    fun anActivityLinkWithADateInAnotherFormatStillOpensTheActivityTabAndSavesNoDay() {
        // An ISO date that the default DateFormat cannot parse; only the intent is checked, and no
        // activity is started.
        val main = open("/activity?DATE_SELECTED=2026-03-02")!!.single()
        assertEquals(ScreenId.activity, main.getParcelableExtra<ScreenId>("nav_bar_selection_screen_id"))
        // The Date(0) fallback coming back means the unparseable date saved no day.
        assertEquals(Date(0), app.getAppComponent().userPreferencesManager().getDate("CALENDAR_DATE_SELECTED_KEY", Date(0)))
    }

    @Test
    fun aMyDayLinkOpensMyDayOnTheLinksDateAndOneWithABadDateKeepsTheDay() {
        val intents = open("/myday?date=2026-03-02")!!
        // Resolving the My Day link already sets the current date, before any activity starts.
        assertEquals(LocalDate(2026, 3, 2), DateRepository.currentDate.value)
        // A food link whose date cannot be parsed; its intents are ignored, and only its effect on
        // the current date is checked.
        open("/food?date=March%20second")
        assertEquals(LocalDate(2026, 3, 2), DateRepository.currentDate.value)
        // The intents from the first link are started only now, and open My Day on its food tab.
        waitForMyDayTab(start(intents.single()), ScreenTabId.FOOD)
    }
}
