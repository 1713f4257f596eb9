/*
 * Lets JavaScript close the current screen by sending a back press to the host activity.
 */
package com.belvarex.react.module

import android.util.Log
import androidx.activity.ComponentActivity
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.UiThreadUtil

class NativeNavigation(reactContext: ReactApplicationContext) :
    ReactContextBaseJavaModule(reactContext) {
    override fun getName() = TAG

    @ReactMethod
    fun dismiss() {
        // The activity is read once, before posting, so the UI-thread block acts on that same
        // instance. If no activity is attached, the call only logs.
        val currentActivity = this.currentActivity
        if (currentActivity == null) {
            Log.e(TAG, "Attempted to dismiss but currentActivity is null.")
            return
        }
        // Back navigation runs on the main thread. A ComponentActivity goes through its dispatcher
        // so that registered callbacks see the press; other activities fall back to the deprecated
        // method.
        UiThreadUtil.runOnUiThread {
            if (currentActivity is ComponentActivity) {
                currentActivity.onBackPressedDispatcher.onBackPressed()
            } else {
                @Suppress("DEPRECATION")
                currentActivity.onBackPressed()
            }
        }
    }

    companion object {
        private const val TAG = "NativeNavigation"
    }
}
