/*
 * Data a media item exposes so analytics can build events: the screen it plays on, plus nullable
 * identity, URL, time, category and source fields.
 */
package com.belvarex.mediaanalytics.domain

interface HasMediaAnalytics {
    val mediaScreen: MediaScreen
    val mediaId: String?
    val mediaUrl: String?
    val mediaCurrentTime: Double?
    val mediaDuration: Double?
    val mediaCategory: String?
    val mediaSourceContentId: String?
    val mediaSourceContentIdType: String?
    val mediaSourcePlacement: String?
    val mediaSourcePosition: Int?
}
