/*
 * Carries the reason recovery failed as a Parcelable intent extra; being sealed, the activity's
 * when branches cover both cases.
 */
package com.belvarex.growth.accountrecovery.codeverificationfailed.ui

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class AccountRecoveryFailureType : Parcelable {

    @Parcelize
    data class RecoveryNotAllowedFailure(
        val monthlyPassNumber: String?
    ) : AccountRecoveryFailureType()

    @Parcelize
    object RenderMaxAttemptsFailure : AccountRecoveryFailureType()
}
