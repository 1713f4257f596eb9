/*
 * Supplies the fridge feature's ViewModel factory from a static companion function, wrapping one
 * WhatsInYourFridgeViewModel instance that is already built.
 */
package com.belvarex.food.whatsinyourfridge.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.belvarex.food.whatsinyourfridge.presentation.WhatsInYourFridgeViewModel

internal abstract class WhatsInYourFridgeModule {

    companion object {
        @JvmStatic
        fun provideViewModel(viewModelWhatsInYourFridgeViewModel: WhatsInYourFridgeViewModel): ViewModelProvider.Factory = object : ViewModelProvider.Factory {
            // Ignores aClass and returns that same instance, cast to T, on every create call.
            override fun <T : ViewModel> create(aClass: Class<T>): T {
                return viewModelWhatsInYourFridgeViewModel as T
            }
        }
    }
}
