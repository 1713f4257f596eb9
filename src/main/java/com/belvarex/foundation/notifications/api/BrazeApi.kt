/*
 * Wraps Braze as a VendorApi; the Braze instance is fetched lazily on first access.
 */
package com.belvarex.foundation.notifications.api

import android.app.Application

import com.braze.Braze

class BrazeApi(app: Application) : VendorApi {
    private val appboy by lazy { Braze.getInstance(app) }
}
