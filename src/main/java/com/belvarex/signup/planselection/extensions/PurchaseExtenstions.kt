/*
 * Reads a purchase's first product id; throws if products is empty.
 */
package com.belvarex.signup.planselection.extensions

import com.android.billingclient.api.Purchase

fun Purchase.firstPurchaseFromProductList(): String = products.first()
