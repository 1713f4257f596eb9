/*
 * Hosts the scale setup bottom sheet as Compose content inside a themed activity. onCreate builds
 * the Bluetooth LE permission helper before setContent, so the scaffold receives an initialized
 * field. It passes the initial_setup extra to the sheet and records an analytics event flagged by
 * the deeplink extra. The scaffold calls back into goToSettings to open the settings screen, or
 * into onComplete to return a result and close.
 */
package com.belvarex.conair_scale.presentation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import com.belvarex.bluetooth.permissions.BluetoothLePermission
import com.belvarex.conair_scale.presentation.analytics.ConairScaleBottomSheetAnalytics
import com.belvarex.conair_scale.presentation.compose.ConairScaleBottomSheetScaffold
import com.belvarex.foundation.getAppComponent
import com.belvarex.foundation.ui.activity.BaseActivity
import com.belvarex.foundation_util.getSettingsIntent
import com.belvarex.theme.WWTheme

class ConairScaleActivity : BaseActivity() {

    /**
     * Built on first use, once the application component is reachable.
     */
    private val bottomSheetAnalytics: ConairScaleBottomSheetAnalytics by lazy {
        ConairScaleBottomSheetAnalytics(application.getAppComponent().analytics())
    }

    lateinit var bluetoothLePermission: BluetoothLePermission

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)

        bluetoothLePermission = BluetoothLePermission.createBluetoothLePermission(this)

        supportActionBar?.hide()

        setContent {
            WWTheme {
                ConairScaleBottomSheetScaffold.ConairScaleBottomSheetScaffold(
                    bluetoothLePermission = bluetoothLePermission,
                    complete = ::onComplete,
                    initialSetup = intent.getBooleanExtra(INITIAL_SETUP, false),
                    goToSettings = ::goToSettings
                )
            }
        }

        bottomSheetAnalytics.trackStandOnScale(
            intent.getBooleanExtra(
                FROM_DEEPLINK,
                false
            )
        )
    }

    /**
     * A null packageName falls back to an empty string.
     */
    private fun goToSettings() = startActivity(getSettingsIntent(packageName ?: ""))

    private fun onComplete(resultCode: Int) {
        val intent = Intent().apply {
            putExtra(PROVIDER_EXTRA, PROVIDER)
        }
        // The caller always receives the provider tag alongside whatever result code the scaffold
        // reports.
        setResult(resultCode, intent)
        finish()
    }


    companion object {
        const val PROVIDER = "conair"
        const val PROVIDER_EXTRA = "PROVIDER_EXTRA"
        const val INITIAL_SETUP = "initial_setup"
        const val FROM_DEEPLINK = "conairFromDeepLink"

        /**
         * Sets only the deeplink flag; initial_setup stays absent, so onCreate reads it as false.
         */
        fun createIntent(context: Context, fromDeeplink: Boolean): Intent {
            return Intent(context, ConairScaleActivity::class.java).apply {
                putExtra(FROM_DEEPLINK, fromDeeplink)
            }
        }
    }

}
