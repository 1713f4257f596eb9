/*
 * Checks where the settings screen's rows lead. It opens legal pages in a web view with their
 * URLs, starts the account, notification, weight, Connect, device and water screens, and sends
 * Google Play members to the Play Store. It also covers cancellation for an account located in
 * California and the health privacy rows behind their flag. Each test signs in against local
 * sign-in and geolocation servers; the settings screen is built lazily, so a test can set the
 * location or the member first. Rows are reached through clickAccountRow, which scrolls the
 * Compose list and clicks a row by its test tag. Started intents are read from Robolectric's
 * record of started activities.
 */
package com.belvarex.mobile.settings

import android.app.Activity
import android.app.NotificationManager
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.preference.Preference
import com.belvarex.accountmanagement.newmanageaccount.ui.ManageMyAccountFlowActivity
import com.belvarex.community.common.settings.connect.ui.ConnectSettingsActivity
import com.belvarex.experiment.ExperimentId
import com.belvarex.experiment.MutableProviderSettings
import com.belvarex.experiment.api.model.ForcedFlag
import com.belvarex.feature.TrackerFeatures
import com.belvarex.connected_devices.presentation.HtsProviderSyncActivity
import com.belvarex.foundation.auth.di.SIGN_IN_BASE_URL
import com.belvarex.foundation.getAppComponent
import com.belvarex.host.AppHost
import com.belvarex.host.composeNodes
import com.belvarex.host.offMain
import com.belvarex.host.pumpMainLooper
import com.belvarex.host.runningRequests
import com.belvarex.host.waitFor
import com.belvarex.host.waitForRequestsBegunSince
import com.belvarex.host.wakeComposeDispatcher
import com.belvarex.foundation.ui.activity.CustomWebViewActivity
import com.belvarex.mobile.R
import com.belvarex.mobile.settings.geolocation.GEO_LOCATION_BASE_URL
import com.belvarex.mobile.settings.ui.activity.NotificationPermissionActivity
import com.belvarex.mobile.settings.ui.activity.SettingsActivity
import com.belvarex.mobile.settings.ui.activity.TermsConditionsSettingsActivity
import com.belvarex.mobile.settings.ui.activity.TermsConditionsSettingsFragment
import com.belvarex.networking.NetworkingSettings
import com.belvarex.notifications.settings.NotificationSettingsActivity
import com.belvarex.water.di.WaterSingleton
import com.belvarex.water.watersettings.di.WATER_BASE_URL
import com.belvarex.water.watersettings.presentation.WaterSettingsBottomSheetDialogFragment
import com.belvarex.weight.weightsettings.presentation.WeightSettingsActivity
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
import standin.geolocation.GeoLocationServer
import standin.signin.SignInServer
import standin.water.WaterServer

/**
 * The settings screen's rows: terms and conditions (its legal pages), manage my account, push notifications, cancellation;
 * the weight, Connect, connected device and water rows and the privacy policy; the health privacy rows under their flag.
 */
@RunWith(RobolectricTestRunner::class)
class SettingsAccountRowsTest {

    /**
     * Two accounts: kim signs in before every test, and ann replaces kim in the Google Play test.
     */
    private val server = SignInServer().addAccount("kim", "Secret123", "en-US", "online")
        .addAccount("ann", "Secret123", "en-US", "android")
    private val controllers = mutableListOf<ActivityController<*>>()
    private val geo = GeoLocationServer()
    /**
     * Pointed at only by the water step; tearDown removes its base URL and stops it.
     */
    private val water = WaterServer()

    /** The settings screen, opened at its first use (a test may locate the account before). */
    private val settings: SettingsActivity by lazy {
        // The Compose dispatcher is woken right after setup, so the list can compose when the
        // looper is pumped.
        Robolectric.buildActivity(SettingsActivity::class.java).also { controllers += it }.setup().get().also { wakeComposeDispatcher() }
    }

    @Before
    fun setUp() {
        // The base URLs are set before the sign-in, which uses them at once.
        NetworkingSettings.putString(SIGN_IN_BASE_URL, server.baseUrl())
        NetworkingSettings.putString(GEO_LOCATION_BASE_URL, geo.baseUrl())
        val app = AppHost().application
        offMain { app.getAppComponent().authFacade().authenticateAndGetUser("kim", "Secret123") }
    }

    @After
    fun tearDown() {
        // The screen's location lookup has ended before the member signs out.
        waitFor("the location lookup", step = ::pumpMainLooper) { geo.answered() > 0 }
        // Closed in reverse, so screens opened later close before the settings screen.
        controllers.reversed().forEach { it.pause().stop().destroy() }
        pumpMainLooper()
        val app = AppHost().application
        offMain { app.getAppComponent().authFacade().logoutInternal(app) }
        // Removes the water URL that one test sets, so no later test reaches a stopped server.
        NetworkingSettings.remove(WATER_BASE_URL)
        server.stop()
        geo.stop()
        water.stop()
    }

    private fun SemanticsNode.hasTag(tag: String) = config.getOrNull(SemanticsProperties.TestTag) == tag

    /** Scrolls the list to the section (the account section unless told) and clicks the row of the tag. */
    private fun clickAccountRow(tag: String, section: Int = 1) {
        // Reading the lazy field opens the settings screen on the first call.
        settings
        waitFor("the settings list", step = ::pumpMainLooper) { composeNodes().any { it.hasTag("settingsLazyColumnTag") } }
        // Scrolls so the section's rows are composed; index 0 is the first section and 1 the
        // account section.
        composeNodes().first { it.hasTag("settingsLazyColumnTag") }.config[SemanticsActions.ScrollToIndex].action!!.invoke(section)
        waitFor(tag, step = ::pumpMainLooper) { composeNodes().any { it.hasTag(tag) } }
        // Clicks the first node with the tag once it exists; the node is looked up again after the
        // wait.
        composeNodes().first { it.hasTag(tag) }.config[SemanticsActions.OnClick].action!!.invoke()
    }

    @Test
    fun theTermsRowOpensTheLegalPagesWithoutTheMonthlyPassOnesForAMemberWithoutIt() {
        clickAccountRow("on_Terms_And_Conditions_Test_Tag")
        val next = shadowOf(settings).nextStartedActivity
        val terms = Robolectric.buildActivity(TermsConditionsSettingsActivity::class.java, next).also { controllers += it }.setup().get()
        pumpMainLooper()
        val screen = (terms.supportFragmentManager.findFragmentById(R.id.settings_content) as TermsConditionsSettingsFragment).preferenceScreen
        // The monthly pass terms entry is left out for this member.
        assertNull(screen.findPreference<Preference>(terms.getString(R.string.key_tracker_terms_monthly_pass)))
        // The first legal entry starts a page whose extraUrl is the website terms URL.
        screen.getPreference(0).performClick()
        assertEquals(terms.getString(R.string.website_terms_conditions_url), shadowOf(terms).nextStartedActivity?.getStringExtra("extraUrl"))
    }

    @Test
    fun notificationSettingsLeftWithNotificationsOffOpenTheNotificationPermissionScreen() {
        clickAccountRow("on_Notifications_Test_Tag", section = 0)
        val settingsIntent = shadowOf(settings).nextStartedActivity
        assertEquals(NotificationSettingsActivity::class.java.name, settingsIntent.component?.className)
        // The notification settings return cancelled while notifications are on, so nothing else
        // starts.
        shadowOf(settings).receiveResult(settingsIntent, Activity.RESULT_CANCELED, null)
        assertNull(shadowOf(settings).nextStartedActivity)
        clickAccountRow("on_Notifications_Test_Tag", section = 0)
        // Notifications are turned off before the second result arrives, so the same cancelled
        // result now opens the permission screen.
        shadowOf(settings.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        shadowOf(settings).receiveResult(shadowOf(settings).nextStartedActivity, Activity.RESULT_CANCELED, null)
        assertEquals(NotificationPermissionActivity::class.java.name, shadowOf(settings).nextStartedActivity?.component?.className)
    }

    @Test
    fun theManageMyAccountRowOpensTheAccountFlow() {
        clickAccountRow("on_Manage_My_Account_Test_Tag")
        var started: String? = null
        waitFor("the account flow", step = ::pumpMainLooper) {
            // nextStartedActivity removes the start it returns, so the last class name found is
            // kept until the account flow appears.
            started = shadowOf(settings).nextStartedActivity?.component?.className ?: started
            started == ManageMyAccountFlowActivity::class.java.name
        }
    }

    @Test
    fun anAccountInCaliforniaGetsTheCancellationRowWhichOpensTheCancellationPage() {
        // Set before the settings screen opens, so its location lookup answers California and the
        // cancellation row is shown.
        geo.locate("US", "CA", "Sacramento", "United States")
        clickAccountRow("on_Cancel_Membership_Test_Tag")
        var page: String? = null
        waitFor("the cancellation page", step = ::pumpMainLooper) {
            // Only web view starts count, and a found URL is kept across later checks, since each
            // read removes the start from the record.
            page = shadowOf(settings).nextStartedActivity?.takeIf { it.component?.className == CustomWebViewActivity::class.java.name }
                ?.getStringExtra("extraUrl") ?: page
            page != null
        }
        // Compares only the start of the URL, so any query the row adds is allowed.
        assertEquals(true, page!!.startsWith(settings.getString(R.string.membership_cancellation_url)))
    }

    @Test
    fun aMemberWhoPaysThroughGooglePlayCancelsInThePlayStore() {
        val app = AppHost().application
        // Switches from kim to ann before the settings screen opens, so the screen reads ann's
        // account.
        offMain { app.getAppComponent().authFacade().logoutInternal(app) }
        offMain { app.getAppComponent().authFacade().authenticateAndGetUser("ann", "Secret123") }
        geo.locate("US", "CA", "Sacramento", "United States")
        clickAccountRow("on_Cancel_Membership_Test_Tag")
        var store: android.content.Intent? = null
        waitFor("the Play Store", step = ::pumpMainLooper) { shadowOf(settings).nextStartedActivity?.also { store = it } != null }
        // The message carries the started intent and the member's entitlements, to explain a
        // failure.
        assertEquals("$store ${app.getAppComponent().userManager().getUserBlocking()?.entitlements}", android.content.Intent.ACTION_VIEW, store!!.action)
        // The Play Store page for the member's subscriptions.
        assertEquals("https://play.google.com/store/account/subscriptions", store!!.dataString)
    }

    @Test
    fun theWeightConnectDeviceAndWaterRowsOpenTheirScreensAndThePrivacyRowItsPage() {
        // A snapshot of the running requests, so the end of the test waits only for the ones it
        // starts.
        val earlier = runningRequests()
        // Clicks a row and waits until some activity start is recorded, then returns that intent.
        fun opened(tag: String, section: Int): android.content.Intent {
            clickAccountRow(tag, section)
            var started: android.content.Intent? = null
            // The device row goes through the app's links, off the main thread.
            waitFor("the screen of $tag", step = ::pumpMainLooper) { shadowOf(settings).nextStartedActivity?.also { started = it } != null }
            return started!!
        }
        // Section 0 holds the weight, Connect, device and water rows, and section 1 the privacy
        // row.
        assertEquals(WeightSettingsActivity::class.java.name, opened("on_Weight_Test_Tag", 0).component?.className)
        assertEquals(ConnectSettingsActivity::class.java.name, opened("on_Connect_Test_Tag", 0).component?.className)
        assertEquals(HtsProviderSyncActivity::class.java.name, opened("on_Connected_Device_Test_Tag", 0).component?.className)
        val privacy = opened("on_PrivacyPolicy_Test_Tag", 1)
        assertEquals(CustomWebViewActivity::class.java.name, privacy.component?.className)
        assertEquals(settings.getString(R.string.privacy_policy_url), privacy.getStringExtra("extraUrl"))
        // A member without GLP-1 also gets the water row, which opens water's settings sheet over settings (the water graph
        // is kept process-wide: one an earlier test's app built, with its member's tokens, is dropped).
        WaterSingleton::class.java.getDeclaredField("waterComponent").apply { isAccessible = true }.set(null, null)
        // Set before the row is clicked, so the new water component reaches the local water
        // server.
        NetworkingSettings.putString(WATER_BASE_URL, water.baseUrl())
        clickAccountRow("on_Water_Test_Tag", 0)
        waitFor("water's settings sheet", step = ::pumpMainLooper) {
            // The sheet is a fragment added to the settings screen under its class's simple name,
            // not a new activity.
            settings.supportFragmentManager.findFragmentByTag(WaterSettingsBottomSheetDialogFragment::class.java.simpleName)?.isAdded == true
        }
        // The sheet's load has ended before the member signs out.
        waitForRequestsBegunSince(earlier, step = ::pumpMainLooper)
    }

    @Test
    fun withItsFlagOnTheHealthPrivacyNoppAndDoNotShareRowsOpenTheirPages() {
        val forced = MutableProviderSettings("experiments_forced")
        // Forces the health privacy flag on; the finally block clears it even when an assertion
        // fails.
        forced.store(ForcedFlag(1, ExperimentId(TrackerFeatures.HEALTH_PRIVACY_STATMENT_AND_NOPP.name), true))
        try {
            healthPrivacyRowsOpenTheirPages()
        } finally {
            forced.clear()
        }
    }

    private fun healthPrivacyRowsOpenTheirPages() {
        // Each row tag is paired with the string resource of the page it should open.
        listOf(
            "on_HealthPrivacyPolicy_Test_Tag" to R.string.health_privacy_statement_url,
            "on_NOPP_Test_Tag" to R.string.nopp_url,
            "on_Do_Not_Share_Tag" to R.string.do_not_share_url,
        ).forEach { (tag, url) ->
            clickAccountRow(tag)
            // These rows start their pages at once, so the started intent is read without waiting.
            val page = shadowOf(settings).nextStartedActivity
            assertEquals(CustomWebViewActivity::class.java.name, page?.component?.className)
            assertEquals(settings.getString(url), page.getStringExtra("extraUrl"))
        }
    }
}
