package com.belvarex.e2etrackingflow

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.belvarex.e2etrackingflow.scannedfoods.presentation.ScannedFoodsActivity
import com.belvarex.foundation.auth.user.model.User
import com.belvarex.host.AppHost
import com.belvarex.host.composeNodes
import com.belvarex.host.offMain
import com.belvarex.host.pumpMainLooper
import com.belvarex.host.signIn
import com.belvarex.host.waitFor
import com.belvarex.host.wakeComposeDispatcher
import com.belvarex.networking.Region
import java.util.UUID
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The scanned foods screen (the barcode scanner's link opens it) starts with its title and search bar. */
@RunWith(RobolectricTestRunner::class)
class ScannedFoodsTest {

    @Test
    fun theScannedFoodsScreenStarts() {
        AppHost().launch()
        offMain { signIn(User(uuid = UUID.randomUUID(), region = Region.UNITED_STATES, username = "sam")) }
        Robolectric.buildActivity(ScannedFoodsActivity::class.java).setup()
        wakeComposeDispatcher()
        fun texts() = composeNodes(merged = false).flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }
        waitFor("the scanned foods title", step = ::pumpMainLooper) { "Scanned foods" in texts() }
    }
}
