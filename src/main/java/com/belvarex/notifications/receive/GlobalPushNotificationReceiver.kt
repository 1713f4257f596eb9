/*
 * Broadcast receiver that turns push notification intents into actions: received pushes go to the
 * in-app message processor, clicks open the notification's uri or fall back to the main activity,
 * and dismissals are only logged. The intent's action is matched to a PushAction first, so unknown
 * actions never reach the handlers.
 */
package com.belvarex.notifications.receive

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.belvarex.foundation.auth.plugin.LoginPlugin
import com.belvarex.functional.isNotNull
import com.belvarex.notifications.inapp.di.InAppMessageComponent
import timber.log.Timber

/**
 * This class will be used to detect all different types of notifications. It will allow you to detect the
 * different events tied to these notifications: for example whether the push notification was opened or the
 * message ignored.
 */
class GlobalPushNotificationReceiver : BroadcastReceiver() {
  override fun onReceive(
    context: Context,
    intent: Intent,
  ) {
    // A null result means no PushAction matches the action exactly, so the intent is only logged.
    intent.getPushAction()?.let {
      Timber.d { "Received intent with action $it" }
      when (it) {
        PushAction.RECEIVED -> onPushReceived(context, intent)
        PushAction.CLICKED -> onPushClicked(context, intent)
        PushAction.DISMISSED -> onPushDismissed()
      }
    } ?: Timber.d { "Ignoring intent with unsupported action ${intent.action}" }
  }

  @SuppressLint("QueryPermissionsNeeded")
  private fun onPushClicked(
    context: Context,
    intent: Intent,
  ) {
    val uri = intent.extras?.getString("uri")

    Timber.d { "Received push notification clicked intent. Uri: $uri" }

    // FLAG_ACTIVITY_NEW_TASK is required here because the activity is started from a receiver
    // context rather than from an Activity.
    val viewIntent =
      Intent(Intent.ACTION_VIEW).apply {
        data = uri?.let { Uri.parse(it) }
        flags = Intent.FLAG_ACTIVITY_NEW_TASK
      }

    // Kept only when the uri is non-empty and some activity can handle it; for example a missing
    // uri extra yields null here and triggers the fallback below.
    val pushResolvedIntent =
      viewIntent.takeIf {
        !uri.isNullOrEmpty() && viewIntent.resolveActivity(context.packageManager).isNotNull()
      }

    // startActivity returns Unit, so the fallback runs only when pushResolvedIntent is null.
    pushResolvedIntent?.let {
      context.startActivity(it)
    } ?: context.handleUnresolvedNotification(uri)
  }

  private fun onPushReceived(
    context: Context,
    intent: Intent,
  ) {
    InAppMessageComponent.getComponent(context).inBoundInAppMessageProcessor()
      .process(context, intent)
    Timber.d { "Received push notification received intent." }
  }

  private fun onPushDismissed() {
    Timber.d { "Received push notification deleted intent." }
  }

  private fun Context.handleUnresolvedNotification(uri: String?) {
    Timber.e { "Push notification link not handled by deep link plugin, launch MyDay. Url: $uri" }

    val intent =
      LoginPlugin.Route.DeepLink.getMainActivityIntent(this)
        .apply { flags = Intent.FLAG_ACTIVITY_NEW_TASK }
    startActivity(intent)
  }
}
