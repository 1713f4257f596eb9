/*
 * Stores the install referrer from the incoming broadcast. A non-blank "referrer" extra "abc" is
 * saved as "<deep link scheme>://abc" under the key "referrer"; a missing or blank extra saves
 * nothing.
 */
package com.belvarex.foundation.auth

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.belvarex.foundation.R
import com.belvarex.foundation.manager.PersistentPreferencesManager

class InstallReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        intent.getStringExtra("referrer")?.let {
            if (it.isNotBlank()) {
                PersistentPreferencesManager(context).putString("referrer", "${context.getString(R.string.deep_link_scheme)}://$it")
            }
        }
    }
}
