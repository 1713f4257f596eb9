package com.belvarex.iaf.ui

import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import androidx.core.content.IntentCompat
import timber.log.Timber

/**
 * Told by the share chooser of [IafActivity] that the invite was shared; logs the app it went to when
 * the chooser names it (it adds the app only to a mutable PendingIntent, as IafActivity's is).
 */
class IafShareReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        val chosen = IntentCompat.getParcelableExtra(
            intent, Intent.EXTRA_CHOSEN_COMPONENT, ComponentName::class.java
        )
        Timber.i("Invite shared to %s", chosen?.packageName ?: "an app")
    }
}
