/*
 * Holds a required purchase token and subscription id, plus five nullable identifiers.
 */
package com.belvarex.signup.common.model

data class PurchaseInformationModel(
        val purchaseToken: String,
        val subscriptionId: String,
        val username: String?,
        val signUpProgramId: String?,
        val bundleGroupId: String?,
        val skuId: String?,
        val externalProductId: String?)
