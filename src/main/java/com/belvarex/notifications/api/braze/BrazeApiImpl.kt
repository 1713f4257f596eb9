/*
 * Wraps the Braze SDK instance for app. The lazy delegate defers Braze.getInstance until first
 * access.
 */
package com.belvarex.notifications.api.braze

import android.app.Application
import com.braze.Braze

class BrazeApiImpl(app: Application) : BrazeApi {

    private val braze: Braze by lazy {
        Braze.getInstance(app)
    }
    
}
