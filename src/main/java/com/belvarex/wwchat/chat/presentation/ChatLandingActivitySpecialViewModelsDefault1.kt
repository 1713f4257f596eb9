/*
 * Returns the activity's default ViewModelProvider.Factory each time it is invoked, reading it
 * from the activity at call time.
 */
package com.belvarex.wwchat.chat.presentation

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class ChatLandingActivitySpecialViewModelsDefault1(
    private val activity: ComponentActivity,
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
