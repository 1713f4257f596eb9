/*
 * Opens the login screen through an implicit action intent, either as a new task or brought to the
 * front with transition options.
 */
package com.belvarex.foundation.auth.login.ui

import android.app.ActivityOptions
import android.content.Context
import android.content.Intent
import android.os.Bundle

public fun startLoginActivity(context: Context, extras: Bundle? = null) {
    context.startActivity(Intent("com.belvarex.mobile.ACTION_OPEN_LOGIN").apply {
        // NEW_TASK lets a context that is not an activity start it, and CLEAR_TASK removes the
        // activities already in that task, so login is left as the only screen.
        flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        putExtra("LOGIN_EXTRAS", extras)
    })
}

public fun startLoginActivityWithAnimation(context: Context, options: ActivityOptions, extras: Bundle) {
    context.startActivity(
        Intent("com.belvarex.mobile.ACTION_OPEN_LOGIN").apply {
            putExtra("STARTING_ACTIVITY", "STARTING_ACTIVITY_SPLASH")
            putExtra("LOGIN_EXTRAS", extras)
            // Brings an existing login activity in the task to the front instead of creating a
            // second one.
            addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
        },
        options.toBundle()
    )
}
