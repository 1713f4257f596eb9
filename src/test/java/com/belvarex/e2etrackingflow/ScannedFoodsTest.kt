package com.belvarex.e2etrackingflow

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.belvarex.e2etrackingflow.di.SCANNED_FOODS_BASE_URL
import com.belvarex.e2etrackingflow.scannedfoods.presentation.ScannedFoodsActivity
import com.belvarex.foundation.auth.user.model.User
import com.belvarex.host.AppHost
import com.belvarex.host.composeNodes
import com.belvarex.host.offMain
import com.belvarex.host.pumpMainLooper
import com.belvarex.host.signIn
import com.belvarex.host.waitFor
import com.belvarex.host.wakeComposeDispatcher
import com.belvarex.networking.NetworkingSettings
import com.belvarex.networking.Region
import java.util.UUID
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import standin.scannedfoods.ScannedFoodsServer

/** The scanned foods screen (the barcode scanner's link opens it) lists the member's scanned foods from the service. */
@RunWith(RobolectricTestRunner::class)
class ScannedFoodsTest {

    private val server = ScannedFoodsServer().add(
        JSONObject().put("_id", "s1").put("versionId", "v1").put("sourceType", "WWFOOD").put("name", "Granola bar")
            .put("_displayName", "Granola bar").put("points", 4)
            .put("portions", JSONArray().put(JSONObject().put("_id", "p1").put("name", "bar").put("_displayName", "bar")
                .put("default", true).put("size", 1).put("points", 4)))
    )

    @After
    fun tearDown() {
        NetworkingSettings.remove(SCANNED_FOODS_BASE_URL)
        server.stop()
    }

    @Test
    fun theScannedFoodsScreenListsTheMembersScannedFoods() {
        AppHost().launch()
        NetworkingSettings.putString(SCANNED_FOODS_BASE_URL, server.baseUrl())
        offMain { signIn(User(uuid = UUID.randomUUID(), region = Region.UNITED_STATES, username = "sam")) }
        Robolectric.buildActivity(ScannedFoodsActivity::class.java).setup()
        wakeComposeDispatcher()
        fun texts() = composeNodes(merged = false).flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }
        waitFor("the scanned food", step = ::pumpMainLooper) { "Scanned foods" in texts() && "Granola bar" in texts() }
    }
}
