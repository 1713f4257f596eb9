/*
 * Sends a completed purchase to the backend for acknowledgement, then refreshes the user and auth
 * tokens and reports the purchase to analytics. acknowledgePurchase reads the purchase data from
 * the companion's shared purchaseAnalyticsModel, so that value must be assigned before it is
 * called. Failures from the acknowledge request are turned into specific throwables by
 * handleError. pollForRefreshedUser is a separate path: it refreshes the user repeatedly until the
 * user is a subscriber, stores new tokens and then tracks the purchase. The attempt counter lives
 * on the instance and is kept between calls.
 */
package com.belvarex.signup.common.usecase

import android.app.Application
import com.belvarex.analytics.Analytics
import com.belvarex.analytics.ScreenName
import com.belvarex.analytics.forScreen
import com.belvarex.feature.TrackerFeatures
import com.belvarex.foundation.auth.isEnabled
import com.belvarex.foundation.auth.manager.UserPreferencesManager
import com.belvarex.foundation.auth.tokens.TokensManager
import com.belvarex.foundation.auth.user.UserManager
import com.belvarex.foundation.auth.user.data.RefreshUserEntitlementError
import com.belvarex.iapbilling.billingsandbox.BillingSandboxManager
import com.belvarex.iapbilling.billingsandbox.PurchaseComplete
import com.belvarex.iapbilling.domain.BillingSubscriptionHelper
import com.belvarex.locale.toString
import com.belvarex.networking.Region
import com.belvarex.networking.getCurrentCoreRegion
import com.belvarex.signup.analytics.SignUpAnalyticsService
import com.belvarex.signup.analytics.SignUpAnalyticsTags
import com.belvarex.signup.analytics.appsflyer.appsFlyerPurchaseLog
import com.belvarex.signup.analytics.appsflyer.createEventParametersMap
import com.belvarex.signup.common.api.AckPurchaseApi
import com.belvarex.signup.common.model.PurchaseAckError
import com.belvarex.signup.common.model.PurchaseAckModel
import com.belvarex.signup.common.model.PurchaseAcknowledgeResponse
import com.belvarex.signup.common.model.PurchaseAnalyticsModel
import com.belvarex.signup.common.model.PurchaseInformationModel
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.delay
import retrofit2.HttpException

/**
 * Upper bound on refresh attempts in pollForRefreshedUser; with its 3000 ms delay per attempt,
 * polling waits about 30 seconds at most.
 */
private const val MAX_PURCHASE_REFRESH_ATTEMPTS = 10

class AckPurchaseUseCase(
    private val regionProvider: Region.Provider,
    private val userManager: UserManager,
    private val userPreferencesManager: UserPreferencesManager,
    private val tokensManager: TokensManager,
    private val ackPurchaseApi: AckPurchaseApi,
    private val application: Application,
    analytics: Analytics
) {

    /**
     * Analytics handle scoped to the purchase-ack page and passed to every acknowledgement
     * tracking call.
     */
    private val analyticsScreen =
        analytics.forScreen(
            ScreenName(SignUpAnalyticsTags.Page.SIGN_UP_PAGE_PURCHASE_ACK.value)
        )

    companion object {
        // Lives in the companion, so one value is shared by every instance. acknowledgePurchase
        // and trackPurchase do nothing useful while it is null, and neither of them clears it.
        var purchaseAnalyticsModel: PurchaseAnalyticsModel? = null
    }

    /**
     * Counts refresh attempts across calls and is reset to zero only when the limit is reached.
     */
    private var pollingRefreshedUserCount = 0

    /**
     * Make a call to backend to Ack the purchase
     */
    suspend fun acknowledgePurchase(
        trackAction: () -> Unit = { trackPurchase() }
    ): String {
        // With no stored model, the method returns an empty string without making any request.
        val purchaseAnalyticsModel =
            purchaseAnalyticsModel ?: return ""
        val purchaseInformationModel =
            purchaseAnalyticsModel.purchaseInformationModel
        // A failure here throws the error mapped by handleError, so tracking and the entitlement
        // refresh run only after a successful acknowledgement.
        val response = purchaseAck(purchaseInformationModel)
        trackAction()
        updateUserEntitlements(purchaseAnalyticsModel.purchaseInformationModel.username)
        // A null order id in the response becomes an empty string.
        return response.data.googleOrderId ?: ""
    }

    private fun getCurrentRegion(): String {
        return regionProvider.getCurrentCoreRegion().locale.toString("-")
    }

    /**
     * Update the user manager with the new entitlements
     */
    suspend fun updateUserEntitlements(username: String?) {
        // In billing sandbox mode, both the user refresh and the token refresh are skipped.
        if (TrackerFeatures.BILLING_SANDBOX.isEnabled()) return
        userManager.refreshRemoteUser(username)

        // Fresh tokens are fetched after the user refresh and stored straight away.
        tokensManager.refreshTokens().also { tokensManager.storeTokens(it) }
    }

    /**
     * Map errors from the ack purchase API to specific throwables
     */
    private fun handleError(
        error: Throwable,
        username: String?,
        purchaseToken: String,
        subscriptionId: String
    ): Throwable {
        // Only HttpException status codes are told apart; any other failure is wrapped together
        // with the token, subscription id and username.
        when {
            // For example, a 462 response becomes PurchaseAlreadyAck carrying the username, just
            // as 460 does.
            error is HttpException && error.code() == 460 || error is HttpException && error.code() == 462 -> return PurchaseAlreadyAck(
                username
            )
            error is HttpException && error.code() == 463 -> return PurchaseExpiredError
            else -> return PurchaseAckError(purchaseToken, subscriptionId, username, error)
        }
    }

    /**
     * Actual Ack purchase call to the API
     */
    private suspend fun purchaseAck(purchaseInformationModel: PurchaseInformationModel): PurchaseAcknowledgeResponse {
        // A missing sku id is rejected before any request is made. The bare Throwable passed to
        // handleError always maps to PurchaseAckError.
        val token: String = if (purchaseInformationModel.skuId == null) {
            throw handleError(
                Throwable(),
                purchaseInformationModel.username,
                purchaseInformationModel.purchaseToken,
                purchaseInformationModel.subscriptionId
            )
        } else {
            // In sandbox mode the token depends on the sandbox state: a fixed token on success, a
            // thrown error on failure and the model's token otherwise.
            if (TrackerFeatures.BILLING_SANDBOX.isEnabled()) {
                when (BillingSandboxManager.state.purchaseComplete) {
                    PurchaseComplete.SUCCESS -> {
                        "MyophtymLpKu5BkdwbPEQxl6mqDm0NSqIECWXu7VlZCShrJOalENnOTI1UOuNsaDuWmfPivRZxrDXZOE85QjgdFgqUaoK8EqAxukgsJH6EBzfgtdM4NZPAVtfZ65H57ilIqnMtgDuNau43HR"
                    }
                    PurchaseComplete.FAIL -> {
                        // This is thrown before the try block, so it reaches the caller without
                        // going through handleError.
                        throw Throwable("Purchase was unsuccessful")
                    }
                    else -> {
                        purchaseInformationModel.purchaseToken
                    }
                }


            } else purchaseInformationModel.purchaseToken
        }
        try {
            // timezone is the default zone's offset at the current moment. uuid becomes the text
            // "null" when no user is cached, because toString on a null reference returns that.
            val purchaseAckModel = PurchaseAckModel(
                purchaseToken = token,
                subscriptionId = purchaseInformationModel.subscriptionId,
                timezone = SimpleDateFormat(
                    "ZZZZZ",
                    Locale.getDefault()
                )
                    .format(
                        System.currentTimeMillis()
                    ),
                skuId = purchaseInformationModel.skuId,
                bgId = purchaseInformationModel.bundleGroupId,
                uuid = userManager.getUserBlocking()?.uuid.toString(),
                externalProductId = purchaseInformationModel.externalProductId
            )
            // market is the current core region's locale joined with a hyphen.
            return ackPurchaseApi.acknowledgePurchase(
                purchaseAckModel = purchaseAckModel,
                market = getCurrentRegion()
            )
        } catch (throwable: Throwable) {
            // The error carries the token that was actually sent, which in sandbox success differs
            // from the model's token.
            throw handleError(
                throwable,
                purchaseInformationModel.username,
                token,
                purchaseInformationModel.subscriptionId
            )
        }
    }

    /**
     * Poll until we have refreshed the user with isSubscriber=true or until the max refresh count is reached
     */
    suspend fun pollForRefreshedUser() {
        // The flag is written before polling starts, so it stays set even if polling later fails.
        val prefs = userPreferencesManager.edit()
        prefs.putBoolean("PURCHASE_OCCURRED", true).apply()

        // The loop stops when the user is a subscriber, when no user is cached (null is not equal
        // to false), or after ten attempts.
        while (userManager.getUserBlocking()?.isSubscriber == false && pollingRefreshedUserCount < MAX_PURCHASE_REFRESH_ATTEMPTS) {
            userManager.refreshRemoteUser(userManager.getUserBlocking()?.username)
            pollingRefreshedUserCount++
            delay(3000)
        }

        // At the limit, the counter is reset so a later call can poll again, and the error is
        // thrown; otherwise tokens are refreshed and stored and the purchase is tracked.
        if (pollingRefreshedUserCount == MAX_PURCHASE_REFRESH_ATTEMPTS) {
            pollingRefreshedUserCount = 0
            throw RefreshUserEntitlementError
        } else {
            tokensManager.refreshTokens().also { tokensManager.storeTokens(it) }
            trackPurchase()
        }
    }

    internal fun trackPurchase() {
        // Nothing is sent when no model is stored.
        purchaseAnalyticsModel?.let { casted ->
            SignUpAnalyticsService.trackPurchaseAcknowledged(
                analyticsScreen,
                casted.googleOrderId,
                casted.analyticsMap,
                casted.purchaseInformationModel.signUpProgramId,
                casted.isLapsedUser,
                regionProvider.getCurrentRegion().market,
                casted.purchaseInformationModel.bundleGroupId,
                casted.purchaseInformationModel.skuId
            )

            // The same id string serves both as an event parameter and as the customer id.
            val appsFlyerUserId = userManager.getUserBlocking()?.uuid.toString()
            appsFlyerPurchaseLog(
                application,
                createEventParametersMap(
                    application,
                    casted.googleOrderId,
                    casted.purchaseInformationModel.signUpProgramId,
                    getCurrentRegion(),
                    appsFlyerUserId,
                    casted.selectedOffer
                ),
                BillingSubscriptionHelper.getFreeTrialPeriod(casted.selectedOffer).toInt(),
                customerUID = appsFlyerUserId
            )
        }
    }
}
