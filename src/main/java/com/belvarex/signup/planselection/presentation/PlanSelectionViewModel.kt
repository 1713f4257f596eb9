/*
 * Drives the sign-up plan selection screen as a Mavericks view model that turns incoming Actions
 * into asynchronous billing work and records each result in State. handleAction routes each action
 * to one private method, and each method wraps a suspend block in execute so its Loading, Success
 * or Fail progress is written into state. Loading gathers existing purchases, sign-up plans and
 * product details into plan details. Purchasing launches the purchase flow, waits for the
 * resulting purchases and hands them to the acknowledgement use case. Cleanup disconnects the
 * billing client, so it belongs after the other billing actions.
 */
package com.belvarex.signup.planselection.presentation

import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import com.belvarex.feature.TrackerFeatures
import com.belvarex.foundation.auth.isEnabled
import com.belvarex.foundation.auth.user.UserManager
import com.belvarex.iapbilling.domain.BillingClientUseCase
import com.belvarex.iapbilling.domain.BillingSubscriptionHelper
import com.belvarex.mavericks.BaseViewModel
import com.belvarex.signup.CoroutineDispatcherProvider
import com.belvarex.signup.common.model.PurchaseAnalyticsModel
import com.belvarex.signup.common.model.PurchaseInformationModel
import com.belvarex.signup.common.usecase.AckPurchaseUseCase
import com.belvarex.signup.common.usecase.QueryPurchaseUseCase
import com.belvarex.signup.di.SignUpSingleton
import com.belvarex.signup.planselection.domain.PlanModel
import com.belvarex.signup.planselection.domain.PlanSelectionUseCase
import kotlinx.coroutines.withContext
import kotlinx.coroutines.rx2.awaitFirst

internal class PlanSelectionViewModel(
    private val planSelectionUseCase: PlanSelectionUseCase,
    private val billingClientUseCase: BillingClientUseCase,
    private val ackPurchaseUseCase: AckPurchaseUseCase,
    private val queryPurchaseUseCase: QueryPurchaseUseCase,
    private val coroutineDispatcherProvider: CoroutineDispatcherProvider,
    private val userManager: UserManager
) : BaseViewModel<Action, State>(
    state =
    State()
) {

    /**
     * The reducer builds a fresh State from the Async result instead of copying one field, so
     * every other field goes back to its constructor default on each emission, including Loading.
     */
    private fun loadPlans() {
        suspend {
            // The connection is awaited on the caller's dispatcher; only the queries below move to
            // the default dispatcher.
            billingClientUseCase.connectBillingClient()
            val purchases = withContext(coroutineDispatcherProvider.default) {
                billingClientUseCase.queryPurchases()
            }
            val signUpPlans = withContext(coroutineDispatcherProvider.default) {
                planSelectionUseCase.getSignUpPlans()
            } ?: PlanModel(listOf())
            val productDetails = withContext(coroutineDispatcherProvider.default) {
                billingClientUseCase.getProductDetails(signUpPlans.productIds)
            }.first()
            // The existing purchases are turned into the IDs that getPlanDetails uses to mark
            // plans the user already holds.
            val purchaseIds = queryPurchaseUseCase.queryPurchase(purchases)
            val plans = planSelectionUseCase.getPlanDetails(
                planModel = signUpPlans,
                offerDetails = productDetails.subscriptionOfferDetails,
                purchases = purchaseIds
            )
            val freeTrialModels = planSelectionUseCase.getShortFreeTrialOfferPlans()
            val shortFreeTrialDetails =
                planSelectionUseCase.getShortFreeTrialDetails(productDetails.subscriptionOfferDetails)

            State.PlansLoaded(
                productDetails,
                plans,
                purchases,
                signUpPlans.data,
                shortFreeTrialDetails,
                freeTrialModels
            )
        }.execute { metadata -> State(metadata) }
    }

    private fun purchasePlan(action: Action.PurchasePlan) {
        suspend {
            billingClientUseCase.connectBillingClient()

            // The user lookup runs inside this default-dispatcher block together with the purchase
            // flow launch, not on the caller's thread.
            withContext(coroutineDispatcherProvider.default) {
                billingClientUseCase.launchPurchaseFlow(
                    activity = action.activity,
                    productDetails = action.productDetails,
                    offerToken = action.offerDetails.offerToken,
                    uuid = userManager.getUserBlocking()?.uuid?.toString()
                )
            }

            val purchases = withContext(coroutineDispatcherProvider.default) {
                // awaitFirst suspends until the purchases stream emits once, so the steps below
                // see purchases made after the flow was launched.
                billingClientUseCase.getPurchases()?.awaitFirst()
            }

            val purchaseToken = purchases?.first()?.purchaseToken ?: ""
            val purchaseData = PurchaseInformationModel(
                purchaseToken,
                action.productDetails.productId,
                action.username,
                action.signUpProgramId,
                action.planData.bgId,
                action.planData.skuId,
                BillingSubscriptionHelper.getExternalId(offerDetails = action.offerDetails)
            )
            val orderId = purchases?.first()?.orderId ?: ""
            // This path always reports the user as not lapsed, and a missing analytics map becomes
            // an empty one.
            val analyticsModel = PurchaseAnalyticsModel(purchaseData, orderId, action.offerDetails, action.analyticsMap ?: mapOf(), isLapsedUser = false)
            // The model is stored in a companion field of AckPurchaseUseCase before either call
            // below, so it is already set when they run.
            AckPurchaseUseCase.purchaseAnalyticsModel = analyticsModel
            // With the RECURLY_BILLING feature on, the code polls for a refreshed user instead of
            // acknowledging the purchase directly.
            if (isEnabled(TrackerFeatures.RECURLY_BILLING)) {
                ackPurchaseUseCase.pollForRefreshedUser()
            } else {
                ackPurchaseUseCase.acknowledgePurchase()
            }

            State.PlanPurchased(true)
        }.execute { metadata -> copy(planPurchased = metadata) }
    }

    private fun cleanUp() {
        suspend {
            billingClientUseCase.disconnectBillingClient()
            State.CleanupFinished(true)
        }.execute { metadata -> copy(cleanupFinished = metadata) }
    }

    /**
     * The result goes to the same planPurchased field as purchasePlan, so the screen cannot tell
     * which of the two paths completed it.
     */
    private fun updateEntitlements(action: Action.UpdateUserEntitlements) {
        suspend {
            withContext(coroutineDispatcherProvider.default) {
                ackPurchaseUseCase.updateUserEntitlements(action.username)
            }
            State.PlanPurchased(true)
        }.execute { metadata -> copy(planPurchased = metadata) }
    }

    /**
     * Each action type calls one method; any other Action is ignored.
     */
    override fun handleAction(action: Action) {
        if (action is Action.LoadPlans) {
            loadPlans()
        } else if (action is Action.PurchasePlan) {
            purchasePlan(action)
        } else if (action is Action.Cleanup) {
            cleanUp()
        } else if (action is Action.UpdateUserEntitlements) {
            updateEntitlements(action)
        }
    }

    companion object : MavericksViewModelFactory<PlanSelectionViewModel, State> {

        override fun create(
            viewModelContext: ViewModelContext,
            state: State
        ): PlanSelectionViewModel {
            val context = viewModelContext.activity
            // Dependencies come from the sign-up component reached through the hosting activity,
            // while the dispatcher provider is created new for each view model.
            return SignUpSingleton.getComponent(context).plusSignUpComponent().let { component ->
                PlanSelectionViewModel(
                    planSelectionUseCase = component.planSelectionUseCase,
                    billingClientUseCase = component.billingClientUseCase,
                    ackPurchaseUseCase = component.ackPurchaseUseCase,
                    queryPurchaseUseCase = component.queryPurchaseUseCase,
                    coroutineDispatcherProvider = CoroutineDispatcherProvider(),
                    userManager = component.userManager
                )
            }
        }
    }
}
