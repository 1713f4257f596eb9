/*
 * Hands out the factory that builds the cards view model.
 */
package com.belvarex.food.mydaysummary.presentation.cards.di

interface MyDayCardsComponent {
    fun viewModelFactory(): MyDayCardsViewModelFactory
}
