/*
 * Turns a package name into the label the system shows for that installed app, using the
 * Application's PackageManager.
 */
package com.belvarex.health.connect.domain.usecase

import android.app.Application
import android.content.pm.PackageManager

import timber.log.Timber
import timber.log.w

class AppLabelUseCase(
    private val context: Application
) {

    fun getAppLabel(
        packageName: String
    ): String? {
        return try {
            val packageInfo =
                context.packageManager.getApplicationInfo(packageName, 0)
            context.packageManager.getApplicationLabel(packageInfo).toString()
        } catch (e: PackageManager.NameNotFoundException) {
            Timber.tagged("AppLabel").w { "The package with the given name cannot be found on the system." }
            // A missing package is the only case that yields null; the sleep reader falls back to
            // an empty source string.
            null
        }
    }
}
