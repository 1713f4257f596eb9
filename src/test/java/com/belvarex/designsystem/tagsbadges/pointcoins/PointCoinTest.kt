/*
 * Checks what point coins show and what they announce. Each coin's text node is paired with its
 * content description in composition order, so the five coins in the row map one to one onto the
 * expected pairs.
 */
package com.belvarex.designsystem.tagsbadges.pointcoins

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Row
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.belvarex.foundation_data.Points
import com.belvarex.theme.WWTheme
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import com.belvarex.host.composeNodes

@RunWith(RobolectricTestRunner::class)
class PointCoinTest {

    @Test
    fun coinsCapFoodAtThreeDigitsSignActivityAndReadTheFullAmount() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            WWTheme {
                Row {
                    // 5.4 shows as "5" but reads "5 points".
                    PointCoin(PointType.FOOD, PointSize.MED, points = Points(5.4))
                    // Food coins cap at three digits: 1000 shows "999+" while the description
                    // keeps the full amount.
                    PointCoin(PointType.FOOD, PointSize.MED, points = Points(1000))
                    // Activity coins carry a plus sign, and a single point reads "1 point".
                    PointCoin(PointType.ACTIVITY, PointSize.MED, points = Points(1))
                    // Activity coins are not capped, so 1200 shows in full.
                    PointCoin(PointType.ACTIVITY, PointSize.MED, points = Points(1200))
                    // With no points given, the coin shows "--" and reads "No points".
                    PointCoin(PointType.FOOD, PointSize.MED)
                }
            }
        }
        shadowOf(Looper.getMainLooper()).idle()
        // Indexing the description with [] throws if a text node has none, so every coin's text
        // must carry one.
        val shown = composeNodes(merged = false).mapNotNull { node ->
            node.config.getOrNull(SemanticsProperties.Text)?.joinToString { it.text }
                ?.let { it to node.config[SemanticsProperties.ContentDescription].joinToString() }
        }

        assertEquals(
            listOf(
                "5" to "5 points",
                "999+" to "1000 points",
                "+1" to "1 point",
                "+1200" to "1200 points",
                "--" to "No points",
            ),
            shown,
        )
    }
}
