/*
 * Hides the dialog, then opens the system app-details settings screen for this app. The package
 * URI built from context.packageName decides which app's details are shown.
 */
package chatbot.presentation

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.compose.runtime.MutableState

class OpenAppSettingsAction(
        private val context: Context,
        private val dialogVisible: MutableState<Boolean>
    ) : () -> Unit {
        override fun invoke() {
            dialogVisible.value = false
            val settingsIntent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            val packageUri = Uri.fromParts("package", context.packageName, null)
            settingsIntent.data = packageUri
            context.startActivity(settingsIntent)
        }
    }
