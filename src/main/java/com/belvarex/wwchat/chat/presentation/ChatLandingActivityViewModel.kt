/*
 * Gives the chat landing the url from the token use case's response. Factory builds the use case
 * from the application found in the creation extras.
 */
package com.belvarex.wwchat.chat.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProvider.AndroidViewModelFactory.Companion.APPLICATION_KEY
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.belvarex.datamanager.iaf.TokenUseCase
import com.belvarex.datamanager.iaf.di.IafComponent

/** The chat landing's view model (in no file; written from its callers): the member's invite link. */
class ChatLandingActivityViewModel(private val tokenUseCase: TokenUseCase) : ViewModel() {

    /**
     * Calls the use case on every call; the url is not kept.
     */
    fun fetchIafURL(): String = tokenUseCase.getRecurlyIafResponse().url

    companion object {
        val Factory: ViewModelProvider.Factory = viewModelFactory {
            // The !! throws NullPointerException when the creation extras carry no application.
            initializer { ChatLandingActivityViewModel(IafComponent(this[APPLICATION_KEY]!!).tokenUseCase()) }
        }
    }
}
