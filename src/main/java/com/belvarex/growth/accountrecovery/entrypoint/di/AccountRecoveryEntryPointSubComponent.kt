/*
 * Exposes one accessor for the account recovery use case and nests an empty module class with no
 * members.
 */
package com.belvarex.growth.accountrecovery.entrypoint.di

import com.belvarex.growth.accountrecovery.entrypoint.domain.AccountRecoveryEntryUseCase

interface AccountRecoveryEntryPointSubComponent {

    fun accountRecoveryEntryUseCase(): AccountRecoveryEntryUseCase

    class AccountRecoveryEntryPointModule
}
