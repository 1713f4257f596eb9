/*
 * Builds an intent that opens the system app-details settings screen, either for a named package
 * or, through the Context overload, for the caller's own package.
 */
package com.belvarex.foundation_util

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings

fun getSettingsIntent(packageName: String): Intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        .setData(Uri.fromParts("package", packageName, null))

fun Context.getSettingsIntent(): Intent = getSettingsIntent(packageName)
