/*
 * Declares the entry points for the fridge feature's object graph. It injects the fridge view and
 * the ingredient search activity, and exposes the use case and the ViewModel factory.
 */
package com.belvarex.food.whatsinyourfridge.di

import androidx.lifecycle.ViewModelProvider
import com.belvarex.food.whatsinyourfridge.AddIngredientSearchActivity
import com.belvarex.food.whatsinyourfridge.WhatsInYourFridgeView
import com.belvarex.food.whatsinyourfridge.domain.WhatsInYourFridgeUseCase

interface WhatsInYourFridgeComponent {

    fun inject(whatsInMyFridgeView: WhatsInYourFridgeView)

    fun inject(addIngredientsSearch: AddIngredientSearchActivity)

    fun whatsInYourFridgeUseCase(): WhatsInYourFridgeUseCase

    fun recipeResultsFactory(): ViewModelProvider.Factory

}
