package com.belvarex.onboarding

import android.app.Activity
import android.app.Application
import android.content.DialogInterface
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import androidx.test.core.app.ApplicationProvider
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.belvarex.foundation.auth.di.SIGN_IN_BASE_URL
import com.belvarex.foundation.getAppComponent
import com.belvarex.host.offMain
import com.belvarex.host.waitFor
import com.belvarex.networking.NetworkingSettings
import com.belvarex.onboarding.di.ASSESSMENT_BASE_URL
import com.belvarex.onboarding.zpfassessment.education.maxpointsprograminfo.MaxPointsProgramInfoEducationActivity
import com.belvarex.onboarding.zpfassessment.loadingscreen.presentation.zpfonboarding.ZpfLoadingActivity
import com.belvarex.onboarding.zpfassessment.newmembers.presentation.AssessmentResult
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standin.assessment.AssessmentServer
import standin.signin.SignInServer

/**
 * The ZPF loading screen, as the assessment host opens it with the member's result: the result is saved to the
 * member's assessment profile (the assessment stand-in, `assessment_base_url`), the member is read again (the sign-in
 * stand-in) and the program info follows; a save that fails tells so, and its retry saves it.
 */
@RunWith(RobolectricTestRunner::class)
class ZpfLoadingTest {

    private val app: Application = ApplicationProvider.getApplicationContext()
    private val signIn = SignInServer().addAccount("ada_l", "Secret123", "en-US", "online")
    private val assessment = AssessmentServer()

    @Before
    fun setUp() {
        dropOnboardingGraph()
        NetworkingSettings.putString(SIGN_IN_BASE_URL, signIn.baseUrl())
    }

    @After
    fun tearDown() {
        offMain { app.getAppComponent().authFacade().logoutInternal(app) }
        dropOnboardingGraph()
        NetworkingSettings.remove(SIGN_IN_BASE_URL)
        NetworkingSettings.remove(ASSESSMENT_BASE_URL)
        signIn.stop()
        assessment.stop()
    }

    @Test
    fun theResultIsSavedThenTheProgramInfoFollowsAndAFailedSaveIsRetried() {
        offMain { app.getAppComponent().authFacade().authenticateAndGetUser("ada_l", "Secret123") }
        val down = AssessmentServer().also { it.stop() }
        NetworkingSettings.putString(ASSESSMENT_BASE_URL, down.baseUrl())
        val intent = ZpfLoadingActivity.getLoadingActivityIntent(app, AssessmentResult(zpfMix = listOf("eggs", "fish")), null)
        val loading = Robolectric.buildActivity(ZpfLoadingActivity::class.java, intent).setup()

        var dialog: AlertDialog? = null
        waitFor("the save's failure") { (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing }?.also { dialog = it } != null }
        assertEquals(app.getString(R.string.retry), dialog!!.getButton(DialogInterface.BUTTON_POSITIVE).text.toString())

        NetworkingSettings.putString(ASSESSMENT_BASE_URL, assessment.baseUrl())
        dialog!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The host's windows stay hidden from the app, so the loading animation does not run: the test ends it as its last
        // frame would, and at its end the program info follows.
        val animation = loading.get().findViewById<LottieAnimationView>(R.id.zpf_assessment_loading_animation).drawable as LottieDrawable
        waitFor("the program info", step = { animation.endAnimation(); shadowOf(Looper.getMainLooper()).idle() }) { loading.get().isFinishing }

        val mix = assessment.profile().getJSONArray("zpfMix")
        assertEquals(listOf("eggs", "fish"), (0 until mix.length()).map { mix.getString(it) })
        assertEquals(Activity.RESULT_OK, shadowOf(loading.get()).resultCode)
        assertEquals(MaxPointsProgramInfoEducationActivity::class.java.name, shadowOf(loading.get()).nextStartedActivity.component!!.className)
        loading.pause().stop().destroy()
    }
}
