/*
 * Declares one inject method that takes an AboutYourWeekFragment, and no other members.
 */
package com.belvarex.food.mealplanning.aboutyourweek.di

import com.belvarex.food.mealplanning.aboutyourweek.AboutYourWeekFragment

interface AboutYourWeekComponent {
    fun inject(aboutYourWeekFragment: AboutYourWeekFragment)
}
