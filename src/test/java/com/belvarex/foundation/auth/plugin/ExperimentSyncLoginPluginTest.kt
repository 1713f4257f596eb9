/*
 * Runs LoginPlugin.invokePostLogin with the experiment service's URL pointed at an
 * ExperimentServer that holds one flag, and checks that the flag ends up stored for the member
 * alone. The post-login runs on an IO thread while the test thread pumps the main looper. The URL
 * setting is removed after each test.
 */
package com.belvarex.foundation.auth.plugin

import android.content.Intent
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.belvarex.experiment.ExperimentApi
import com.belvarex.experiment.ExperimentId
import com.belvarex.experiment.api.EXPERIMENT_BASE_URL
import com.belvarex.foundation.auth.user.model.User
import com.belvarex.networking.NetworkingSettings
import com.belvarex.networking.Region
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.experiment.ExperimentServer

/** The sign-in's experiment sync (registered at the app's start) against the experiment service's stand-in. */
@RunWith(RobolectricTestRunner::class)
class ExperimentSyncLoginPluginTest {

    private val server = ExperimentServer()

    @After
    fun stop() {
        NetworkingSettings.remove(EXPERIMENT_BASE_URL)
        server.stop()
    }

    @Test
    fun signInStoresTheMembersFlagsAsTheServiceAnswers() {
        NetworkingSettings.putString(EXPERIMENT_BASE_URL, server.baseUrl())
        // This is the only flag the server holds; before sign-in it is off for kim, as the next
        // assertion checks.
        server.setFlag("en-US", 6, "WeighInReminderSetByMember", true)
        val user = User(region = Region.UNITED_STATES, username = "kim")
        val flag = ExperimentId("WeighInReminderSetByMember")
        val activity = Robolectric.buildActivity(FragmentActivity::class.java, Intent()).setup().get()
        assertFalse(ExperimentApi.getFlag(flag, user.uuid, region = Region.UNITED_STATES))

        val login = GlobalScope.async(Dispatchers.IO) { LoginPlugin.invokePostLogin(activity, user) }
        val deadline = System.currentTimeMillis() + 15_000
        // The main looper is idled about every 10 ms while the post-login runs, so work it posts
        // to the main thread can proceed; after 15 seconds the loop stops pumping.
        while (!login.isCompleted && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // await rethrows whatever the post-login threw, so a failed sync fails the test here.
        runBlocking { login.await() }

        // Stored for the member: on for them, the region's (signed-out) value untouched.
        assertTrue(ExperimentApi.getFlag(flag, user.uuid, region = Region.UNITED_STATES))
        assertFalse(ExperimentApi.getFlag(flag, null, region = Region.UNITED_STATES))
    }
}
