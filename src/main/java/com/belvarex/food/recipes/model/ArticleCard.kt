/*
 * Holds one article card, with a nullable title, description, image and url, parsed from JSON.
 */
package com.belvarex.food.recipes.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ArticleCard(val title: String?,
                       val description: String?,
                       val image: String?,
                       val url: String?)
