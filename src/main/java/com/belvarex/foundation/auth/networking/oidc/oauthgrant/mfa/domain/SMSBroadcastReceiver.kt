/*
 * Handles SMS Retriever broadcasts. When a message is retrieved successfully, the consent intent
 * is taken from the extras and passed to the callback given at construction. A timeout is only
 * logged. Any other status or broadcast action is ignored.
 */
package com.belvarex.foundation.auth.networking.oidc.oauthgrant.mfa.domain

import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import timber.log.Timber

/**
 * Broadcast receiver for SMS consent registration
 */
class SMSBroadcastReceiver(private val startConsentActivityForSms: (Intent?) -> Unit) :
    BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent?.action == SmsRetriever.SMS_RETRIEVED_ACTION) {
            val extras = intent.extras
            // A missing extra, or one that is not a Status, gives null, which matches no branch
            // below.
            val smsRetrieverStatus = extras?.get(SmsRetriever.EXTRA_STATUS) as? Status

            when (smsRetrieverStatus?.statusCode) {
                CommonStatusCodes.SUCCESS -> {
                    // Get consent intent
                    val consentIntent =
                        extras?.getParcelable<Intent>(SmsRetriever.EXTRA_CONSENT_INTENT)
                    // The consent intent may be null. An ActivityNotFoundException thrown by the
                    // callback is caught and logged rather than escaping onReceive.
                    try {
                        startConsentActivityForSms.invoke(consentIntent)
                    } catch (e: ActivityNotFoundException) {
                        // Logs only when Timber allows ERROR level for an untagged message.
                        if (Timber.isLoggable(Log.ERROR, null)) {
                            Timber.rawLog(Log.ERROR, null, e, "SMSBroadcastReceiver: Activity not found")
                        }
                    }
                }
                // No message arrived while the retriever waited; nothing is retried here.
                CommonStatusCodes.TIMEOUT -> {
                    if (Timber.isLoggable(Log.ERROR, null)) {
                        Timber.rawLog(Log.ERROR, null, null, "SMSBroadcastReceiver: SMS Retriever Timeout")
                    }
                }
            }
        }
    }
}
