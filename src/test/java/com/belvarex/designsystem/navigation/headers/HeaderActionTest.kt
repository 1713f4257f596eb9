/*
 * Checks the notification icon action of a header. Its spoken label joins the action's label with
 * the full count, and the badge text caps large counts. Both actions render under the
 * Secondary.Default header type supplied through LocalHeaderType.
 */
package com.belvarex.designsystem.navigation.headers

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.belvarex.designsystem.icons.WWIcon
import com.belvarex.designsystem.tagsbadges.NotificationType
import com.belvarex.theme.WWTheme
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import com.belvarex.host.composeNodes

@RunWith(RobolectricTestRunner::class)
class HeaderActionTest {

    @Test
    fun anIconActionReadsItsLabelAndCountAndItsBadgeCapsAt99() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            WWTheme {
                CompositionLocalProvider(LocalHeaderType provides HeaderType.Secondary.Default) {
                    // The description keeps the full 150 even though the badge shows a capped
                    // value.
                    HeaderAction.Icon(WWIcon.Tintable.notification, "Inbox", {}, notificationCount = 150).render(Modifier)
                    // A count of 1 reads in the singular.
                    HeaderAction.Icon(WWIcon.Tintable.notification, "Messages", {}, notificationCount = 1).render(Modifier)
                }
            }
        }
        shadowOf(Looper.getMainLooper()).idle()
        // Only nodes carrying a description contribute, in tree order.
        val descriptions = composeNodes(merged = false).flatMap { it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() }

        assertEquals(listOf("Inbox, 150 new notifications", "Messages, 1 new notification"), descriptions)
        // Counts above 99 display as "99+", while 42 displays unchanged.
        assertEquals("99+", NotificationType.Number(150).displayValue())
        assertEquals("42", NotificationType.Number(42).displayValue())
    }
}
