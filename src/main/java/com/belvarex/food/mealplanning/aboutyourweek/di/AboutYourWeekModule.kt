/*
 * Declares an empty class with no members, constructor parameters or behaviour.
 */
package com.belvarex.food.mealplanning.aboutyourweek.di

class AboutYourWeekModule
