/*
 * Singleton function object whose every call returns ChatLandingActivityViewModel.Factory as the
 * view model factory.
 */
package com.belvarex.wwchat.chat.presentation

import androidx.lifecycle.ViewModelProvider

internal object ChatLandingActivityViewModelProvider : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = ChatLandingActivityViewModel.Factory
}
