/*
 * Exposes the grocery list repository to components that depend on this interface.
 */
package com.belvarex.food.grocerylists.di

import com.belvarex.food.grocerylist.data.GroceryListRepository

interface GroceryListsComponent {
    fun provideGroceryListRepository(): GroceryListRepository
}
