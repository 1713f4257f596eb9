package com.belvarex.iaf.ui

import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import androidx.core.content.IntentCompat
import timber.log.Timber

/**
 * Told by the share chooser of [IafActivity] which app the invite was shared to; logs its package.
 */
class IafShareReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        val chosen = IntentCompat.getParcelableExtra(
            intent, Intent.EXTRA_CHOSEN_COMPONENT, ComponentName::class.java
        ) ?: return
        Timber.i("Invite shared to %s", chosen.packageName)
    }
}
