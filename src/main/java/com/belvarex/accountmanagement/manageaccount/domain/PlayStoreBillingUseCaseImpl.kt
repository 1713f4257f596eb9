/*
 * Produces a Play Store subscriptions URL, narrowed to the user's purchase when one is found. It
 * connects the billing client, queries purchases and takes the first PURCHASED one for this app's
 * package. That purchase's first SKU and its package become query parameters.
 */
package com.belvarex.accountmanagement.manageaccount.domain

import com.android.billingclient.api.Purchase
import com.belvarex.iapbilling.domain.BillingClientUseCase

class PlayStoreBillingUseCaseImpl(
    private val packageName: String,
    private val billingClientUseCase: BillingClientUseCase
) : PlayStoreBillingUseCase {

    override suspend fun preparePlayStoreUrl(): String {
        val userPurchase = getUserPurchases()
        val sku = userPurchase?.skus?.firstOrNull()
        return buildCancellationUri(sku, userPurchase?.packageName)
    }

    private suspend fun getUserPurchases(): Purchase? {
        billingClientUseCase.connectBillingClient()
        // A pending purchase, or one for another package, is ignored, so the result is null.
        return billingClientUseCase.queryPurchases().firstOrNull {
            it.packageName == packageName && it.purchaseState == Purchase.PurchaseState.PURCHASED
        }
    }

    private fun buildCancellationUri(sku: String?, packageName: String?): String {
        // If no purchase matched or the purchase has no SKUs, the general subscriptions page is
        // returned without parameters.
        return if (sku != null && packageName != null) {
            "https://play.google.com/store/account/subscriptions?sku=$sku&package=$packageName"
        } else {
            "https://play.google.com/store/account/subscriptions"
        }
    }
}
