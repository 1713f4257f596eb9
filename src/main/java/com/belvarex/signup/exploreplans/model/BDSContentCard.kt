/*
 * Supplies a fixed set of three content cards as Content values, each pairing a heading string, a
 * body string and a drawable resource id.
 */
package com.belvarex.signup.exploreplans.model

import com.belvarex.signup.R

internal object BDSContentCard {
    /**
     * Builds a new list on every call, in the order one, two, three.
     */
    fun contentCards() = listOf(
        Content(
            R.string.explore_plans_carousel_digital_one,
            R.string.explore_plans_carousel_digital_description_one,
            R.drawable.plan_selection_content_card_one
        ),
        Content(
            R.string.explore_plans_carousel_digital_two,
            R.string.explore_plans_carousel_digital_description_two,
            R.drawable.plan_selection_content_card_two
        ),
        Content(
            R.string.explore_plans_carousel_digital_three,
            R.string.explore_plans_carousel_digital_description_three,
            R.drawable.plan_selection_content_card_three
        )
    )
}
