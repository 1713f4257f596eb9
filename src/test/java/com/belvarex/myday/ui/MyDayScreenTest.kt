package com.belvarex.myday.ui

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.belvarex.activity.appia.AppIAActivityDashboardFragment
import com.belvarex.activity.common.ActivitySingleton
import com.belvarex.activity.healthtrackingservice.sync.HTSSyncLoginPlugin
import com.belvarex.appia.tabs.AppIaTabFragmentProvider
import com.belvarex.appia.tabs.MyDayAppIASummaryFragment
import com.belvarex.appia.tabs.ScreenTabId
import com.belvarex.common.popup.AnimatedBottomSheetDialog
import com.belvarex.community.common.CommunitySingleton
import com.belvarex.connected_devices.data.services.HTS_BASE_URL
import com.belvarex.connected_devices.presentation.HtsProviderSyncActivity
import com.belvarex.diabetes.glucometrics.ui.GlucometricsFragment
import com.belvarex.e2etrackingflow.di.TrackingFlowSingleton
import com.belvarex.food.common.FOOD_BASE_URL
import com.belvarex.food.common.model.TimeOfDay
import com.belvarex.food.common.requests.QuickAddRequest
import com.belvarex.foundation.auth.di.SIGN_IN_BASE_URL
import com.belvarex.foundation.auth.user.model.User
import com.belvarex.foundation.getAppComponent
import com.belvarex.foundation.getBaseApplication
import com.belvarex.foundation_util.appia.ScreenId
import com.belvarex.foundation_util.appia.myDay
import com.belvarex.health.connect.domain.di.HealthConnectSingleton
import com.belvarex.host.AppHost
import com.belvarex.host.composeNodes
import com.belvarex.host.layoutComposeRoots
import com.belvarex.host.offMain
import com.belvarex.host.pumpMainLooper
import com.belvarex.host.signInThroughTheLoginForm
import com.belvarex.host.waitFor
import com.belvarex.host.wakeComposeDispatcher
import com.belvarex.mobile.main.presentation.MainActivity
import com.belvarex.mole.blocks.Placeholder
import com.belvarex.mole.di.MOLE_BASE_URL
import com.belvarex.mole.di.MoleComponentProvider
import com.belvarex.myday.di.MyDaySingleton
import com.belvarex.myday.summary.di.MYDAY_BASE_URL
import com.belvarex.networking.NetworkingSettings
import com.belvarex.plugins.AndroidPlugin
import com.belvarex.tracking.R
import com.belvarex.weight.weightjourney.ui.WeightJourneyFragment
import java.time.LocalDate
import java.util.Date
import java.util.Locale
import org.json.JSONArray
import org.json.JSONObject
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
import org.robolectric.shadows.ShadowDialog
import standin.content.ContentServer
import standin.food.FoodServer
import standin.hts.HealthTrackingServer
import standin.myday.MyDayServer
import standin.signin.SignInServer

/**
 * My Day as a member reaches it: signed in, the app's main screen opens on its first tab, My Day
 * (MainActivity's place for it), with its top tabs and the food tab registered; a member whose profile
 * holds no food program mix sees the blocking view that leads to the assessment; one whose profile holds a mix, signed
 * in through the login form, sees the day's points and meals on the food tab's page, and a tap on a meal tracked today
 * there opens that item's sheet; the page's protein by meal shows each meal's share of the day.
 */
@RunWith(RobolectricTestRunner::class)
class MyDayScreenTest {

    private val server = SignInServer().addAccount("kim", "Secret123", "en-US", "online")
    private var main: ActivityController<MainActivity>? = null

    /** Process-wide components made from an earlier test's Application are dropped. */
    private fun clearComponents() {
        Class.forName("com.belvarex.foundation.di.FoundationComponent\$Companion")
            .getDeclaredField("component").apply { isAccessible = true }.set(null, null)
        val holder = runCatching { Class.forName("com.belvarex.mobile.main.di.MainComponent\$Companion").getDeclaredField("component") }
            .getOrElse { Class.forName("com.belvarex.mobile.main.di.MainComponent").getDeclaredField("component") }
        holder.apply { isAccessible = true }.set(null, null)
        CommunitySingleton.logout()
        MyDaySingleton.logout()
        ActivitySingleton.logout()
        HealthConnectSingleton::class.java.getDeclaredField("component").apply { isAccessible = true }.set(HealthConnectSingleton.instance, null)
        listOf("internalMoleContentComponent", "internalSearchContentComponent", "internalMoleNetworkComponent")
            .forEach { MoleComponentProvider::class.java.getDeclaredField(it).apply { isAccessible = true }.set(null, null) }
    }

    private fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::all)

    /** The Compose nodes in [view]'s tree, the content nested in Compose (views and their compositions) included. */
    private fun nodes(view: View): List<SemanticsNode> = (view as? RootForTest)?.let { all(it.semanticsOwner.unmergedRootSemanticsNode) }.orEmpty() +
        (view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { nodes(group.getChildAt(it)) } }.orEmpty()

    private fun texts(nodes: List<SemanticsNode>) = nodes.flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    private fun texts(view: View) = texts(nodes(view))

    /** Taps the innermost node in [view]'s tree that takes a tap and holds [text]. */
    private fun tap(view: View, text: String) = generateSequence(nodes(view).first { text in texts(listOf(it)) }) { it.parent }
        .first { SemanticsActions.OnClick in it.config }.config[SemanticsActions.OnClick].action!!.invoke()

    /** The food tab's page: [placeholders], then a heading. */
    private fun foodPage(vararg placeholders: String) = JSONObject().put("projectType", "flat").put("blocks", JSONArray(
        placeholders.mapIndexed { i, name -> JSONObject().put("id", "00000000-0000-0000-0000-00000000000$i")
            .put("data", JSONObject().put("type", Placeholder::class.java.name).put("name", name)) }).put(JSONObject()
        .put("id", "00000000-0000-0000-0000-000000000009").put("data", JSONObject().put("type", "Text")
            .put("spans", JSONArray().put(JSONObject().put("text", "Your day"))))))

    /** kim, whose profile holds a ZPF mix, signs in through the login form, past the first sign-in's screens; the member. */
    private fun signInWithAMixThroughTheLoginForm(): User {
        server.withProfileField("kim", "zpfMix", JSONArray(listOf("eggs", "fish")))
        signInThroughTheLoginForm("kim", "Secret123")
        return AppHost().application.getAppComponent().userManager().getUserBlocking()!!
    }

    @Before
    fun setUp() {
        clearComponents()
        NetworkingSettings.putString(SIGN_IN_BASE_URL, server.baseUrl())
    }

    @After
    fun tearDown() {
        main?.pause()?.stop()?.destroy()
        pumpMainLooper()
        val app = AppHost().application
        offMain(step = { pumpMainLooper() }) { app.getAppComponent().authFacade().logoutInternal(app) }
        clearComponents()
        server.stop()
    }

    @Test
    fun theMainScreenOpensOnMyDayWhichAsksAMemberWithoutAFoodProgramForItsAssessment() {
        val app = AppHost().application
        offMain { app.getAppComponent().authFacade().authenticateAndGetUser("kim", "Secret123") }
        main = Robolectric.buildActivity(MainActivity::class.java, app.getBaseApplication().getMainActivityIntent(app)).setup()
        val activity = main!!.get()
        wakeComposeDispatcher()

        waitFor("My Day's screen", step = ::pumpMainLooper) {
            activity.supportFragmentManager.findFragmentByTag(ScreenId.myDay.toString()) is MyDayFragment
        }
        val myDay = activity.supportFragmentManager.findFragmentByTag(ScreenId.myDay.toString()) as MyDayFragment
        assertTrue(myDay.isVisible)
        assertEquals(ScreenId.myDay, activity.viewModel.currentTabItem.value?.screenId)
        assertTrue(myDay.childFragmentManager.fragments.single() is MyDayAppIASummaryFragment)
        // My Day's food, activity, weight and glucose tabs are registered for its top tabs.
        assertTrue(AppIaTabFragmentProvider.screens().single { it.id == ScreenTabId.FOOD }.fragment() is MyDayMoleFoodFragment)
        assertTrue(AppIaTabFragmentProvider.screens().single { it.id == ScreenTabId.ACTIVITY }.fragment() is AppIAActivityDashboardFragment)
        assertTrue(AppIaTabFragmentProvider.screens().single { it.id == ScreenTabId.WEIGHT }.fragment() is WeightJourneyFragment)
        assertTrue(AppIaTabFragmentProvider.screens().single { it.id == ScreenTabId.GLUCOSE }.fragment() is GlucometricsFragment)

        // The member's profile holds no food program mix: My Day is blocked behind the assessment.
        val recovery = myDay.requireView().findViewById<View>(R.id.error_view_recovery_button)
        waitFor("the blocking view", step = ::pumpMainLooper) { recovery.isShown }
        assertEquals(View.GONE, myDay.requireView().findViewById<View>(R.id.my_day_summary_fragment).visibility)
    }

    /**
     * kim (a ZPF mix) signs in through the login form, the food tab's page holding [placeholders]; [track] puts the
     * member's day on the My Day and food stand-ins; then the main screen opens (on [mealDate], when given) and [check]
     * takes its window.
     */
    private fun onTheFoodTab(vararg placeholders: String, mealDate: String? = null, track: (User, MyDayServer, FoodServer) -> Unit, check: (View) -> Unit) {
        val food = FoodServer()
        val myDayServer = MyDayServer()
        NetworkingSettings.putString(FOOD_BASE_URL, food.baseUrl())
        NetworkingSettings.putString(MYDAY_BASE_URL, myDayServer.baseUrl())
        val content = ContentServer().putPage("myday-food", foodPage(*placeholders))
        NetworkingSettings.putString(MOLE_BASE_URL, content.baseUrl())
        try {
            track(signInWithAMixThroughTheLoginForm(), myDayServer, food)
            main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(AppHost().application).nextStartedActivity
                .apply { mealDate?.let { putExtra("KEY_MEAL_DATE", it) } }).setup()
            wakeComposeDispatcher()
            check(main!!.get().window.decorView)
        } finally {
            NetworkingSettings.remove(FOOD_BASE_URL)
            NetworkingSettings.remove(MYDAY_BASE_URL)
            NetworkingSettings.remove(MOLE_BASE_URL)
            food.stop()
            myDayServer.stop()
            content.stop()
        }
    }

    /** Eggs (5 points, 10 g protein) at breakfast and salmon (8 points, 30 g) at dinner, today. */
    private fun MyDayServer.eggsAndSalmon(user: User) = LocalDate.now().toString().let { today ->
        track(user.uuid.toString(), today, "MORNING", "Eggs", 5, 10.0).track(user.uuid.toString(), today, "EVENING", "Salmon", 8, 30.0)
    }

    @Test
    fun aMemberWithAFoodProgramMixSignedInThroughTheLoginFormSeesTheDaysPointsAndMealsOnMyDay() {
        // The food tab's page: the day's points dashboard, the breakfast log and a heading.
        onTheFoodTab("PointsDashboard", "MealLogBreakfast", track = { user, myDayServer, _ ->
            assertEquals(listOf("eggs", "fish"), user.zpfMix)
            myDayServer.setTarget(user.uuid.toString(), 23).eggsAndSalmon(user)
        }) { window ->
            // My Day is not blocked: its food tab shows the day's points (23 less the 13 tracked) and breakfast's.
            waitFor("the day's points and meals", step = { pumpMainLooper(); layoutComposeRoots() }) {
                texts(window).containsAll(listOf("10", "13", "Breakfast", "5", "Your day"))
            }
        }
    }

    @Test
    fun insideTheFoodTabTheProteinByMealShowsEachMealsShareWithoutADailyCardBesideIt() {
        // The food tab's page: protein by meal, with no daily nutrition card to load the day's summary beside it.
        onTheFoodTab("ProteinByMeal", track = { user, myDayServer, _ -> myDayServer.eggsAndSalmon(user) }) { window ->
            // The food tab's summary: breakfast holds a quarter of the day's protein, dinner the rest.
            waitFor("each meal's share", step = { pumpMainLooper(); layoutComposeRoots() }) {
                texts(window).filter { it.endsWith("%") } == listOf("25%", "0%", "75%", "0%")
            }
        }
    }

    @Test
    fun theFoodTabStartsAgainWithoutAnErrorWhenTheMemberComesBackToTheApp() {
        onTheFoodTab(track = { _, _, _ -> }) { window ->
            waitFor("the food tab's page", step = { pumpMainLooper(); layoutComposeRoots() }) { "Your day" in texts(window) }

            // The member leaves the app and comes back to it: the food tab stops and starts again, and nothing fails.
            val errors = mutableListOf<Throwable>()
            val handler = Thread.getDefaultUncaughtExceptionHandler()
            Thread.setDefaultUncaughtExceptionHandler { _, error -> errors += error }
            try {
                main!!.pause().stop().restart().start().resume()
                pumpMainLooper()
            } finally {
                Thread.setDefaultUncaughtExceptionHandler(handler)
            }
            assertEquals(emptyList<String>(), errors.map(Throwable::toString))
        }
    }

    @Test
    fun aMealDateFromTheGlucoseTabOpensTheFoodTabOnADeviceInAnotherLanguage() {
        // The glucose tab's link carries the meal's date as java.util.Date writes it, in English in every language.
        val locale = Locale.getDefault()
        try {
            onTheFoodTab(mealDate = Date().toString(), track = { _, _, _ -> Locale.setDefault(Locale.FRANCE) }) { window ->
                waitFor("the food tab's page", step = { pumpMainLooper(); layoutComposeRoots() }) { "Your day" in texts(window) }
            }
        } finally {
            Locale.setDefault(locale)
        }
    }

    @Test
    fun aTapOnAMealTrackedTodayInsideTheFoodTabOpensItsSheet() {
        onTheFoodTab("MealLogBreakfast", track = { user, myDayServer, food ->
            myDayServer.setTarget(user.uuid.toString(), 23).foodLog(user.uuid.toString(), food)
            offMain { TrackingFlowSingleton.getComponent(AppHost().application).quickAddUseCase()
                .track(LocalDate.now().toString(), QuickAddRequest("Porridge with blueberries", 4, TimeOfDay.MORNING)) }
        }) { window ->
            waitFor("breakfast's points", step = { pumpMainLooper(); layoutComposeRoots() }) { texts(window).containsAll(listOf("Breakfast", "4")) }
            tap(window, "Breakfast")
            waitFor("breakfast's items", step = { pumpMainLooper(); layoutComposeRoots() }) { "Porridge with blueberries" in texts(window) }

            // The row's tap opens the food tab's sheet for that item.
            tap(window, "Porridge with blueberries")
            waitFor("the item's sheet", step = ::pumpMainLooper) {
                composeNodes(merged = false).firstOrNull { it.config.getOrNull(SemanticsProperties.TestTag) == "MODAL_BOTTOM_SHEET_CONTENT_TEST_TAG" }
                    ?.let { "Porridge with blueberries" in texts(all(it)) } == true
            }
        }
    }

    @Test
    fun aMemberWhoseHealthConnectAppIsGoneIsAskedOnMyDayToInstallItAgain() {
        val app = AppHost().application
        val hts = HealthTrackingServer().offer("google-health-connect", "weight").connect("google-health-connect", "weight")
        NetworkingSettings.putString(HTS_BASE_URL, hts.baseUrl())
        try {
            val user = offMain { app.getAppComponent().authFacade().authenticateAndGetUser("kim", "Secret123") }
            // the sign-in's sync keeps the member's Health Connect connection; the device has no Health Connect app
            offMain { HTSSyncLoginPlugin(app.getAppComponent().userPreferencesManager()).invoke(AndroidPlugin.Input(app, user)).join() }
            main = Robolectric.buildActivity(MainActivity::class.java, app.getBaseApplication().getMainActivityIntent(app)).setup()
            wakeComposeDispatcher()

            waitFor("the install prompt", step = ::pumpMainLooper) { (ShadowDialog.getLatestDialog() as? AnimatedBottomSheetDialog)?.isShowing == true }
            val prompt = ShadowDialog.getLatestDialog()
            assertEquals(app.getString(R.string.install_health_connect_dialog_title), prompt.findViewById<TextView>(R.id.tvHeader).text.toString())
            prompt.findViewById<Button>(R.id.btnPrimaryCta).performClick()
            val store = shadowOf(main!!.get()).nextStartedActivity
            assertEquals("com.android.vending", store.`package`)
            assertEquals("com.google.android.apps.healthdata", store.data!!.getQueryParameter("id"))
        } finally {
            NetworkingSettings.remove(HTS_BASE_URL)
            hts.stop()
        }
    }

    @Test
    fun aMemberWhoseDeviceLostItsTokenIsTakenByReconnectToTheConnectedDevices() {
        val app = AppHost().application
        val hts = HealthTrackingServer().offer("fitbit", "activity").connect("fitbit", "activity").status("fitbit", "TOKEN_PROBLEM")
        NetworkingSettings.putString(HTS_BASE_URL, hts.baseUrl())
        try {
            offMain { app.getAppComponent().authFacade().authenticateAndGetUser("kim", "Secret123") }
            main = Robolectric.buildActivity(MainActivity::class.java, app.getBaseApplication().getMainActivityIntent(app)).setup()
            wakeComposeDispatcher()

            val reconnect = app.getString(R.string.hts_reconnect_cta)
            waitFor("the reconnect dialog", step = ::pumpMainLooper) { composeNodes(merged = false).any { reconnect in texts(listOf(it)) } }
            generateSequence(composeNodes(merged = false).first { reconnect in texts(listOf(it)) }) { it.parent }
                .first { SemanticsActions.OnClick in it.config }.config[SemanticsActions.OnClick].action!!.invoke()
            assertEquals(HtsProviderSyncActivity::class.java.name, shadowOf(main!!.get()).nextStartedActivity?.component?.className)
        } finally {
            NetworkingSettings.remove(HTS_BASE_URL)
            hts.stop()
        }
    }
}
