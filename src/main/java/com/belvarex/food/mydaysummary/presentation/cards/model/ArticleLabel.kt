/*
 * Pairs each article category with a string resource for its card header and a color resource for
 * the card.
 */
package com.belvarex.food.mydaysummary.presentation.cards.model

import com.belvarex.food.R

enum class ArticleLabel(private val label: Int, private val color: Int) {
    FOOD(R.string.article_card_header_food, R.color.article_card_color_food),
    FITNESS(R.string.article_card_header_fitness, R.color.article_card_color_fitness),
    MINDSET(R.string.article_card_header_mindset, R.color.article_card_color_mindset);
}
