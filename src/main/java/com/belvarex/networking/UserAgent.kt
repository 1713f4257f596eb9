/*
 * Assembles the User-Agent header value from the product name, app version, platform name and
 * version, and device model, then passes it through cleanForHeader.
 */
package com.belvarex.networking

import android.app.Application
import com.belvarex.appinfo.appInfo
import com.belvarex.application.Platform
import com.belvarex.deviceinfo.deviceInfo
import com.belvarex.functional.replaceWhitespace

val Application.userAgent: String
    get() {
        val appName = productName.replaceWhitespace("")
        val os = "${Platform.name}/${Platform.version}"
        val deviceModel = deviceInfo.deviceModel
        val hardwareAndSoftware =
            listOfNotNull(os, deviceModel).joinToString("; ")
        val iOSUserAgent =
            "WWApp ${appName}/${appInfo.version.name} ($hardwareAndSoftware)"
        return iOSUserAgent.cleanForHeader()
    }

/**
 * Function form of [userAgent].
 */
@JvmName("userAgentOf")
fun Application.getUserAgent(): String = userAgent
