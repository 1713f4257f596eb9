package com.belvarex.iapbilling.domain

import android.app.Activity
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.belvarex.feature.TrackerFeatures
import com.belvarex.foundation.auth.isEnabled
import com.belvarex.functional.isNotNull
import com.belvarex.iapbilling.domain.model.BillingException
import com.belvarex.iapbilling.domain.model.getException
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.first
import timber.log.Timber
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

/*
 * This class contains access to Billing APIs
 * which fetch Product Detail information or perform a billing flow
 * for a given ProductDetail.
 */
class BillingClientUseCase(private val billingClient: BillingClient) {

    private val tag = BillingClientUseCase::class.java.simpleName

    /**
     * Holds the result of the latest billing client setup attempt.
     */
    private val billingClientState: MutableSharedFlow<Result<Unit>> =
        MutableSharedFlow(
            replay = 1,
            onBufferOverflow = BufferOverflow.DROP_OLDEST
        )

    /**
     * Returns the value of [BillingClient.isReady].
     */
    fun isReady(): Boolean {
        return billingClient.isReady
    }

    /**
     * Connect to Google Play Billing and wait for the setup result
     */
    suspend fun connectBillingClient() {

        // When the client is already ready, the method returns right away without reading the
        // state flow.
        if (!isReady()) {
            billingClient.startConnection(billingClientStateListener)
        } else {
            // Billing client was already ready
            return
        }
        // Waits for the next setup result from the listener. Because replay is 1, a result emitted
        // before this point is still seen, but an older failure from an earlier attempt can also
        // be returned first.
        billingClientState.first()
            .getOrThrow()
    }

    /**
     * Forwards the billing connection callbacks to this use case.
     */
    private val billingClientStateListener: BillingClientStateListener =
        object : BillingClientStateListener {

            /**
             * Called to notify that the connection to the billing service was lost.
             *
             * Note: This does not remove the billing service connection itself - this binding to the service
             * will remain active, and you will receive a call to onBillingSetupFinished when the billing
             * service is next running and setup is complete.
             */
            override fun onBillingServiceDisconnected() = this@BillingClientUseCase.onBillingServiceDisconnected()

            /**
             * Called to notify that setup is complete.
             *
             * @param billingResult The [BillingResult] which returns the [BillingResponseCode]
             * If the billing response is [BillingResponseCode.OK] the billing set up is complete.
             */
            override fun onBillingSetupFinished(billingResult: BillingResult) = this@BillingClientUseCase.onBillingSetupFinished(billingResult)
        }

    //region BillingClientStateListener

    private fun logBillingError(billingResult: BillingResult) {

        Timber.tag(tag)
            .e("$this@BillingUseCase : BillingResult = ${billingResult.responseCode}")
    }

    /**
     * Called to notify that the connection to the billing service was lost.
     *
     * Note: This does not remove the billing service connection itself - this binding to the service
     * will remain active, and you will receive a call to onBillingSetupFinished when the billing
     * service is next running and setup is complete.
     */
    fun onBillingServiceDisconnected() {
        val result = BillingResult.newBuilder()
            .setResponseCode(BillingClient.BillingResponseCode.SERVICE_DISCONNECTED)
            .setDebugMessage(BillingException.ServiceDisconnected.toString())
            .build()
        logBillingError(result)
        // Emits a failure so that a caller suspended in connectBillingClient resumes with
        // ServiceDisconnected instead of waiting forever.
        billingClientState.tryEmit(Result.failure(BillingException.ServiceDisconnected))
    }

    /**
     * Called to notify that setup is complete.
     *
     * @param billingResult The [BillingResult] which returns the [BillingResponseCode]
     * If the billing response is [BillingResponseCode.OK] the billing set up is complete.
     */
    fun onBillingSetupFinished(billingResult: BillingResult) {
        if (billingResult.isResponseOk()) {
            billingClientState.tryEmit(Result.success(Unit))
        } else {
            logBillingError(billingResult)
            billingClientState.tryEmit(Result.failure(billingResult.getException()))
        }
    }

//endregion

    //region ProductDetails management

    /**
     * Get [ProductDetails] based on [productIDs]
     */
    suspend fun getProductDetails(productIDs: List<String>): List<ProductDetails> = suspendCoroutine { continuation ->
        billingClient.queryProductDetailsAsync(
            getProductDetailParams(productIDs)
        ) { billingResult, productDetailsList ->
            onProductDetailsResponse(continuation, billingResult, productDetailsList)
        }
    }

    fun onProductDetailsResponse(continuation: Continuation<List<ProductDetails>>, billingResult: BillingResult, productDetailsList: List<ProductDetails>?) {
        // An OK response with a null or empty list is treated as a failure, so callers never
        // receive an empty list.
        if (billingResult.isResponseOk() && !productDetailsList.isNullOrEmpty()) {
            continuation.resume(productDetailsList)
        } else {
            logBillingError(billingResult)
            // The exception is derived from the response code. For an OK result with no products,
            // the exception built from that OK code is what gets thrown.
            continuation.resumeWithException(billingResult.getException())
        }
    }

    /**
     * Call [BillingClient.queryPurchasesAsync] for subscriptions and return the
     * resulting list of [Purchase], or throw the billing exception on failure.
     */
    suspend fun queryPurchases(): List<Purchase> = suspendCoroutine { continuation ->
        billingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder().apply {
            // Only subscription purchases are queried. In-app products are never returned.
            setProductType(BillingClient.ProductType.SUBS)
        }
            .build()) { billingResult, purchaseList ->
            onQueryPurchasesResult(billingResult, purchaseList, continuation)
        }
    }

    fun onQueryPurchasesResult(billingResult: BillingResult, purchaseList: List<Purchase>, continuation: Continuation<List<Purchase>>) {
        if (billingResult.isResponseOk()) {
            // Unlike the product query, an empty purchase list counts as success here.
            continuation.resume(purchaseList)
        } else {
            logBillingError(billingResult)
            continuation.resumeWithException(billingResult.getException())
        }
    }

    fun getPurchases(): Observable<List<Purchase>> {
        // Every call replaces the shared subject, so earlier subscribers stop getting purchase
        // updates once a new caller subscribes.
        BillingClientManager.purchaseUpdateObservable = PublishSubject.create()
        return BillingClientManager.purchaseUpdateObservable!!
    }

    fun disconnectBillingClient() {
        billingClient.endConnection()
        // The manager's client is reset after the connection ends, so later use needs a fresh
        // client rather than this instance.
        BillingClientManager.resetBillingClient()
    }

    fun launchPurchaseFlow(activity: Activity, productDetails: ProductDetails, offerToken: String, uuid: String?): BillingResult {
        val productDetailsParamsList = listOf(
            BillingFlowParams.ProductDetailsParams.newBuilder()
                .apply {
                    setProductDetails(productDetails)
                    setOfferToken(offerToken)
                }
                .build()
        )

        val billingFlowParams = BillingFlowParams.newBuilder()
            .apply {
                setProductDetailsParamsList(productDetailsParamsList)
                // The account id is attached only when the feature flag is on and a uuid is
                // present. Otherwise the flow launches without it.
                if (isEnabled(TrackerFeatures.RECURLY_BILLING) && isNotNull(uuid)) setObfuscatedAccountId(uuid)
            }
            .build()

        val billingResult = billingClient.launchBillingFlow(activity, billingFlowParams)

        // Only the launch result is checked here. A non-OK result is logged and thrown, while the
        // purchase outcome arrives later through the update observable.
        if (!billingResult.isResponseOk()) {
            logBillingError(billingResult)
            throw billingResult.getException()
        }
        return billingResult
    }

    private fun getProductDetailParams(productIDs: List<String>): QueryProductDetailsParams {
        val productList = productIDs.map {
            QueryProductDetailsParams.Product
                .newBuilder()
                .apply {
                    setProductId(it)
                    // Every id is requested as a subscription, so ids of one-time products will
                    // not match.
                    setProductType(BillingClient.ProductType.SUBS)
                }
                .build()
        }
        return QueryProductDetailsParams.newBuilder()
            .setProductList(productList)
            .build()
    }
}
