package us.zoom.proguard

import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter
import android.os.Handler
import androidx.core.content.ContextCompat

/**
 * Registers the app's runtime receivers, which only the app's own processes reach.
 */
object ReceiverRegistrar {

    fun register(
        context: Context,
        receiver: BroadcastReceiver,
        filter: IntentFilter,
        permission: String?,
        handler: Handler?,
    ) {
        ContextCompat.registerReceiver(context, receiver, filter, permission, handler, ContextCompat.RECEIVER_NOT_EXPORTED)
    }
}
