/*
 * Reads UAS settings from the application's manifest meta-data, fetched once when the provider is
 * built, and hands them to the base class, which applies the default batch size and raises the
 * missing-key error.
 */
package com.belvarex.analytics.uas

import android.app.Application
import android.content.pm.PackageManager
import com.belvarex.foundation.auth.isEnabled
import com.belvarex.networking.Host
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

internal class UasConfigProvider
internal constructor(
    application: Application,
) : UasConfigProviderBase() {

    private val appMetaData =
        application.packageManager.getApplicationInfo(
            application.packageName,
            PackageManager.GET_META_DATA,
        ).metaData

    val isEnabled: Boolean get() = UasFeature.UniversalAnalytics.isEnabled()

    override val apiKeyInternal: String?
        get() = appMetaData.getString("com.belvarex.analytics.uas.API_KEY")

    /** The back end's address: the BASE_URL setting, else the API host. */
    val baseUrl: HttpUrl
        get() = appMetaData.getString("com.belvarex.analytics.uas.BASE_URL")?.toHttpUrlOrNull() ?: Host.API.baseUrl

    // Bundle.getInt returns 0 for a missing key, so takeIf turns a missing or non-positive size
    // into null, and the base default of 50 applies.
    override val batchSizeInternal: Int?
        get() = appMetaData.getInt("com.belvarex.analytics.uas.BATCH_SIZE").takeIf { it > 0 }
}
