package com.belvarex.whattoeat

import android.app.Application
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import com.belvarex.foundation.auth.di.SIGN_IN_BASE_URL
import com.belvarex.foundation.auth.plugin.LoginPlugin
import com.belvarex.foundation.getAppComponent
import com.belvarex.foundation_util.appia.ScreenId
import com.belvarex.host.composeNodes
import com.belvarex.host.offMain
import com.belvarex.host.pumpMainLooper
import com.belvarex.host.waitFor
import com.belvarex.host.wakeComposeDispatcher
import com.belvarex.mobile.main.presentation.MainActivity
import com.belvarex.mole.di.MOLE_BASE_URL
import com.belvarex.mole.di.MoleComponentProvider
import com.belvarex.networking.NetworkingSettings
import com.belvarex.networking.okhttp.OkHttpClientFactory
import com.belvarex.whattoeat.ui.WhatToEatFragment
import com.belvarex.whattoeat.ui.whatToEat
import kotlinx.coroutines.runBlocking
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import standin.content.ContentServer
import standin.signin.SignInServer

/**
 * The what to eat link (as PluginInitializer registers its plugin) opens the main screen on the what to eat tab, whose
 * page is the content hub's `what-to-eat` project from the content server's stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class WhatToEatScreenTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val server = ContentServer()
    private val signIn = SignInServer().addAccount("kim", "Secret123", "en-US", "online")
    private var main: ActivityController<MainActivity>? = null
    // Calls an earlier class left running are not this test's to wait for.
    private val earlierCalls = OkHttpClientFactory.newBuilder().build().dispatcher.runningCalls()

    private fun clearMoleComponents() = listOf(
        "internalMoleContentComponent", "internalSearchContentComponent", "internalMoleNetworkComponent",
    ).forEach { MoleComponentProvider::class.java.getDeclaredField(it).apply { isAccessible = true }.set(null, null) }

    private fun text(id: Int, words: String) = JSONObject().put("id", "00000000-0000-0000-0000-00000000000$id")
        .put("data", JSONObject().put("type", "Text").put("spans", JSONArray().put(JSONObject().put("text", words))))

    private fun layOut(view: View) {
        if (view is RootForTest) view.measureAndLayoutForTest()
        if (view is ViewGroup) (0 until view.childCount).forEach { layOut(view.getChildAt(it)) }
    }

    @After
    fun tearDown() {
        main?.pause()?.stop()?.destroy()
        pumpMainLooper()
        waitFor("the app's requests to end") { OkHttpClientFactory.newBuilder().build().dispatcher.runningCalls().all { it in earlierCalls } }
        offMain(step = { pumpMainLooper() }) { app.getAppComponent().authFacade().logoutInternal(app) }
        NetworkingSettings.remove(MOLE_BASE_URL)
        NetworkingSettings.remove(SIGN_IN_BASE_URL)
        clearMoleComponents()
        signIn.stop()
        server.stop()
    }

    @Test
    fun theLinkOpensTheWhatToEatTabWithItsPage() {
        clearMoleComponents()
        NetworkingSettings.putString(SIGN_IN_BASE_URL, signIn.baseUrl())
        offMain { app.getAppComponent().authFacade().authenticateAndGetUser("kim", "Secret123") }
        NetworkingSettings.putString(MOLE_BASE_URL, server.baseUrl())
        server.putPage("what-to-eat", JSONObject().put("projectType", "flat")
            .put("blocks", JSONArray().put(text(1, "Dinner ideas")).put(text(2, "Sheet pan salmon"))))

        val intents = runBlocking { LoginPlugin.Route.DeepLink.getIntents(app, Uri.parse("belvarex://app/what-to-eat")) }!!
        val screen = intents.last()
        assertEquals(MainActivity::class.java.name, screen.component?.className)
        main = Robolectric.buildActivity(MainActivity::class.java, screen).setup()
        val activity = main!!.get()
        wakeComposeDispatcher()

        waitFor("the what to eat tab", step = ::pumpMainLooper) {
            activity.supportFragmentManager.findFragmentByTag(ScreenId.whatToEat.toString()) is WhatToEatFragment
        }
        val texts = { composeNodes(merged = false).flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } } }
        waitFor("the what to eat page's blocks", step = { pumpMainLooper(); layOut(activity.window.decorView) }) {
            texts().containsAll(listOf("Dinner ideas", "Sheet pan salmon"))
        }
    }
}
