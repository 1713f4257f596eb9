package com.belvarex.mediaanalytics.domain

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Category and title are private, so only screenName is read for analytics.
 */
@Parcelize
data class MediaScreen(
    val screenName: String,
    private val category: String = "",
    private val mediaTitle: String = ""
) : Parcelable
