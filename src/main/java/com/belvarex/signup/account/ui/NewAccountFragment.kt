/*
 * Drives the account-creation step of sign-up. It shows a Compose form whose state is the `config`
 * holder, and sends edits and taps to `NewAccountViewModel` as `Action`s. Every view-model update
 * posts an invalidate, and `render` routes each Success, Loading or Fail state to a handler that
 * rewrites `config` or moves to another screen. Results are written into the activity's shared
 * `signUpState` so later screens can read them. The order is: load the validation rules, validate
 * fields as the user types, do a final check on Continue, validate the password, then start the
 * purchase.
 */
package com.belvarex.signup.account.ui

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.FragmentManager
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.withState
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.analytics.Analytics
import com.belvarex.analytics.HasAnalytics
import com.belvarex.analytics.ScreenName
import com.belvarex.analytics.analyticsScreen
import com.belvarex.foundation.auth.isEnabled
import com.belvarex.foundation.auth.user.data.RefreshUserEntitlementError
import com.belvarex.foundation.auth.validation.PasswordContainsEmailException
import com.belvarex.foundation.auth.validation.PasswordContainsFirstNameException
import com.belvarex.foundation.auth.validation.PasswordContainsLastNameException
import com.belvarex.foundation.auth.validation.Rule
import com.belvarex.foundation.auth.validation.ValidationError
import com.belvarex.foundation.auth.validation.ValidationError.NO_ERROR
import com.belvarex.foundation.auth.validation.email.ValidateEmailException
import com.belvarex.foundation.getAppComponent
import com.belvarex.foundation.ui.activity.CustomWebViewActivity
import com.belvarex.foundation.ui.fragment.BaseFragment
import com.belvarex.foundation.ui.util.alert
import com.belvarex.foundation.ui.util.confirm
import com.belvarex.foundation.util.buildWebUrl
import com.belvarex.functional.isNotNull
import com.belvarex.iapbilling.domain.model.BillingException
import com.belvarex.signup.R
import com.belvarex.signup.SignUpFeatures
import com.belvarex.signup.account.activationerror.ui.ActivationErrorFragment
import com.belvarex.signup.account.domain.model.OptIn
import com.belvarex.signup.account.domain.model.UserRegistrationInfo
import com.belvarex.signup.account.domain.usecase.RegistrationBillingException
import com.belvarex.signup.account.domain.usecase.ValidationRulesException
import com.belvarex.signup.account.presentation.Action
import com.belvarex.signup.account.presentation.InputValidationModel
import com.belvarex.signup.account.presentation.NewAccountState
import com.belvarex.signup.account.presentation.NewAccountState.PlanAlreadyPurchased
import com.belvarex.signup.account.presentation.NewAccountState.PlanPurchased
import com.belvarex.signup.account.presentation.NewAccountState.UserCancelledPurchase
import com.belvarex.signup.account.presentation.NewAccountState.ValidPassword
import com.belvarex.signup.account.presentation.NewAccountState.ValidateEmail
import com.belvarex.signup.account.presentation.NewAccountState.ValidateInputField
import com.belvarex.signup.account.presentation.NewAccountState.ValidationRulesLoaded
import com.belvarex.signup.account.presentation.NewAccountViewModel
import com.belvarex.signup.account.presentation.State
import com.belvarex.signup.account.validation.InputField
import com.belvarex.signup.account.validation.InputFieldName
import com.belvarex.signup.account.welcome.ui.WelcomeFragment
import com.belvarex.signup.analytics.SignUpAnalyticsService
import com.belvarex.signup.analytics.SignUpAnalyticsTags
import com.belvarex.signup.analytics.newLapsedValuePair
import com.belvarex.signup.common.getUTCTimeZoneAsString
import com.belvarex.signup.common.model.PurchaseAckError
import com.belvarex.signup.common.model.SignUpState
import com.belvarex.signup.di.SignUpSingleton
import com.belvarex.signup.exploreplans.ui.ExplorePlansFragment
import com.belvarex.signup.planselection.ui.PlanSelectionFragment
import com.belvarex.signup.ui.StartSignUpActivity
import com.belvarex.theme.WWTheme
import javax.inject.Inject
import org.joda.time.DateTime
import timber.log.Timber

@Suppress("TooManyFunctions", "TooGenericExceptionCaught", "LongMethod")
class NewAccountFragment : BaseFragment(), HasAnalytics, MavericksView {

  /**
   * Created on first use from the app component, so no analytics object exists until an event is
   * tracked.
   */
  override val analytics: Analytics by lazy { getAppComponent().analytics() }
  override val screenName = ScreenName(SignUpAnalyticsTags.Page.SIGN_UP_REGISTRATION.value)

  /**
   * The cast runs on first use and throws if the host activity is not a `StartSignUpActivity`.
   * Nothing here checks the host type.
   */
  private val startSignUpActivity by lazy { activity as StartSignUpActivity }
  /**
   * This getter is re-read on every access, so each `copy` assigned back to the activity replaces
   * what every later read sees.
   */
  private val signUpState get() = startSignUpActivity.signUpState
  /**
   * This is the single Compose state for the screen. Any assignment to `config.value` recomposes
   * `NewAccountBDSScreen`, so every handler updates the screen by storing a modified copy here.
   */
  private val config = mutableStateOf(NewAccountConfig())
  /**
   * Filled in by `renderRulesLoaded` and then copied into `config`. If the loaded rules have no
   * validations, the earlier value (at first null) is reused.
   */
  private var validationModel: InputValidationModel? = null
  private val registrationEmail
    get() = config.value.validationModel?.emailField?.textValue ?: signUpState.email ?: ""

  /**
   * Extra parameters sent with the screen-view event. The step is fixed at 2 for this screen.
   */
  override val screenViewParams: Map<String, Any> get() = mapOf(
    newLapsedValuePair(true),
    "checkout_step" to 2
  )

  /**
   * Maps a failure to a dialog or a screen change. `state` is the value carried by the Fail, and
   * it is used only to read a username. If `state` is of another type, the username falls back to
   * "". After any branch, `also` logs the error and the current `signUpState` when Timber logs at
   * ERROR level. When called with no arguments, `error` is null, which reaches `showGeneralError`
   * and shows the generic body text.
   */
  @Suppress("ComplexMethod")
  private fun renderError(error: Throwable? = null, state: NewAccountState? = null) {
    when (error) {
      is ValidationRulesException -> renderFailedToLoadValidationRules()
      is RegistrationBillingException -> showBillingErrorAfterUserLoggedIn(error.username)

      //-- Purchase Errors
      is PurchaseAckError -> {
        startActivationErrorFragment(error)
      }

      //-- Billing Errors
      is BillingException.ItemAlreadyOwned -> {
        // An already-owned item does not fail the flow. The user's entitlements are refreshed
        // instead, using the username carried by the `PlanAlreadyPurchased` state.
        renderPlanAlreadyPurchased((state as? PlanAlreadyPurchased)?.username ?: "")
      }
      is BillingException.UserCanceled -> {
        renderUserCancelledPurchase((state as? UserCancelledPurchase)?.username ?: "")
      }
      //-- Validation Errors
      // email is dynamically displayed
      is ValidateEmailException -> {}

      is RefreshUserEntitlementError -> {
        // Called with no argument, so the activation error screen receives a null
        // `PurchaseAckError`.
        startActivationErrorFragment()
      }
      //-- General Errors
      else -> showGeneralError(error)
    }.also {
      // Runs for every branch, including the empty `ValidateEmailException` one, so each failure
      // is logged even when nothing is shown.
      if (Timber.isLoggable(Log.ERROR, null)) {
        Timber.rawLog(
          Log.ERROR,
          null,
          error,
          NewAccountFragment::class.java.name + ": Error occurred with " + startSignUpActivity.signUpState,
        )
      }
    }
  }

  /**
   * Injection has to come before `onEach`, because `newAccountViewModel` is a lateinit field.
   * Reading it earlier would throw.
   */
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    SignUpSingleton.getComponent(requireContext().applicationContext).plusSignUpComponent().inject(this)

    // Each state change only schedules `invalidate`, which then renders the latest state through
    // `withState`.
    newAccountViewModel.onEach {
      postInvalidate()
    }
  }

  /**
   * The lambdas are passed by position, in the order the screen expects them: back, first name,
   * last name, email, password, newsletter, health info, health checkbox, terms checkbox, privacy,
   * continue, learn more.
   */
  @Suppress("LongMethod")
  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View = ComposeView(requireContext()).apply {
    setContent {
      WWTheme {
        // Each text callback copies the matching field with its new text and stores it, then
        // dispatches validation for that field. Before the rules load, `validationModel` is null,
        // so the copy stays null and no validation is dispatched. The two required checkboxes set
        // their error flag to the opposite of their checked value, so unticking one shows its
        // error at once.
        NewAccountBDSScreen(
          config = config.value,
          { // Back
            SignUpAnalyticsService.trackBackButtonPressFromNewAccountScreen(analyticsScreen)
            parentFragmentManager.popBackStack()
          },
          { changedText: String ->
            config.value =
              config.value.copy(
                validationModel = config.value.validationModel?.copy(
                  firstNameField = config.value.validationModel?.firstNameField?.copy(
                    textValue = changedText,
                  ),
                ),
              )

            config.value.validationModel?.firstNameField?.let {
              newAccountViewModel.dispatch(Action.ValidateInputField(it))
            }
          },
          { changedText: String ->
            config.value =
              config.value.copy(
                validationModel = config.value.validationModel?.copy(
                  lastNameField = config.value.validationModel?.lastNameField?.copy(
                    textValue = changedText,
                  ),
                ),
              )

            config.value.validationModel?.lastNameField?.let {
              newAccountViewModel.dispatch(Action.ValidateInputField(it))
            }
          },
          { changedText: String ->
            config.value =
              config.value.copy(
                validationModel = config.value.validationModel?.copy(
                  emailField = config.value.validationModel?.emailField?.copy(
                    textValue = changedText,
                  ),
                ),
              )
            config.value.validationModel?.emailField?.let {
              newAccountViewModel.dispatch(Action.ValidateInputField(it))
            }
          },
          { changedText: String ->
            config.value =
              config.value.copy(
                validationModel = config.value.validationModel?.copy(
                  passwordField = config.value.validationModel?.passwordField?.copy(
                    textValue = changedText,
                  ),
                ),
              )

            config.value.validationModel?.passwordField?.let {
              newAccountViewModel.dispatch(Action.ValidateInputField(it))
            }
          },
          { isChecked: Boolean ->
            config.value = config.value.copy(isNewsLetterChecked = isChecked)
          },
          { // Health Info
            showHealthBoxInfo()
          },
          { isChecked: Boolean ->
            config.value = config.value.copy(isHealthInfoChecked = isChecked, isHealthInfoError = !isChecked)
          },
          { isChecked: Boolean ->
            config.value = config.value.copy(isTermsAndConditionsChecked = isChecked, isTermsAndConditionsError = !isChecked)
          },
          {
            // PrivacyNotice
            SignUpAnalyticsService.trackPressPrivacyLink(analyticsScreen)
            displayTermsAndConditions()
          },
          { // Continue
            doFinalValidation()
          },
          { // Learn More
            startHealthInfoWebView()
          },
        )
      }
    }
  }

  /**
   * Runs on Continue. Only when every check passes does it move on to password validation in the
   * view model.
   */
  private fun doFinalValidation() {
    // Despite its name, `inputsValid` holds the fields whose error is not `NO_ERROR`. An empty
    // list means every field is valid. A null list means the rules never loaded.
    val inputsValid = config.value.validationModel?.allFields?.filter {
      it?.error != ValidationError.NO_ERROR
    }

    // A null field list counts as invalid. For example, if health info is ticked, terms are
    // unticked, and all fields have `NO_ERROR`, the result is false.
    val isValid: Boolean =
      config.value.isHealthInfoChecked && config.value.isTermsAndConditionsChecked && inputsValid?.isEmpty() ?: false

    if (!isValid) {
      // Focus is cleared everywhere first, so only the first failing field ends up focused. With
      // no failing field, nothing is focused.
      config.value.validationModel?.allFields?.let { list -> list.forEach { it?.hasFocus = false } }
      inputsValid?.firstOrNull()?.let { it.hasFocus = true }
      // This sets the error flag of each unticked checkbox. The validation model is passed through
      // unchanged. The focus flags were set on the existing field objects above.
      config.value =
        config.value.copy(
          isHealthInfoError = !config.value.isHealthInfoChecked,
          isTermsAndConditionsError = !config.value.isTermsAndConditionsChecked,
          validationModel = config.value.validationModel,
        )
      return
    }

    val firstName = config.value.validationModel?.firstNameField?.textValue
    val lastName = config.value.validationModel?.lastNameField?.textValue
    val email = config.value.validationModel?.emailField?.textValue
    val password = config.value.validationModel?.passwordField?.textValue

    // At this point `inputsValid` is already known to be empty. This branch only fails when one of
    // the four texts is null.
    if (inputsValid?.isEmpty() == true && firstName.isNotNull() &&
      lastName.isNotNull() && email.isNotNull() && password.isNotNull()
    ) {
      newAccountViewModel.dispatch(Action.ValidatePassword(password!!, firstName!!, lastName!!, email!!))
    } else {
      // No error is passed, so the user sees the general error dialog.
      renderError()
    }
  }

    /**
     * Tracks that the info was shown, then opens a dialog. Its neutral button opens the same
     * health-info web page as the Learn More link. Nothing happens if the fragment is not attached
     * to an activity.
     */
    @Suppress("ReturnCount")
    private fun showHealthBoxInfo() {
        SignUpAnalyticsService.trackMoreInfoShown(analyticsScreen)
        activity?.let { activity ->
            activity.alert(
                `$InternalALPlugin`.getStringNoDefaultValue(this, R.string.signup_reg_health_check_info_title),
                message = `$InternalALPlugin`.getStringNoDefaultValue(this, R.string.signup_reg_health_check_info_message),
                okButtonText = `$InternalALPlugin`.getStringNoDefaultValue(this, R.string.ok),
                DialogInterface.OnClickListener { _, _ -> },
                neutralButtonText = `$InternalALPlugin`.getStringNoDefaultValue(this, R.string.signup_reg_health_info_learn_more),
                neutralButtonListener = DialogInterface.OnClickListener { _, _ ->
                    startHealthInfoWebView()
                }
            )
        }
    }

    private fun displayTermsAndConditions() {
        // `setPackage` limits the intent to this app's own package, so only an activity in this
        // app can handle the terms action.
        startActivity(Intent("com.belvarex.action.DISPLAY_TERMS").setPackage(requireContext().packageName))
    }

    private fun startHealthInfoWebView() {
        with(requireContext()) {
            // The URL is built from a string resource id. The title is the same text as the
            // dialog's Learn More button.
            val url = buildWebUrl(intArrayOf(R.string.url_health_info_learn_more))
            val title = `$InternalALPlugin`.getStringNoDefaultValue(this, R.string.signup_reg_health_info_learn_more)
            startActivity(CustomWebViewActivity.getIntent(context = this, url = url, title = title))
        }
    }

  /**
   * The validation-rule load starts here. `handleTrackingEvents` runs before `trackAnalytics`, so
   * the registration-shown event reads the `isLapsedUser` flag that was just set.
   */
  override fun onViewCreated(
    view: View,
    savedInstanceState: Bundle?,
  ) {
    super.onViewCreated(view, savedInstanceState)

    setupViewModel()
    handleTrackingEvents()
    trackAnalytics()
  }

  /**
   * Called by Mavericks after `postInvalidate`. It renders a snapshot of the current view-model
   * state.
   */
  override fun invalidate() = withState(newAccountViewModel) { state -> render(state) }

  private fun handleTrackingEvents() {
    trackLapsedUser()
  }

  private fun trackAnalytics() {
    val signUpEcommerceMap = signUpState.signUpEcommerceMap ?: emptyMap()
    val signUpProgramId = signUpState.signUpProgramId

    SignUpAnalyticsService.trackRegistrationShown(
      analyticsScreen,
      signUpEcommerceMap,
      signUpProgramId ?: "",
      signUpState.isLapsedUser,
    )
  }

  /**
   * Pops the back stack, then starts the new plans screen when the IAP feature flag is on, or the
   * older plan-selection screen when it is off. Used when the user cancels out of the billing
   * dialog.
   */
  private fun reStartThePlansScreen(isNewIAPEnabled: Boolean) {
    parentFragmentManager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
    when (isNewIAPEnabled) {
      true -> ExplorePlansFragment.start(parentFragmentManager)
      else -> PlanSelectionFragment.start(parentFragmentManager)
    }
  }

  /**
   * Always sets `isLapsedUser` to true on the shared sign-up state. Later purchase dispatches and
   * analytics read this flag.
   */
  private fun trackLapsedUser() {
    startSignUpActivity.signUpState = signUpState.copy(isLapsedUser = true)
  }

  /**
   * Shows the loading state before asking for rules, so the form is not usable until
   * `ValidationRulesLoaded` or a failure arrives.
   */
  private fun setupViewModel() {
    config.value = config.value.copy(isLoading = true)
    newAccountViewModel.dispatch(Action.LoadValidationRules)
  }

  /**
   * Async states other than Success, Loading and Fail match no branch, so nothing is drawn for
   * them.
   */
  private fun render(state: State) {
    state.newAccountState.apply {
      when {
        this is Success -> renderSuccess(this())
        this is Loading -> renderLoading(this())
        this is Fail -> {
          val currentState = this()
          renderError(this.error, currentState)
        }
      }
    }
  }

  /**
   * Only purchase and rule loading show the spinner. Any other loading value, including null,
   * leaves `config` unchanged.
   */
  private fun renderLoading(state: NewAccountState?) {
    when (state) {
      NewAccountState.PurchaseLoading, NewAccountState.ValidationRulesLoading -> {
        config.value = config.value.copy(isLoading = true)
      }

      else -> {
        // no-op
      }
    }
  }

  /**
   * The spinner is cleared for every Success value before branching, even for states that have no
   * case below.
   */
  private fun renderSuccess(state: NewAccountState) {
    config.value = config.value.copy(isLoading = false)
    when (state) {
      is ValidationRulesLoaded -> {
        renderRulesLoaded(state.rule, state.isNewsLetterChecked)
      }

      is ValidateInputField -> {
        renderValidateInputField(state.field)
      }

      is ValidateEmail -> {
        renderEmailValidation(state.isValid)
      }

      is PlanPurchased -> {
        renderPlanPurchased(state.username)
      }

      is ValidPassword -> {
        renderStartPurchaseFlow()
      }
      else -> {}
    }
  }

  // region InputField Validations
  @Suppress("ReturnCount")
  private fun renderEmailValidation(isValid: Boolean) {
    // The override-tracking check runs only for an unavailable email.
    if (!isValid) {
      handledInvalidAssessmentEmail()
    }
    // A taken or rejected email is shown as `NOT_AVAILABLE` on the email field. A valid one clears
    // the error to `NO_ERROR`.
    val emailFieldWithError = config.value.validationModel?.emailField?.copy(error = if (isValid) NO_ERROR else ValidationError.NOT_AVAILABLE)
    config.value = config.value.copy(validationModel = config.value.validationModel?.copy(emailField = emailFieldWithError))
  }

  /**
   * Records the billing failure, email and username in the shared state before asking the user
   * what to do.
   */
  private fun showBillingErrorAfterUserLoggedIn(username: String) {
    startSignUpActivity.signUpState =
      signUpState.copy(
        isBillingError = true,
        email = registrationEmail,
        username = username,
      )

    // OK retries the whole purchase with the current form values. Cancel acts like a system back
    // press.
    requireContext().confirm(
      title = `$InternalALPlugin`.getStringNoDefaultValue(this, R.string.signup_error_payment_title),
      message = `$InternalALPlugin`.getStringNoDefaultValue(this, R.string.signup_error_payment_body),
      okButtonText = `$InternalALPlugin`.getStringNoDefaultValue(this, R.string.signup_error_button_text),
      cancelButtonText = `$InternalALPlugin`.getStringNoDefaultValue(this, R.string.signup_error_button_cancel_text),
      onOK = { dialog, _ ->
        dialog.dismiss()
        renderStartPurchaseFlow()
      },
      onCancel = { dialog, _ ->
        dialog.dismiss()
        activity?.onBackPressedDispatcher?.onBackPressed()
      },
    )
  }

  /**
   * The password-content exceptions each get their own message. Every other error, and a null
   * error, gets the generic body.
   */
  private fun showGeneralError(error: Throwable?) {
    requireContext().alert(
      title = `$InternalALPlugin`.getStringNoDefaultValue(this, R.string.signup_error_title),
      message =
        when (error) {
          is PasswordContainsFirstNameException -> {
            `$InternalALPlugin`.getStringNoDefaultValue(this, R.string.signup_error_password_contains_first_name) }
          is PasswordContainsLastNameException -> {
            `$InternalALPlugin`.getStringNoDefaultValue(this, R.string.signup_error_password_contains_last_name) }
          is PasswordContainsEmailException -> {
            `$InternalALPlugin`.getStringNoDefaultValue(this, R.string.signup_error_password_contains_email) }
          else -> { `$InternalALPlugin`.getStringNoDefaultValue(this, R.string.signup_error_body) }
        },
    )
  }

  /**
   * Tracks that the purchase started and shows the spinner. It then builds the registration
   * details from the form and the plan saved in `signUpState`, and asks the view model to buy the
   * plan.
   */
  private fun renderStartPurchaseFlow() {
    val signUpEcommerceMap = signUpState.signUpEcommerceMap ?: emptyMap()
    val signUpProgramId = signUpState.signUpProgramId

    SignUpAnalyticsService.trackPurchaseStarted(
      analyticsScreen,
      signUpEcommerceMap,
      signUpProgramId ?: "",
      signUpState.selectedPlanData,
    )

    config.value = config.value.copy(isLoading = true)

    val firstName = config.value.validationModel?.firstNameField?.textValue
    val lastName = config.value.validationModel?.lastNameField?.textValue
    val password = config.value.validationModel?.passwordField?.textValue

    val product = signUpState.productDetails
    val selectedPlan = signUpState.selectedPlan
    val selectedPlanData = signUpState.selectedPlanData

    // All six values must be present. Email is not checked here because `registrationEmail` is
    // never null. If any value is missing, the spinner set above stays on while the general error
    // dialog is shown.
    if (firstName.isNotNull() && lastName.isNotNull() && password.isNotNull() && product.isNotNull() && selectedPlan.isNotNull() && selectedPlanData.isNotNull()) {
      val createUserAndPurchaseParams =
        UserRegistrationInfo(
          firstname = firstName!!,
          lastname = lastName!!,
          email = registrationEmail,
          password = password!!,
          timezone = DateTime.now().getUTCTimeZoneAsString(),
          optin =
            if (config.value.isNewsLetterChecked) {
              // A ticked newsletter box opts the user in to email. Otherwise the user is opted
              // out.
              OptIn.email
            } else {
              OptIn.none
            },
        )

      // The password is passed twice, once inside `userInfo` and once as its own argument. The
      // analytics map here may be null, unlike the map used for tracking above.
      newAccountViewModel.dispatch(
        Action.PurchasePlan(
          activity = requireActivity(),
          selectedProductDetails = product!!,
          selectedOffer = selectedPlan!!,
          planData = selectedPlanData!!,
          userInfo = createUserAndPurchaseParams,
          password = password!!,
          analyticsMap = signUpState.signUpEcommerceMap,
          signUpProgramId = signUpProgramId,
          isLapsedUser = signUpState.isLapsedUser,
        ),
      )
    } else {
      // Reached when a name, the password or any plan detail is null. This shows the generic error
      // dialog.
      renderError()
    }
  }

  /**
   * OK dispatches the rule load again. Cancel leaves the screen through the back dispatcher.
   */
  private fun renderFailedToLoadValidationRules() {
    requireContext().confirm(
      title = `$InternalALPlugin`.getStringNoDefaultValue(this, R.string.signup_error_title),
      message = `$InternalALPlugin`.getStringNoDefaultValue(this, R.string.signup_error_body),
      okButtonText = `$InternalALPlugin`.getStringNoDefaultValue(this, R.string.signup_error_button_text),
      cancelButtonText = `$InternalALPlugin`.getStringNoDefaultValue(this, R.string.signup_error_button_cancel_text),
      onOK = { dialog, _ ->
        dialog.dismiss()
        newAccountViewModel.dispatch(Action.LoadValidationRules)
      },
      onCancel = { dialog, _ ->
        dialog.dismiss()
        activity?.onBackPressedDispatcher?.onBackPressed()
      },
    )
  }

  /**
   * Routes the view model's result for one field to the matching updater. The password case
   * replaces its field with a copy. The other cases write the error into the existing field
   * object.
   */
  private fun renderValidateInputField(inputField: InputField) {
    when (inputField.name) {
      InputFieldName.FIRST_NAME -> updateFirstNameValidation(inputField.error)
      InputFieldName.LAST_NAME -> updateLastNameValidation(inputField.error)
      InputFieldName.EMAIL -> updateEmailValidation(inputField.error)
      InputFieldName.PASSWORD -> showPasswordError(inputField.error)
    }
  }

  private fun updateFirstNameValidation(error: ValidationError) {
    // The error is written into the field object that is already there, and then a copy of the
    // model is stored back in `config`.
    val copiedModel = config.value.validationModel?.apply { this.firstNameField?.error = error }?.copy()
    config.value = config.value.copy(validationModel = copiedModel)
  }

  private fun updateLastNameValidation(error: ValidationError) {
    val copiedModel = config.value.validationModel?.apply { this.lastNameField?.error = error }?.copy()
    config.value = config.value.copy(validationModel = copiedModel)
  }

  /**
   * Stores the email field's error. Only when there is no error does it ask the view model to
   * check the email, so the result comes back later as `ValidateEmail` and reaches
   * `renderEmailValidation`.
   */
  @Suppress("ReturnCount")
  private fun updateEmailValidation(error: ValidationError) {
    if (error != NO_ERROR) {
      handledInvalidAssessmentEmail()
    }

    val copiedModel =
      config.value.validationModel?.apply { this.emailField?.error = error }?.copy()

    config.value = config.value.copy(validationModel = copiedModel)

    // Read after the store above, so this is the text of the field that was just updated.
    val email = config.value.validationModel?.emailField?.textValue

    if (error == NO_ERROR && email.isNotNull()) {
      newAccountViewModel.dispatch(Action.ValidateEmail(email!!))
    }
  }

  /**
   * Unlike the other updaters, this builds a new password field with the error instead of changing
   * the current one.
   */
  private fun showPasswordError(error: ValidationError) {
    val copiedModel =
      config.value.validationModel
        ?.copy(passwordField = config.value.validationModel?.passwordField?.copy(error = error))

    config.value = config.value.copy(validationModel = copiedModel)
  }

  /**
   * Builds a fresh model from the loaded rules. The first-name field gets focus, and any password
   * already typed is kept. The other fields start from `InputField` defaults. The newsletter box
   * takes the checked value from the loaded state.
   */
  private fun renderRulesLoaded(
    rule: Rule,
    isChecked: Boolean,
  ) {
    // When `rules` or `validations` is null, this block is skipped and the earlier
    // `validationModel` is reused.
    rule.rules?.validations?.apply {
      validationModel = InputValidationModel(
        firstNameField = InputField(
          name = InputFieldName.FIRST_NAME,
          rule = firstName,
          hasFocus = true,
        ),
        lastNameField = InputField(
          name = InputFieldName.LAST_NAME,
          rule = lastName,
        ),
        emailField = InputField(
          name = InputFieldName.EMAIL,
          rule = email,
        ),
        passwordField = InputField(
          name = InputFieldName.PASSWORD,
          rule = password,
          textValue = config.value.validationModel?.passwordField?.textValue.orEmpty(),
        ),
      )
    }

    // Hides the spinner and shows the model. If no rules were ever loaded, the model is null.
    config.value =
      config.value.copy(
        isLoading = false,
        validationModel = validationModel,
        isNewsLetterChecked = isChecked,
      )
  }

  /**
   * Saves the email and username for later screens before showing the welcome screen.
   */
  private fun renderPlanPurchased(username: String) {
    startSignUpActivity.signUpState =
      signUpState.copy(
        email = registrationEmail,
        username = username,
      )

    WelcomeFragment.start(parentFragmentManager)

    // Dispatched after navigation has been started, so the view model can reset its state once the
    // purchase is done.
    newAccountViewModel.dispatch(Action.Cleanup)
  }

  /**
   * Only dispatches a refresh of the user's entitlements. Anything the user sees comes from the
   * state the view model sends back.
   */
  private fun renderPlanAlreadyPurchased(username: String) {
    newAccountViewModel.dispatch(
      Action.UpdateUserEntitlements(
        username = username,
      ),
    )
  }

  /**
   * Marks a billing error in the shared state, then shows the retry-or-leave dialog. Which plans
   * screen opens on leave depends on the IAP feature flag read here.
   */
  private fun renderUserCancelledPurchase(username: String) {
    startSignUpActivity.signUpState =
      signUpState.copy(
        isBillingError = true,
        email = registrationEmail,
        username = username,
      )

    renderBillingCancelDialog(isEnabled(SignUpFeatures.IAP_3_6_12))
  }

  /**
   * OK starts the purchase again. Cancel clears back to a plans screen chosen by
   * `isNewIAPEnabled`.
   */
  private fun renderBillingCancelDialog(isNewIAPEnabled: Boolean) {
    requireContext().confirm(
      title = `$InternalALPlugin`.getStringNoDefaultValue(this, R.string.signup_error_payment_title),
      message = `$InternalALPlugin`.getStringNoDefaultValue(this, R.string.signup_error_payment_body),
      okButtonText = `$InternalALPlugin`.getStringNoDefaultValue(this, R.string.signup_error_button_text),
      cancelButtonText = `$InternalALPlugin`.getStringNoDefaultValue(this, R.string.signup_error_button_cancel_text),
      onOK = { dialog, _ ->
        dialog.dismiss()
        renderStartPurchaseFlow()
      },
      onCancel = { dialog, _ ->
        dialog.dismiss()
        reStartThePlansScreen(isNewIAPEnabled)
      },
    )
  }

    /**
     * Passes the purchase error through, or null when the error was an entitlement refresh
     * failure.
     */
    private fun startActivationErrorFragment(purchaseAckError: PurchaseAckError? = null) {
        ActivationErrorFragment.start(parentFragmentManager, purchaseAckError)
    }

  /**
   * Tracks the email override at most once per fragment instance. It only does so when the
   * activity's intent carries the registered-email extra.
   */
  @Suppress("ReturnCount")
  private fun handledInvalidAssessmentEmail() {
    val email = activity?.intent?.getStringExtra("EXTRA_SIGNUP_REGISTERED_EMAIL")
    if (email != null && !hasHandledInvalidAssessmentEmail) {
      SignUpAnalyticsService.trackEmailOverride(analyticsScreen)
      hasHandledInvalidAssessmentEmail = true
    }
  }

  /**
   * Stays true for the rest of this fragment's life, so later invalid emails do not track the
   * override again.
   */
  private var hasHandledInvalidAssessmentEmail = false

  // endregion

  @Inject
  internal lateinit var newAccountViewModel: NewAccountViewModel

  /**
   * Replaces the content of `fragment_container` with a new instance, with slide animations. The
   * transaction is added to the back stack under the fragment's name, so Back returns to the
   * previous screen.
   */
  companion object {
    fun start(fragmentManager: FragmentManager) {
      fragmentManager
        .beginTransaction()
        .setCustomAnimations(
          R.anim.slide_in_right,
          R.anim.slide_out_left,
          R.anim.slide_in_left,
          R.anim.slide_out_right,
        )
        .replace(R.id.fragment_container, NewAccountFragment(), "NewAccountFragment")
        .addToBackStack("NewAccountFragment")
        .commit()
    }
  }
}
