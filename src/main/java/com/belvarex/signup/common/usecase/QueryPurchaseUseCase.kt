/*
 * Narrows a list of billing purchases to at most one: the first purchase whose package name
 * matches this app's and whose state is PURCHASED, returned as a one-item or empty list.
 */
package com.belvarex.signup.common.usecase

import android.app.Application

import com.android.billingclient.api.Purchase

class QueryPurchaseUseCase(private val application: Application) {

    fun queryPurchase(purchases: List<Purchase>): List<Purchase> = findPurchase(purchases)?.let { listOf(it) } ?: emptyList()

    private fun findPurchase(purchases: List<Purchase>): Purchase? =
        purchases.firstOrNull { it.packageName == application.packageName && it.purchaseState == Purchase.PurchaseState.PURCHASED }
}
