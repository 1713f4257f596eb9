/*
 * Checks which subscriptions-page URL PlayStoreBillingUseCaseImpl.preparePlayStoreUrl builds from
 * the purchases a billing client reports. TestStore subclasses BillingClient: it connects at once
 * and answers the params form of queryPurchasesAsync with a fixed list, and every other call
 * throws. pageFor wraps a fresh TestStore in BillingClientUseCase and runs the use case blocking.
 * The test first shows that the app's own component, with no store on the device, fails with
 * BillingUnavailable. It then shows that only a purchased subscription of this app's package adds
 * sku and package parameters; every other case gives the plain page.
 */
package com.belvarex.iapbilling

import android.app.Activity
import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.AlternativeBillingOnlyAvailabilityListener
import com.android.billingclient.api.AlternativeBillingOnlyInformationDialogListener
import com.android.billingclient.api.AlternativeBillingOnlyReportingDetailsListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingConfigResponseListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ConsumeResponseListener
import com.android.billingclient.api.ExternalOfferAvailabilityListener
import com.android.billingclient.api.ExternalOfferInformationDialogListener
import com.android.billingclient.api.ExternalOfferReportingDetailsListener
import com.android.billingclient.api.GetBillingConfigParams
import com.android.billingclient.api.InAppMessageParams
import com.android.billingclient.api.InAppMessageResponseListener
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchaseHistoryResponseListener
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchaseHistoryParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.SkuDetailsResponseListener
import com.belvarex.accountmanagement.di.AccountManagementSingleton
import com.belvarex.accountmanagement.manageaccount.domain.PlayStoreBillingUseCaseImpl
import com.belvarex.iapbilling.domain.BillingClientUseCase
import com.belvarex.iapbilling.domain.model.BillingException
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The membership's purchase status as the manage-account page reads it from the store: only a
 * purchased subscription of this app counts.
 */
@RunWith(RobolectricTestRunner::class)
class PurchaseStatusTest {

    private val app: Application = ApplicationProvider.getApplicationContext()

    @Before
    fun clearAccountComponent() {
        // The singleton keeps its component in a static field. Nulling it through reflection makes
        // getComponent rebuild it from this test's Application. getDeclaredField throws if the
        // field is absent.
        AccountManagementSingleton::class.java.getDeclaredField("component").apply { isAccessible = true }.set(null, null)
    }

    /** The test's own store: connects and answers the purchases the test puts in it. */
    private class TestStore(private val purchases: List<Purchase>) : BillingClient() {
        /**
         * One OK result is shared by the setup callback and every purchases answer.
         */
        private val ok = BillingResult.newBuilder().setResponseCode(BillingResponseCode.OK).build()
        /**
         * Set by startConnection and cleared by endConnection. isReady and getConnectionState both
         * read it.
         */
        private var ready = false
        /**
         * Connects synchronously: the listener runs on the caller's thread before startConnection
         * returns.
         */
        override fun startConnection(listener: BillingClientStateListener) { ready = true; listener.onBillingSetupFinished(ok) }
        override fun isReady() = ready
        /**
         * Ignores the params, product type included, and returns the whole list. The use case
         * therefore does its own filtering by state and package.
         */
        override fun queryPurchasesAsync(params: QueryPurchasesParams, listener: PurchasesResponseListener) = listener.onQueryPurchasesResponse(ok, purchases)
        override fun getConnectionState() = if (ready) ConnectionState.CONNECTED else ConnectionState.DISCONNECTED
        override fun endConnection() { ready = false }
        /**
         * This and every following override throw. Any call the use case was not expected to make
         * fails the test instead of getting a made-up answer.
         */
        override fun isFeatureSupported(feature: String): BillingResult = throw UnsupportedOperationException()
        override fun launchBillingFlow(activity: Activity, params: BillingFlowParams): BillingResult = throw UnsupportedOperationException()
        override fun showAlternativeBillingOnlyInformationDialog(activity: Activity, listener: AlternativeBillingOnlyInformationDialogListener): BillingResult = throw UnsupportedOperationException()
        override fun showExternalOfferInformationDialog(activity: Activity, listener: ExternalOfferInformationDialogListener): BillingResult = throw UnsupportedOperationException()
        override fun showInAppMessages(activity: Activity, params: InAppMessageParams, listener: InAppMessageResponseListener): BillingResult = throw UnsupportedOperationException()
        override fun acknowledgePurchase(params: AcknowledgePurchaseParams, listener: AcknowledgePurchaseResponseListener) = throw UnsupportedOperationException()
        override fun consumeAsync(params: ConsumeParams, listener: ConsumeResponseListener) = throw UnsupportedOperationException()
        override fun createAlternativeBillingOnlyReportingDetailsAsync(listener: AlternativeBillingOnlyReportingDetailsListener) = throw UnsupportedOperationException()
        override fun createExternalOfferReportingDetailsAsync(listener: ExternalOfferReportingDetailsListener) = throw UnsupportedOperationException()
        override fun getBillingConfigAsync(params: GetBillingConfigParams, listener: BillingConfigResponseListener) = throw UnsupportedOperationException()
        override fun isAlternativeBillingOnlyAvailableAsync(listener: AlternativeBillingOnlyAvailabilityListener) = throw UnsupportedOperationException()
        override fun isExternalOfferAvailableAsync(listener: ExternalOfferAvailabilityListener) = throw UnsupportedOperationException()
        override fun queryProductDetailsAsync(params: QueryProductDetailsParams, listener: ProductDetailsResponseListener) = throw UnsupportedOperationException()
        override fun queryPurchaseHistoryAsync(params: QueryPurchaseHistoryParams, listener: PurchaseHistoryResponseListener) = throw UnsupportedOperationException()
        override fun queryPurchaseHistoryAsync(type: String, listener: PurchaseHistoryResponseListener) = throw UnsupportedOperationException()
        override fun queryPurchasesAsync(type: String, listener: PurchasesResponseListener) = throw UnsupportedOperationException()
        override fun querySkuDetailsAsync(params: SkuDetailsParams, listener: SkuDetailsResponseListener) = throw UnsupportedOperationException()
    }

    /** A subscription purchase as the store reports it, purchased or still pending. */
    private fun purchase(packageName: String, pending: Boolean = false) = Purchase(
        """{"orderId":"GPA.1","packageName":"$packageName","productIds":["monthly_plan"],"purchaseTime":1,"purchaseState":${if (pending) 4 else 0},"purchaseToken":"t"}""",
        "sig"
    )

    /**
     * preparePlayStoreUrl suspends, so it runs inside runBlocking. Each call builds a new
     * TestStore, so purchases from one check never reach the next.
     */
    private fun pageFor(vararg purchases: Purchase) = runBlocking {
        PlayStoreBillingUseCaseImpl(app.packageName, BillingClientUseCase(TestStore(purchases.toList()))).preparePlayStoreUrl()
    }

    @Test
    fun onlyAPurchasedSubscriptionOfThisAppCounts() {
        // By default the device has no store: the app's own billing client finds billing unavailable.
        try {
            // This path uses the app's real billing client, which under Robolectric finds no
            // store.
            runBlocking { AccountManagementSingleton.getComponent(app).playStoreBillingUseCase().preparePlayStoreUrl() }
            // fail throws an AssertionError, which is not a BillingException, so it escapes the
            // catch below and fails the test.
            fail("the store answered")
        } catch (e: BillingException) {
            // Compared with assertEquals, so the use case must throw this very BillingUnavailable
            // value.
            assertEquals(BillingException.BillingUnavailable, e)
        }

        // The page without parameters, expected whenever no purchase qualifies.
        val plain = "https://play.google.com/store/account/subscriptions"
        // No purchases at all.
        assertEquals(plain, pageFor())
        // This app's package, but the helper writes the pending state into the purchase JSON.
        assertEquals(plain, pageFor(purchase(app.packageName, pending = true)))
        // Purchased, but under another package.
        assertEquals(plain, pageFor(purchase("com.other.app")))
        // The one qualifying case: sku comes from the purchase's single product id and package is
        // this app's, giving sku=monthly_plan and the app's package name.
        assertEquals("$plain?sku=monthly_plan&package=${app.packageName}", pageFor(purchase(app.packageName)))
    }
}
