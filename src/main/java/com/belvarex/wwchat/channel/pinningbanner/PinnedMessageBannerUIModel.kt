/*
 * Pairs a pinned message's text with its date, formatted for the banner header.
 */
package com.belvarex.wwchat.channel.pinningbanner

import android.annotation.SuppressLint
import java.text.SimpleDateFormat
import java.util.Date

data class PinnedMessageBannerUIModel(
    val text: String,
    private val date: Date
) {
    /**
     * Builds a new formatter on every read, using the default locale and time zone.
     */
    @get:SuppressLint("SimpleDateFormat")
    val formattedData: String
        get() = SimpleDateFormat("MMM dd, yyyy").format(date).toString()
}
