/*
 * Exposes the password-reset use case, with an empty nested PasswordResetModule class.
 */
package com.belvarex.growth.accountrecovery.resetpassword.di

import com.belvarex.growth.accountrecovery.resetpassword.domain.AccountRecoveryResetPasswordUseCase

interface AccountRecoveryPasswordResetSubComponent {
    fun accountRecoveryResetPasswordUseCase(): AccountRecoveryResetPasswordUseCase

    class PasswordResetModule
}
