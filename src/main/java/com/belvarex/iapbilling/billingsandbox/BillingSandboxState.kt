/*
 * Holds one snapshot of sandbox billing settings as an immutable value: eight constructor fields
 * that have defaults. The class writes its own equals, hashCode and toString over all of them.
 * Only purchaseComplete is readable from outside. BillingSandboxManager starts from the
 * all-defaults instance.
 */
package com.belvarex.iapbilling.billingsandbox

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult

/**
 * With no arguments the state has an OK feature result, isReady false, AVAILABLE, CONNECTED,
 * SUCCESS product data, NONE existing purchases and SUCCESS for both purchase steps.
 */
class BillingSandboxState(
    /** Whether or not individual Play Billing APIs are supported. */
    private val isFeatureSupported: BillingResult = BillingResult.newBuilder()
        .setResponseCode(BillingClient.BillingResponseCode.OK).build(),
    private val isReady: Boolean = false,
    /** Whether Google Play APIs are available or not. */
    private val availabilityState: AvailabilityState = AvailabilityState.AVAILABLE,
    /** Connection state of BillingClient to Google Play. */
    private val connectionState: ClientConnectionState = ClientConnectionState.CONNECTED,
    private val productDataState: ProductDataState = ProductDataState.SUCCESS,
    private val existingPurchasesState: ExistingPurchasesState = ExistingPurchasesState.NONE,
    private val purchaseFlowState: PurchaseFlowState = PurchaseFlowState.SUCCESS,
    val purchaseComplete: PurchaseComplete = PurchaseComplete.SUCCESS
) {
    /**
     * Two states are equal only when all eight values match. isFeatureSupported is compared with
     * BillingResult's own equals, and the rest are a Boolean or enum constants.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BillingSandboxState) return false

        if (isFeatureSupported != other.isFeatureSupported) return false
        if (isReady != other.isReady) return false
        if (availabilityState != other.availabilityState) return false
        if (connectionState != other.connectionState) return false
        if (productDataState != other.productDataState) return false
        if (existingPurchasesState != other.existingPurchasesState) return false
        if (purchaseFlowState != other.purchaseFlowState) return false
        if (purchaseComplete != other.purchaseComplete) return false

        return true
    }

    /**
     * Hashes the same eight fields in the same order as equals, so equal states hash alike. For
     * example, with field hashes a and b, the value after the second step is 31*a + b. Int
     * overflow simply wraps.
     */
    override fun hashCode(): Int {
        var result = isFeatureSupported.hashCode()
        result = 31 * result + isReady.hashCode()
        result = 31 * result + availabilityState.hashCode()
        result = 31 * result + connectionState.hashCode()
        result = 31 * result + productDataState.hashCode()
        result = 31 * result + existingPurchasesState.hashCode()
        result = 31 * result + purchaseFlowState.hashCode()
        result = 31 * result + purchaseComplete.hashCode()
        return result
    }

    /**
     * Names every field. Enum fields print their constant names, while isFeatureSupported prints
     * whatever BillingResult's toString yields.
     */
    override fun toString(): String {
        return "BillingSandboxState(" +
                "isFeatureSupported=$isFeatureSupported, " +
                "isReady=$isReady, " +
                "availabilityState=$availabilityState, " +
                "connectionState=$connectionState, " +
                "productDataState=$productDataState, " +
                "existingPurchasesState=$existingPurchasesState, " +
                "purchaseFlowState=$purchaseFlowState, " +
                "purchaseComplete=$purchaseComplete)"
    }



}
