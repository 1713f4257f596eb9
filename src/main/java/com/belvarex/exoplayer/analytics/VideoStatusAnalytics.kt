/*
 * Contract for a parcelable object that reports video completion to analytics.
 */
package com.belvarex.exoplayer.analytics

import android.os.Parcelable
import com.belvarex.analytics.Analytics

interface VideoStatusAnalytics : Parcelable {
    fun trackVideoCompleted(analytics: Analytics)
}
