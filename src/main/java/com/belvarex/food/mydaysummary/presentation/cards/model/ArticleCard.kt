package com.belvarex.food.mydaysummary.presentation.cards.model

/**
 * Data class representing an Article card.
 *
 * @param title title of the card.
 * @param description text of the card.
 * @param image Url of the image associated.
 * @param url Url of the article.
 *
 */
data class ArticleCard(val title: String?,
                       val description: String?,
                       private val image: String?,
                       val url: String?)
