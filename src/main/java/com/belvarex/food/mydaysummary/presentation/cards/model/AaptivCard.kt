package com.belvarex.food.mydaysummary.presentation.cards.model

/**
 * Data class representing an Aaptiv card.
 *
 * @param _id id of the card.
 * @param title title of the card.
 * @param text text of the card.
 *
 */
data class AaptivCard(private val _id: String?,
                      val title: String?,
                      val text: String?)
