/*
 * Recipe card data serialized by Moshi through @JsonClass; in Kotlin code, only id and the three
 * text resource ids may be left out of a constructor call.
 */
package com.belvarex.food.recipes.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class RecipeCard(
  public val id: String? = null,
  public val title: String?,
  public val description: String?,
  public val image: String?,
  public val filter: String?,
  public val filterHits: Int?,

  public val carouselTitleTextResId: Int? = null,
  public val ctaTextResId: Int? = null,
  public val endCardTextResId: Int? = null
)
