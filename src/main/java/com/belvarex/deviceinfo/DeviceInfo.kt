/*
 * Builds a snapshot of device facts from Build, the global settings store and the app's current
 * Configuration. deviceModel is computed once in init, and isEmulator and hasCamera are computed
 * at construction. deviceName, isTablet, width and height are re-read on every access, so they
 * follow rotation and other configuration changes.
 */
package com.belvarex.deviceinfo

import android.app.Application
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Build
import android.provider.Settings
import java.util.Locale

class DeviceInfo(private val app: Application) {

    val deviceModel : String

    /**
     * Matches only this exact product value. It must stay declared above hasCamera, because
     * property initializers run in declaration order.
     */
    private val isEmulator: Boolean = Build.PRODUCT == "google_sdk"

    /**
     * True only when the package manager reports some camera and the emulator check failed.
     */
    private val hasCamera = if (app.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)
        && !isEmulator
    ) {
        true
    } else {
        false
    }

    val deviceName: String
        get() {
            return try {
                // A missing setting comes back as null, and that and the exception both become an
                // empty string.
                Settings.Global.getString(app.contentResolver, "device_name") ?: ""
            } catch (e: Settings.SettingNotFoundException) {
                ""
            }
        }

    val isTablet: Boolean
        get() {
            val configuration = app.resources.configuration
            val width = configuration.smallestScreenWidthDp
            // Landscape lowers the threshold. A smallest width of 560dp counts as a tablet in
            // landscape but not in portrait, which needs 600.
            return if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) width >= 550 else width >= 600
        }

    init {
        val manufacturer = Build.MANUFACTURER
        val model = Build.MODEL
        // Avoids doubling the brand. With manufacturer "Google" and model "Pixel 7" the result is
        // "Google Pixel 7", while with "samsung" and "samsung SM-X" the model is kept as is.
        val capitalizedModel = if (model.startsWith(manufacturer, ignoreCase = true)) {
            model
        } else {
            "$manufacturer $model"
        }

        // An empty string yields null here and passes through unchanged. Otherwise "samsung SM-X"
        // becomes "Samsung SM-X".
        val firstLetterUppercase = capitalizedModel.firstOrNull()?.let {
            (if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString()) + capitalizedModel.substring(1)
        } ?: capitalizedModel

        this.deviceModel = firstLetterUppercase
    }

    /**
     * Width and height are in dp for the current orientation, read fresh on each access.
     */
    val width: Int
        get() {
            val configuration = app.resources.configuration
            return configuration.screenWidthDp
        }

    val height: Int
        get() {
            val configuration = app.resources.configuration
            return configuration.screenHeightDp
        }
}
