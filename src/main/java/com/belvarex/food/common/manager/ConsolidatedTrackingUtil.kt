/*
 * Reads a go-back-to-consolidated-tracking flag from a URI query parameter, an intent extra, or an
 * activity's intent, defaulting to false when absent.
 */
package com.belvarex.food.common.manager

import android.app.Activity
import android.content.Intent
import android.net.Uri

object ConsolidatedTrackingUtil {

    private const val GO_BACK_TO_CONSOLIDATED_TRACKING = "go_back_to_consolidated_tracking"
    
    /**
     * Only the text "true", in any letter case, gives true.
     */
    fun shouldGoBackToConsolidatedTracking(uri: Uri) = uri.getQueryParameter(GO_BACK_TO_CONSOLIDATED_TRACKING)?.toBoolean() ?: false
    
    fun shouldGoBackToConsolidatedTracking(intent: Intent): Boolean =
        intent.getBooleanExtra(GO_BACK_TO_CONSOLIDATED_TRACKING, false)
            
    fun shouldGoBackToConsolidatedTracking(activity: Activity): Boolean = activity.intent?.let { shouldGoBackToConsolidatedTracking(it) } ?: false
}
