package com.belvarex.diabetes

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.FragmentActivity
import com.belvarex.diabetes.details.ui.BloodSugarAppIaFragmentProvider
import com.belvarex.diabetes.details.ui.BloodSugarDetailsFragment
import com.belvarex.diabetes.di.DIABETES_BASE_URL
import com.belvarex.diabetes.di.DiabetesSingleton
import com.belvarex.diabetes.tracking.ui.BloodSugarTrackingActivity
import com.belvarex.foundation.auth.user.model.User
import com.belvarex.host.composeNodes
import com.belvarex.host.offMain
import com.belvarex.host.pumpMainLooper
import com.belvarex.host.signIn
import com.belvarex.host.waitFor
import com.belvarex.host.wakeComposeDispatcher
import com.belvarex.networking.NetworkingSettings
import com.belvarex.networking.Region
import java.util.UUID
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.diabetes.BloodGlucoseServer

/** My Day's blood sugar tab (the tab of a member with diabetes and no Abbott sensor): its details screen opens tracking. */
@RunWith(RobolectricTestRunner::class)
class BloodSugarDetailsTest {

    private val server = BloodGlucoseServer()

    @After
    fun tearDown() {
        NetworkingSettings.remove(DIABETES_BASE_URL)
        DiabetesSingleton::class.java.getDeclaredField("diabetesComponent").apply { isAccessible = true }.set(null, null)
        server.stop()
    }

    @Test
    fun theBloodSugarTabsTrackButtonOpensTracking() {
        offMain { signIn(User(uuid = UUID.randomUUID(), region = Region.UNITED_STATES, username = "kim54", hasDiabetes = true)) }
        NetworkingSettings.putString(DIABETES_BASE_URL, server.baseUrl())
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val details = BloodSugarAppIaFragmentProvider().fragment()
        assertTrue(details is BloodSugarDetailsFragment)
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, details).commitNow()
        wakeComposeDispatcher()

        val track = { composeNodes().firstOrNull { it.config.getOrNull(SemanticsProperties.TestTag) == "track_glucose_button" } }
        waitFor("the track button", step = ::pumpMainLooper) { track()?.config?.getOrNull(SemanticsActions.OnClick) != null }
        track()!!.config[SemanticsActions.OnClick].action!!.invoke()
        pumpMainLooper()
        assertEquals(BloodSugarTrackingActivity::class.java.name, shadowOf(activity).nextStartedActivity?.component?.className)
    }
}
