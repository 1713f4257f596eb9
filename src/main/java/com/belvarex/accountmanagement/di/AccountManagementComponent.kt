/*
 * Lists what the account management feature can obtain from its Dagger graph: the use cases for
 * account deletion, elevated login, username or email, password and contact number changes, Play
 * Store billing, and the elevated login token manager. AccountManagementSingleton builds the
 * implementation from the app component and caches it.
 */
package com.belvarex.accountmanagement.di

import com.belvarex.accountmanagement.accountdeletion.domain.AccountDeletionUseCase
import com.belvarex.accountmanagement.manageaccount.accountinfo.contactnumber.domain.UpdateContactNumberUseCase
import com.belvarex.accountmanagement.manageaccount.accountinfo.elevatedlogin.domain.ElevatedLoginUseCase
import com.belvarex.accountmanagement.manageaccount.accountinfo.updatepassword.domain.UpdatePasswordUseCase
import com.belvarex.accountmanagement.manageaccount.accountinfo.updateusernameoremail.domain.UpdateUsernameOrEmailUseCase
import com.belvarex.accountmanagement.manageaccount.domain.PlayStoreBillingUseCaseImpl
import com.belvarex.foundation.auth.networking.elevatedlogin.ElevatedLoginTokenManager

interface AccountManagementComponent {
    /**
     * Exposes the concrete billing class, so callers depend on the implementation type rather than
     * an interface.
     */
    fun playStoreBillingUseCase(): PlayStoreBillingUseCaseImpl
    fun accountDeletionUseCase(): AccountDeletionUseCase
    fun elevatedLoginUseCase(): ElevatedLoginUseCase
    fun elevatedLoginTokenManager(): ElevatedLoginTokenManager
    fun updateUsernameOrEmailUseCase(): UpdateUsernameOrEmailUseCase
    fun updatePasswordUseCase(): UpdatePasswordUseCase
    fun updateContactNumberUseCase(): UpdateContactNumberUseCase
}
