/*
 * Carries the back button label, annotated failure message and an optional movement method;
 * defaults are empty text and null.
 */
package com.belvarex.growth.accountrecovery.codeverificationfailed.ui

import android.text.method.MovementMethod
import androidx.compose.ui.text.AnnotatedString

data class AccountRecoveryFailedCodeContentConfig(
    val backButtonText: String = "",
    val failedRecoveryText: AnnotatedString = AnnotatedString(""),
    val movementMethod: MovementMethod? = null,
)
