/*
 * Holds one article as read from JSON with Moshi and passed between Android components as a
 * Parcelable; the JSON keys vote_sum and _tags map onto voteSum and tags, and tags and fullHtml
 * may be null.
 */
package com.belvarex.crm.article.model

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.belvarex.crm.common.model.ViewType
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class Article(
    val id: String,
    val title: String,
    val summary: String,
    val body: String,
    @Json(name = "vote_sum") val voteSum: Int,
    @Json(name = "_tags") val tags: List<String>?,
    val category: Category,
    val fullHtml: String?
) : ArticleType, Parcelable {
  /**
   * Every article reports the list-item view type.
   */
  override val viewType: Int
    get() = ViewType.LIST_ITEM.type
}
