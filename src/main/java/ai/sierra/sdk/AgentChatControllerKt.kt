/*
 * Builds a user agent string from the host app's package, its version name, the device model and
 * the Android release.
 */
package ai.sierra.sdk

import android.content.Context
import android.os.Build

/**
 * Generates a user agent string, like "Sierra-Android-SDK (my-package/1.0 android-model/14)".
 */
internal fun generateUserAgent(context: Context): String {
    val packageName = context.packageName
    // Falls back to "0" when versionName is null.
    val version = context.packageManager.getPackageInfo(packageName, 0).versionName ?: "0"
    val model = Build.MODEL
    val osVersion = Build.VERSION.RELEASE

    return "Sierra-Android-SDK ($packageName/$version $model/$osVersion)"
}
