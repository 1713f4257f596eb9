package com.belvarex.activity.sync.samsunghealth

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * Told by Samsung Health when the member changes its permissions: with every data type of the
 * subscription sets granted the device is subscribed, otherwise it is unsubscribed.
 */
class SHealthPermissionChangeBroadcastReceiver(private val wwsHealthManager: WWSHealthManager) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        if (SHealthUtil.isAllSubscriptionsMatched(intent.getStringArrayExtra("permissions"), SHealthUtil.SUBSCRIPTION_SETS)) {
            wwsHealthManager.subscribe()
        } else {
            wwsHealthManager.unSubscribe()
        }
    }
}
