/*
 * Produces CreationExtras from the given producer when one is supplied, and otherwise falls back
 * to the activity's default view model creation extras.
 */
package com.belvarex.wwchat.chat.presentation

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class ChatLandingActivitySpecialViewModelsDefault3(
    private val extrasProducer: (() -> CreationExtras)?,
    private val activity: ComponentActivity,
) : () -> CreationExtras {
    override fun invoke(): CreationExtras = extrasProducer?.invoke()
        ?: activity.defaultViewModelCreationExtras
}
