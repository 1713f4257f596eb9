/*
 * Returns the activity's ViewModelStore when invoked, so view models obtained through it are
 * scoped to that activity.
 */
package com.belvarex.wwchat.chat.presentation

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ChatLandingActivitySpecialViewModelsDefault2(
    private val activity: ComponentActivity,
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
