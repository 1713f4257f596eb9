/*
 * Two-valued purchase completion outcome, with no BillingResult attached.
 */
package com.belvarex.iapbilling.billingsandbox

enum class PurchaseComplete {
    SUCCESS,
    FAIL
}
