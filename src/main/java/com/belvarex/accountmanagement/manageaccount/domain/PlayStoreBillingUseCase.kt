/*
 * Defines a suspending source for the Play Store subscription-management URL.
 */
package com.belvarex.accountmanagement.manageaccount.domain

interface PlayStoreBillingUseCase {
    suspend fun preparePlayStoreUrl(): String
}
