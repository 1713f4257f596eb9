/*
 * Posts in-process notifications. notify logs the name and hands it to broadcast. broadcast sends
 * an Intent whose action is that name, through LocalBroadcastManager, so only receivers registered
 * locally for that action get it.
 */
package com.welrolix.sdkcore.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import android.util.Log
import java.util.concurrent.ConcurrentHashMap

object NotificationBus {

    private val receivers = ConcurrentHashMap<String, BroadcastReceiver>()

    fun notify(context: Context, notification: String, data : Map<String, String>?) {
        Log.d("removableSystem", "post $notification")
        broadcast(context, notification, data)
    }

    /**
     * Sends the notification as a local broadcast, its data as string extras.
     */
    private fun broadcast(context: Context, notification: String, data: Map<String, String>?) {
        val intent = Intent(notification)
        // Each map entry becomes a string extra. A null map sends the intent with no extras.
        data?.forEach { intent.putExtra(it.key, it.value) }
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
    }

}
