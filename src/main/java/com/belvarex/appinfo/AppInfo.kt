/*
 * Bundles the running application's label resolver with the version read from its own installed
 * package.
 */
package com.belvarex.appinfo

import android.app.Application

data class AppInfo(
    val name: AppLabel,
    val version: AppVersion
)

val Application.appInfo: AppInfo
    get() {
        return AppInfo(
            name = applicationInfo.label,
            version = packageManager.getPackageInfo(packageName, 0).appVersion
        )
    }

/**
 * Renamed on the JVM because the appInfo getter already compiles to getAppInfo(Application).
 */
@JvmName("appInfoOf")
fun Application.getAppInfo(): AppInfo = appInfo
