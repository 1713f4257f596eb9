/*
 * Hosts the React Native component named main and passes it the device locale as a launch option.
 * It starts without saved state.
 */
package com.belvarex.react.ui

import android.content.Intent
import android.os.Bundle
import com.facebook.react.ReactActivity
import com.facebook.react.ReactActivityDelegate
import com.facebook.react.defaults.DefaultNewArchitectureEntryPoint
import com.facebook.react.defaults.DefaultReactActivityDelegate
import java.util.Locale

class WWReactActivity : ReactActivity() {
    override fun getMainComponentName(): String = "main"

    override fun createReactActivityDelegate(): ReactActivityDelegate {
        // Fabric is on only when the new-architecture entry point reports it enabled.
        return object : DefaultReactActivityDelegate(
            this, mainComponentName, DefaultNewArchitectureEntryPoint.fabricEnabled
        ) {
            override fun getLaunchOptions(): Bundle {
                return Bundle().apply {
                    // The locale goes out as a BCP 47 tag such as en-US, so JavaScript gets the
                    // same format on every launch.
                    putString("locale", Locale.getDefault().toLanguageTag())
                }
            }
        }
    }

    companion object {}

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Saved state is deliberately not restored.
        super.onCreate(null)
    }
}
