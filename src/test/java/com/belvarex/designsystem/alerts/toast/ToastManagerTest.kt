/*
 * Shows two toasts two seconds apart on Robolectric's main looper. It checks that the second toast
 * replaces the first without firing the first one's dismiss callback, and that the second
 * dismisses itself four seconds after it appeared.
 */
package com.belvarex.designsystem.alerts.toast

import android.os.Looper
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ToastManagerTest {

    @Test
    fun aToastStaysFourSecondsAndANewerOneReplacesItWithoutDismissingIt() {
        val dismissed = mutableListOf<String>()
        ToastManager.showToast("Saved", onToastDismissed = { dismissed += "Saved" })
        // Moves the main looper's clock two seconds ahead while the first toast is still showing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        ToastManager.showToast("Deleted", toastType = ToastType.Success, onToastDismissed = { dismissed += "Deleted" })

        assertEquals("Deleted", ToastManager.snackbarState.value?.message)
        // At 3999 ms after the second toast nothing has been dismissed: the first was replaced
        // rather than dismissed, and the second is still showing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3999))
        assertEquals(emptyList<String>(), dismissed)

        // Two more milliseconds pass the four-second mark. This fires only the second toast's
        // callback and clears the snackbar state.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2))
        assertEquals(listOf("Deleted"), dismissed)
        assertNull(ToastManager.snackbarState.value)
    }
}
