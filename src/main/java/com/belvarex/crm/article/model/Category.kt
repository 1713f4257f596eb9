package com.belvarex.crm.article.model

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * The help category an article is filed under.
 */
@JsonClass(generateAdapter = true)
@Parcelize
data class Category(val title: String?) : Parcelable
