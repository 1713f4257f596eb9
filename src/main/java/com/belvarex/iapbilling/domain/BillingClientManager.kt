/*
 * Builds one BillingClient lazily and keeps it until it is reset. Invoking the object with a
 * Context creates the client and registers handlePurchaseUpdates as its listener. That listener
 * forwards purchases or errors to purchaseUpdateObservable, which must be set beforehand or the
 * updates are lost. Resetting clears both, so the next call builds a fresh client.
 */
package com.belvarex.iapbilling.domain

import android.content.Context
import android.util.Log

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.belvarex.iapbilling.domain.model.getException

import io.reactivex.subjects.PublishSubject

import timber.log.Timber
import timber.log.Tree

/**
 * A Singleton that delivers the BillingClient for use throughout the app.
 */
internal object BillingClientManager {

    @Volatile
    private var billingClient: BillingClient? = null

    @Volatile
    internal var purchaseUpdateObservable: PublishSubject<List<Purchase>>? = null

    private val tag = BillingClientManager::class.java.simpleName

    operator fun invoke(context: Context): BillingClient {
        return billingClient ?: synchronized(this) {
            billingClient ?: createBillingClient(context, this::handlePurchaseUpdates).also {
                billingClient = it
            }
        }

    }

    private fun billingError(error: String) {
        val tree: Tree = Timber.tagged(tag)
        if (tree.isLoggable(Log.ERROR, null)) {
            tree.rawLog(Log.ERROR, null, null, "${this}@BillingClientManager : $error")
        }
    }

    fun resetBillingClient() = synchronized(this) {
        billingClient = null
        purchaseUpdateObservable = null
    }

    /**
     * Listener for the BillingClient's purchase updates: successful non-empty results are emitted
     * on purchaseUpdateObservable, anything else is logged and emitted as an error.
     */
    private fun handlePurchaseUpdates(result: BillingResult?, purchases: List<Purchase>?) {

        // Success needs an OK result and at least one purchase. A null result, a non-OK code, or a
        // null or empty list takes the error path.
        if (result?.isResponseOk() == true && !purchases.isNullOrEmpty()) {
            purchaseUpdateObservable?.onNext(purchases)
        } else {
            // An empty message gets the backed-out text, and a null message becomes an empty
            // string.
            val error = result?.debugMessage.let {
                if (it?.isEmpty() == true) "No response from Google, user likely backed out of purchase"
                else it.orEmpty()
            }
            billingError(error)
            // A PublishSubject ignores all later events after onError, until a new subject is
            // assigned.
            purchaseUpdateObservable?.onError(result.getException())
        }

    }

    private fun createBillingClient(
        context: Context,
        purchasesUpdatedListener: PurchasesUpdatedListener
    ): BillingClient {
        return BillingClient.newBuilder(context).setListener(purchasesUpdatedListener)
            .enablePendingPurchases().build()
    }
}
