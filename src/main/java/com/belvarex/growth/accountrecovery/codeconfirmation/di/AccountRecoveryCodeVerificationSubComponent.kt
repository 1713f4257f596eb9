/*
 * Exposes the code-verification and entry use cases as read-only properties to whatever implements
 * this interface, and the nested module class declares no members.
 */
package com.belvarex.growth.accountrecovery.codeconfirmation.di

import com.belvarex.growth.accountrecovery.codeconfirmation.domain.AccountRecoveryCodeVerificationUseCase
import com.belvarex.growth.accountrecovery.entrypoint.domain.AccountRecoveryEntryUseCase

interface AccountRecoveryCodeVerificationSubComponent {

    class AccountRecoveryCodeVerificationModule

    val accountRecoveryCodeVerificationUseCase: AccountRecoveryCodeVerificationUseCase

    val accountRecoveryEntryUseCase: AccountRecoveryEntryUseCase
}
