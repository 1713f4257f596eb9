/*
 * Handles push-notification broadcasts by matching the intent's action against package-prefixed
 * suffixes and routing each recognised action to a handler. Received and dismissed events are only
 * logged, while a click opens the URI from the "uri" extra with an ACTION_VIEW activity.
 */
package com.belvarex.foundation.notifications.receive

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.Uri

import timber.log.Timber

class GlobalPushNotificationReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        // An action that is null, or that matches no PushAction suffix for this package, is logged
        // and the broadcast is ignored.
        val action = intent.getPushAction(context.packageName)?.also {
            Timber.d("Received intent with action %s", it)
        } ?: run {
            Timber.d("Ignoring intent with unsupported action %s", intent.action)
            return
        }

        when (action) {
            PushAction.RECEIVED -> onPushReceived()
            PushAction.CLICKED -> onPushClicked(intent, context)
            PushAction.DISMISSED -> onPushDismissed()
        }
    }

    private fun onPushReceived() {
        Timber.d("Received push notification received intent.")
    }

    private fun onPushClicked(
        intent: Intent,
        context: Context
    ) {
        val uri = intent.extras?.getString("uri").also {
            Timber.d("Received push notification clicked intent. Uri: %s", it)
        } ?: return

        // When the "uri" extra is missing, the method returns before a view intent is started.
        Intent(Intent.ACTION_VIEW).apply {
            data = uri?.let(Uri::parse)
            // A broadcast receiver's context is not an Activity, so the new-task flag is needed to
            // start an activity from it.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }.let(context::startActivity)
    }

    private fun onPushDismissed() {
        Timber.d("Received push notification deleted intent.")
    }
}
