/*
 * Registers a new user and buys a subscription plan, and also runs the email, password, field and
 * validation-rule checks for the sign-up form. Actions reach handleAction, which sends each one to
 * a private handler. Each handler runs a suspend block through execute and a reducer that turns
 * the async outcome into a NewAccountState. The purchase flow keeps the registered username in a
 * mutable field so that its reducer can label failures with it. Cleanup disconnects the billing
 * client that the purchase flow connected.
 */
package com.belvarex.signup.account.presentation

import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.Uninitialized
import com.airbnb.mvrx.ViewModelContext
import com.belvarex.feature.TrackerFeatures
import com.belvarex.foundation.auth.isEnabled
import com.belvarex.foundation.auth.user.data.RefreshUserEntitlementError
import com.belvarex.foundation.auth.validation.email.model.CheckEmailStatus
import com.belvarex.iapbilling.domain.BillingClientUseCase
import com.belvarex.iapbilling.domain.BillingSubscriptionHelper
import com.belvarex.iapbilling.domain.model.BillingException
import com.belvarex.mavericks.BaseViewModel
import com.belvarex.signup.account.domain.usecase.NewAccountUseCase
import com.belvarex.signup.common.model.PurchaseAnalyticsModel
import com.belvarex.signup.common.model.PurchaseInformationModel
import com.belvarex.signup.common.usecase.AckPurchaseUseCase
import com.belvarex.signup.common.usecase.PurchaseAlreadyAck
import com.belvarex.signup.di.SignUpSingleton
import kotlinx.coroutines.rx2.awaitFirst

/**
 * Drives account creation and plan purchase. Each action runs through execute and its outcome
 * replaces State.newAccountState, so only the latest action's result is visible at a time.
 */
class NewAccountViewModel(
  private val accountUseCase: NewAccountUseCase,
  private val billingClientUseCase: BillingClientUseCase,
  private val ackPurchaseUseCase: AckPurchaseUseCase
  ) : BaseViewModel<Action, State>(State()) {

  /**
   * Set by purchasePlan from the registration response, or to an empty string when that response
   * or its username is null. The purchase reducer reads it to build its failure states, so a
   * failure before registration finishes uses whatever value was stored earlier.
   */
  var username: String = ""

  companion object : MavericksViewModelFactory<NewAccountViewModel, State> {

    override fun create(viewModelContext: ViewModelContext, state: State): NewAccountViewModel {
      val component = SignUpSingleton.getComponent(viewModelContext.activity)
      val signUpComponent = component.plusSignUpComponent()

      // The state argument is not passed on, so the view model always starts from a fresh State().
      return NewAccountViewModel(
        accountUseCase = signUpComponent.newAccountUseCase,
        billingClientUseCase = signUpComponent.billingClientUseCase,
        ackPurchaseUseCase = signUpComponent.ackPurchaseUseCase
      )
    }
  }


  /**
   * Each action starts its own execute run, and a new dispatch does not wait for an earlier one to
   * finish.
   */
  override fun handleAction(action: Action) { when (action) {
    is Action.ValidateEmail -> validateEmail(action)
    is Action.LoadValidationRules -> loadValidationRules()
    is Action.ValidatePassword -> validatePassword(action)
    is Action.ValidateInputField -> validateInputField(action)
    is Action.PurchasePlan -> purchasePlan(action)
    is Action.UpdateUserEntitlements -> updateUserEntitlements(action)
    is Action.Cleanup -> cleanup()
  } }


  /**
   * The newsletter flag is read before the rules, and both are inside one block, so a failure in
   * either ends as ValidationRulesFailedToLoad. Unlike the other handlers, its Loading and Fail
   * carry marker values, so the UI can tell rule loading apart from other actions that are in
   * progress.
   */
  private fun loadValidationRules() {
    execute(block = {
      val isNewsLetterEnabled = accountUseCase.isNewsLetterEnabled()
      val rules = accountUseCase.getRules()
      NewAccountState.ValidationRulesLoaded(rule = rules, isNewsLetterChecked = isNewsLetterEnabled)
    }, reducer = { result ->
      when (result) {
        is Success -> copy(newAccountState = Success(result()))
        is Loading -> copy(newAccountState = Loading(NewAccountState.ValidationRulesLoading))
        is Fail -> copy(newAccountState = Fail(result.error, NewAccountState.ValidationRulesFailedToLoad))
        is Uninitialized -> copy(newAccountState = Uninitialized)
      }
    })
  }

  /**
   * The result of applyValidation is discarded. Success just echoes the field back, so problems
   * can only show up as a thrown exception, which becomes Fail.
   */
  private fun validateInputField(action: Action.ValidateInputField) = execute(block = {
    accountUseCase.applyValidation(action.field)
    NewAccountState.ValidateInputField(action.field)
  }, reducer = { result ->
    when (result) {
      is Success -> copy(newAccountState = Success(result()))
      is Loading -> copy(newAccountState = Loading())
      is Fail -> copy(newAccountState = Fail(result.error))
      is Uninitialized -> copy(newAccountState = Uninitialized)
    }
  })

  /**
   * Only CheckEmailStatus.AVAILABLE yields true. Every other status yields a successful
   * ValidateEmail(false), while an exception from the call becomes Fail.
   */
  private fun validateEmail(action: Action.ValidateEmail) = execute(block = {
    NewAccountState.ValidateEmail(accountUseCase.validateEmail(action.email).status == CheckEmailStatus.AVAILABLE)
  }, reducer = { result ->
    when (result) {
      is Success -> copy(newAccountState = Success(result()))
      is Loading -> copy(newAccountState = Loading())
      is Fail -> copy(newAccountState = Fail(result.error))
      is Uninitialized -> copy(newAccountState = Uninitialized)
    }
  })

  /**
   * Success is always ValidPassword. A rejected password has to arrive as an exception to reach
   * the Fail branch.
   */
  private fun validatePassword(action: Action.ValidatePassword) = execute(block = {
    accountUseCase.validatePassword(action.password, action.firstName, action.lastName, action.email)
    NewAccountState.ValidPassword
  }, reducer = { result ->
    when (result) {
      is Success -> copy(newAccountState = Success(result()))
      is Loading -> copy(newAccountState = Loading())
      is Fail -> copy(newAccountState = Fail(result.error))
      is Uninitialized -> copy(newAccountState = Uninitialized)
    }
  })

  /**
   * The steps run in order: register, log in with the returned username, connect billing, launch
   * the purchase flow, then await the first emission of purchases. The token and order ID come
   * from the first purchase, and are empty strings if purchases is null. An empty list makes
   * first() throw, which ends as a Fail with a null state value. In the reducer the specific
   * billing cases must come before the general BillingException. For example, ItemAlreadyOwned
   * gives PlanAlreadyPurchased(username) rather than RegistrationBillingException.
   */
  private fun purchasePlan(action: Action.PurchasePlan) = execute(
    block = {
      val userInfo = action.userInfo

      val registrationResponse = accountUseCase.registerUser(userInfo)
      username = registrationResponse?.username.orEmpty()
      val loginResult = accountUseCase.logInUser(username, action.password)
      val uuid = loginResult?.uuid?.toString()

      billingClientUseCase.connectBillingClient()
      billingClientUseCase.launchPurchaseFlow(action.activity, action.selectedProductDetails, action.selectedOffer.offerToken, uuid)

      val checkUserPurchases = billingClientUseCase.getPurchases()
      val purchases = checkUserPurchases?.awaitFirst()

      val purchaseToken = purchases?.first()?.purchaseToken.orEmpty()
      val subscriptionSku = action.selectedProductDetails.productId
      val username = username

      val signUpProgramId = action.signUpProgramId
      val basePlanId = action.planData.bgId
      val offerId = action.planData.skuId
      val offerToken = BillingSubscriptionHelper.getExternalId(action.selectedOffer)

      val purchaseInformation = PurchaseInformationModel(purchaseToken, subscriptionSku, username, signUpProgramId, basePlanId, offerId, offerToken)
      val orderId = purchases?.first()?.orderId.orEmpty()
      val analyticsModel = PurchaseAnalyticsModel(purchaseInformation, orderId, action.selectedOffer, action.analyticsMap ?: mapOf(), false)
      AckPurchaseUseCase.purchaseAnalyticsModel = analyticsModel

      if (isEnabled(TrackerFeatures.RECURLY_BILLING)) {
        // When the RECURLY_BILLING feature is enabled, acknowledgePurchase is never called.
        ackPurchaseUseCase.pollForRefreshedUser() //only for Recurly purchases
      } else {
        // A PurchaseAlreadyAck failure from this path is reported to the UI as
        // PlanAlreadyPurchased.
        ackPurchaseUseCase.acknowledgePurchase()
      }

      NewAccountState.PlanPurchased(username)
    },
    reducer = { result ->
      when (result) {
        is Success -> copy(newAccountState = Success(result()))
        is Loading -> copy(newAccountState = Loading(NewAccountState.PurchaseLoading))
        is Fail -> copy(
          newAccountState = Fail(
            result.error, when (result.error) {
              is BillingException.UserCanceled -> NewAccountState.UserCancelledPurchase(username)
              is BillingException.ItemAlreadyOwned, is PurchaseAlreadyAck -> NewAccountState.PlanAlreadyPurchased(username)
              is BillingException -> NewAccountState.RegistrationBillingException(username)
              is RefreshUserEntitlementError -> NewAccountState.FailedToRefreshUser
              else -> null
            }))
        is Uninitialized -> copy(newAccountState = Uninitialized)
      }
    }
  )

  /**
   * Uses the username carried in the action, not the username field that purchasePlan sets.
   */
  private fun updateUserEntitlements(action: Action.UpdateUserEntitlements) = execute(block = {
    ackPurchaseUseCase.updateUserEntitlements(action.username)
    NewAccountState.UpdateUserEntitlements
  }, reducer = { result ->
    when (result) {
      is Success -> copy(newAccountState = Success(result()))
      is Loading -> copy(newAccountState = Loading())
      is Fail -> copy(newAccountState = Fail(result.error))
      is Uninitialized -> copy(newAccountState = Uninitialized)
    }
  })

  /**
   * CleanupFinished replaces whatever outcome was shown before, including a purchase result.
   */
  private fun cleanup() = execute(block = {
    billingClientUseCase.disconnectBillingClient()
    NewAccountState.CleanupFinished
  }, reducer = {
    when (it) {
      is Success -> copy(newAccountState = Success(it()))
      is Loading -> copy(newAccountState = Loading())
      is Fail -> copy(newAccountState = Fail(it.error))
      is Uninitialized -> copy(newAccountState = Uninitialized)
    }
  })
}
