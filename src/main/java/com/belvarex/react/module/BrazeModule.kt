/*
 * Lets JavaScript log a named custom event to Braze, with optional properties. It then asks Braze
 * to upload the queued data right away.
 */
package com.belvarex.react.module

import android.util.Log
import com.braze.Braze
import com.braze.models.outgoing.BrazeProperties
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableMap
import timber.log.Timber
import timber.log.Tree

class BrazeModule(reactContext: ReactApplicationContext) :
    ReactContextBaseJavaModule(reactContext) {

    val braze: Braze = Braze.getInstance(reactContext)

    override fun getName(): String = TAG

    @ReactMethod
    fun engagementEvent(event: String, properties: ReadableMap? = null) {
        val tree: Tree = Timber.tagged(TAG)
        // The debug message is built only when the tagged tree accepts DEBUG, so interpolating the
        // properties is skipped otherwise.
        if (tree.isLoggable(Log.DEBUG, null)) {
            tree.rawLog(Log.DEBUG, null, null, "Engagement event triggered: event = $event, properties = $properties")
        }
        // Null properties log the event bare; otherwise the map is copied to a HashMap and
        // wrapped.
        braze.logCustomEvent(event, properties?.toHashMap()?.let { BrazeProperties(it) })
        braze.requestImmediateDataFlush()
    }

    companion object {
        private const val TAG = "BrazeModule"
    }
}
