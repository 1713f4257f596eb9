/*
 * Lifecycle contract for a vendor SDK: configure it, then enable or disable it.
 */
package com.belvarex.notifications.config.vendor

import android.content.Context

interface VendorConfig {
    fun configureSdk(context: Context)

    /**
     * Disables the vendor SDK.
     */
    fun disableSdk(context: Context)

    fun enableSdk(context: Context)
}
