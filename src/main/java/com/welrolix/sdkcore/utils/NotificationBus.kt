package com.welrolix.sdkcore.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.util.Log
import java.util.concurrent.ConcurrentHashMap

object NotificationBus {

    private val receivers = ConcurrentHashMap<String, BroadcastReceiver>()

    /**
     * Logs and forwards to broadcast; data may be null.
     */
    fun notify(context: Context, notification: String, data : Map<String, String>?) {
        Log.d("removableSystem", "post $notification")
        broadcast(context, notification, data)
    }

}
