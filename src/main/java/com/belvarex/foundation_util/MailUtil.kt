/*
 * Starts mail activities from a given Activity. One builds an ACTION_SEND chooser that carries
 * subject, body and optional addresses. The other launches an email app through the app-email
 * category, or shows a toast when the package manager finds none.
 */
package com.belvarex.foundation_util

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.widget.Toast

object MailUtil {

    fun sendEmail(
        activity: Activity,
        recipient: String?,
        subject: String?,
        body: String?,
        cc: String? = null,
        purpose: String? = "Sharing ..."
    ) {
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "plain/text"
        intent.putExtra(Intent.EXTRA_SUBJECT, subject)
        intent.putExtra(Intent.EXTRA_TEXT, body)
        // Recipient and CC go in as one-element arrays, which the email extras take. A null value
        // leaves that extra out of the intent.
        recipient?.let {
            intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(it))
        }
        cc?.let {
            intent.putExtra(Intent.EXTRA_CC, arrayOf(it))
        }
        activity.startActivity(Intent.createChooser(intent, purpose))
    }

    fun openMailApp(activity: Activity) {
        val mainIntent = Intent(Intent.ACTION_MAIN)
        mainIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        mainIntent.addCategory(Intent.CATEGORY_APP_EMAIL)

        @SuppressLint("QueryPermissionsNeeded")
        val results = activity.packageManager.queryIntentActivities(mainIntent, 0)
        // The intent is started only if at least one activity matches the query.
        if (results.size > 0) {
            activity.startActivity(mainIntent)
        } else {
            Toast.makeText(
                activity,
                R.string.magic_link_error_no_email_app,
                Toast.LENGTH_LONG
            )
                .show()
        }
    }
}
