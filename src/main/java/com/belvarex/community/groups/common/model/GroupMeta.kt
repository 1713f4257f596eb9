package com.belvarex.community.groups.common.model

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.JsonClass

import kotlinx.parcelize.Parcelize

/**
 * Paging info for a group response
 */
@JsonClass(generateAdapter = true)
@Parcelize
data class GroupMeta(
        val remainingCount: Int? = null,
        val hasMore: Boolean = false,
        val sinceId: Int? = null
) : Parcelable
