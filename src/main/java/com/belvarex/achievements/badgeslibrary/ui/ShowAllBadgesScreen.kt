/*
 * Lets a caller open the full badge list for a single category.
 */
package com.belvarex.achievements.badgeslibrary.ui

import com.belvarex.achievements.badgeslibrary.domain.model.Achievement

fun interface ShowAllBadgesScreen {
    fun showAllBadgesScreen(category: Achievement.Category, retainBackStack: Boolean)
}
