package com.belvarex.food.mealplanning.addtoyourplan.premademeal

/**
 * Types of the pages shown in the premade meal pager.
 */
enum class PageType {
    PAGE_OVERVIEW,
    PAGE_DAYS
}
