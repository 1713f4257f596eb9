/*
 * Declares a class with no members, state or behavior of its own.
 */
package com.belvarex.growth.accountrecovery.resetpassword.ui

class AccountRecoveryResetPasswordActivityAccounts2ExternalSyntheticApiModelOutline0
