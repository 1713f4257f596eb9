/*
 * Drives a screen that retries acknowledging a store purchase for the signed-in account, rendering
 * either a Compose screen or an inflated layout depending on a feature flag. State changes from
 * the view model trigger invalidate and then renderState, which starts the welcome flow,
 * acknowledges a loaded purchase, or shows an error. Each branch updates the Compose-backed config
 * and, in the layout case, the classic views. If no PurchaseAckError argument arrives, the
 * fragment first asks the view model to query purchases and builds one from the first purchase
 * found.
 */
package com.belvarex.signup.account.activationerror.ui

import android.os.Bundle
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.Group
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.Uninitialized
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.android.billingclient.api.Purchase
import com.belvarex.feature.TrackerFeatures
import com.belvarex.foundation.getAppComponent
import com.belvarex.foundation.auth.isEnabled
import com.belvarex.foundation.ui.fragment.BaseFragment
import com.belvarex.foundation.ui.text.style.CustomTypefaceSpan
import com.belvarex.foundation.ui.util.alert
import com.belvarex.foundation_util.span.DebouncingClickableSpan
import com.belvarex.foundation_util.span.setSpan
import com.belvarex.signup.R
import com.belvarex.signup.SignUpFeatures
import com.belvarex.signup.account.activationerror.presentation.Action
import com.belvarex.signup.account.activationerror.presentation.ActivationErrorState
import com.belvarex.signup.account.activationerror.presentation.ActivationErrorViewModel
import com.belvarex.signup.account.activationerror.presentation.State
import com.belvarex.signup.account.welcome.ui.WelcomeFragment
import com.belvarex.signup.common.model.PurchaseAckError
import com.belvarex.signup.common.usecase.PurchaseAlreadyAck
import com.belvarex.signup.common.usecase.PurchaseExpiredError
import com.belvarex.signup.di.SignUpSingleton
import com.belvarex.signup.planselection.extensions.firstPurchaseFromProductList
import com.belvarex.signup.ui.StartSignUpActivity
import com.belvarex.theme.WWTheme
import timber.log.Timber

class ActivationErrorFragment : BaseFragment(), MavericksView {

  private val loggingTag = ActivationErrorFragment::class.java.simpleName

  private val activationErrorViewModel: ActivationErrorViewModel by fragmentViewModel()

  /**
   * These are looked up lazily from the inflated layout. When the Compose screen is used they
   * resolve to null, so every use goes through ?. and does nothing.
   */
  private val retryButton: Button? by lazy { view?.findViewById<Button?>(R.id.retryButton) }
  private val logOutText: TextView? by lazy { view?.findViewById<TextView?>(R.id.logOutText) }
  private val progressBar: ProgressBar? by lazy { view?.findViewById<ProgressBar?>(R.id.progressBar) }
  private val loadingGroup: Group? by lazy { view?.findViewById<Group?>(R.id.loadingGroup) }
  /**
   * This cast throws ClassCastException if the fragment is hosted by any other activity.
   */
  private val startSignUpActivity by lazy { activity as StartSignUpActivity }

  /**
   * Set from the arguments or from the first loaded purchase. While it is null and RECURLY_BILLING
   * is off, acknowledgePurchase does nothing and renderError closes the activity.
   */
  private var purchaseAckError: PurchaseAckError? = null
  private var refreshUserImmediate = false

  /**
   * Compose snapshot state, so each copy recomposes ActivationErrorBDSScreen. Outside code can
   * read it but only this fragment replaces it.
   */
  var config by mutableStateOf(ActivationErrorConfig())
    private set

  /**
   * Read once when the fragment instance is constructed, so both the view choice and the alert
   * choice in renderError stay fixed for that instance.
   */
  private val isBDSEnabled = isEnabled(SignUpFeatures.L2_BDS_GAA)

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    SignUpSingleton.getComponent(requireContext()).plusSignUpComponent().inject(this)
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
    if (isBDSEnabled) {
      ComposeView(requireContext()).apply {
        setContent {
          WWTheme {
            ActivationErrorBDSScreen(
              config,
              ::acknowledgePurchase,
              (activity as StartSignUpActivity)::logoutUser,
              ::onErrorDialogClosed
            )
          }
        }
      }
    } else {
      inflater.inflate(R.layout.sign_up_activation_error_layout, container, false)
    }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // The onEach observer is registered before the dispatches below, so the results they produce
    // reach renderState.
    setupViewModel()
    setupViews()

    purchaseAckError = arguments?.getParcelable(EXTRA_PURCHASE_ACK_ERROR)
    refreshUserImmediate = arguments?.getBoolean(EXTRA_REFRESH_USER_IMMEDIATE) ?: false

    // For example, start(fm) with its defaults puts a null PurchaseAckError in the bundle, so this
    // queries purchases and shows the spinner.
    if (purchaseAckError == null) {
      activationErrorViewModel.dispatch(Action.QueryPurchase)
      config = config.copy(isLoading = renderLoading())
    }

    // This can run alongside the purchase query above when both conditions hold.
    if (refreshUserImmediate) {
      activationErrorViewModel.dispatch(Action.PollForRefreshedUser)
    }
  }

  private fun setupViewModel() {
    // On every state emission, postInvalidate schedules invalidate, which renders the current
    // state through renderState.
    activationErrorViewModel.onEach {
      postInvalidate()
    }
  }

  private fun setupViews() {
    retryButton?.setOnClickListener { acknowledgePurchase() }
    logOutText?.run {
      SpannableString(text).also { spannable ->

        val logoutSpan = CustomTypefaceSpan(ResourcesCompat.getFont(requireContext(), R.font.font_medium))
        // The typeface and debouncing click spans are applied over the view's existing text, so
        // tapping it logs the user out.
        spannable.setSpan(text.toString(), logoutSpan, DebouncingClickableSpan({
          (activity as StartSignUpActivity).logoutUser()
        }))
      }.let { text = it }
    }
    // Without LinkMovementMethod the TextView does not forward taps to the ClickableSpan.
    logOutText?.movementMethod = LinkMovementMethod.getInstance()
  }

  fun acknowledgePurchase() {
    // With RECURLY_BILLING off, acknowledging requires a PurchaseAckError. With it on, the
    // fragment polls for the refreshed user whether or not one exists.
    if (!isEnabled(TrackerFeatures.RECURLY_BILLING)) {
      purchaseAckError?.run {
        activationErrorViewModel.dispatch(Action.AcknowledgePurchase)
      }
    } else {
      activationErrorViewModel.dispatch(Action.PollForRefreshedUser)
    }
  }

  override fun invalidate() = withState(activationErrorViewModel, ::renderState)

  fun renderState(activationErrorState: ActivationErrorState) {
    // Uninitialized leaves the screen as it is.
    when (val action: Async<State> = activationErrorState.value) {
      is Success -> render(action())
      is Fail -> renderError(action.error)
      is Loading -> config = config.copy(isLoading = renderLoading())
      is Uninitialized -> Unit
    }
  }

  private fun render(state: State) = when (state) {
    is State.PurchasesLoaded -> renderPurchasesLoaded(state.purchases)
    is State.Error -> renderError(state.error)
    is State.SuccessfulActivation -> renderSuccessfulActivation()
  }

  private fun renderSuccessfulActivation() {
    // Start welcome flow
    WelcomeFragment.start(parentFragmentManager)
  }

  private fun renderPurchasesLoaded(purchases: List<Purchase>) {
    // Only the first purchase is used, taking its token and first product together with the
    // current username, which may be null.
    if (purchases.isNotEmpty()) {
      config = config.copy(isLoading = renderLoading(false))

      val currentUserName = getAppComponent().userManager().getUserBlocking()?.username
      purchaseAckError =
        PurchaseAckError(purchases.first().purchaseToken, purchases.first().firstPurchaseFromProductList(), currentUserName)
      acknowledgePurchase()
    } else {
      Timber.tag(loggingTag).d("There are no pending purchases for this account.")
      // With nothing to acknowledge, the fragment leaves this screen through the back-press
      // dispatcher.
      activity?.onBackPressedDispatcher?.onBackPressed()
    }
  }

  private fun renderError(error: Throwable) {
    val registered =
      activity?.intent?.getBooleanExtra(
        "EXTRA_SIGNUP_REGISTERED_RETRY_ACTIVATION",
        false
      )
    // Because && binds tighter than ||, this closes the activity when either there is no purchase
    // and RECURLY_BILLING is off, or the purchase expired and the activity was started with the
    // registered-retry extra set to true. For example, with RECURLY_BILLING on and no purchase, a
    // generic error falls to the dialog branch.
    if (null == purchaseAckError && !isEnabled(TrackerFeatures.RECURLY_BILLING) ||
      (error is PurchaseExpiredError && registered != null && registered)
    ) {
      Timber.tag(loggingTag)
        .e("Error happened while retrieving past purchases or your purchase expired. We can't retry activation.")
      activity?.finish()
    } else {
      config = config.copy(isLoading = renderLoading(false))

      // An already-acknowledged purchase is not shown as an error. Instead, entitlements are
      // updated for the username carried by the error.
      if (error is PurchaseAlreadyAck) {
        activationErrorViewModel.dispatch(Action.UpdateUserEntitlements(error.username))
      } else {
        // The layout screen gets a platform alert. The Compose screen shows its own dialog from
        // showErrorDialog, which is set in both cases.
        if (!isBDSEnabled) {
          requireContext().alert(
            getString(R.string.signup_error_title),
            getString(R.string.signup_error_activation)
          )
        }

        config = config.copy(showErrorDialog = true)
      }
    }

    // Logged for every error, including when the activity is being finished.
    Timber.e(error, "${javaClass.name}: Error occurred with ${startSignUpActivity.signUpState}")
  }

  /**
   * Returns its argument so callers store it in config, keeping the classic views and the Compose
   * state in step. The content group becomes INVISIBLE rather than GONE, so it keeps its layout
   * space while the spinner shows.
   */
  private fun renderLoading(isLoading: Boolean = true): Boolean {
    progressBar?.visibility = if (isLoading) View.VISIBLE else View.GONE
    loadingGroup?.visibility = if (isLoading) View.INVISIBLE else View.VISIBLE
    return isLoading
  }

  /**
   * Passed to the Compose screen as its dismiss callback, so the dialog does not reappear on the
   * next recomposition.
   */
  fun onErrorDialogClosed() {
    config = config.copy(showErrorDialog = false)
  }

  companion object {
    //bundle args
    internal const val EXTRA_PURCHASE_ACK_ERROR = "EXTRA_PURCHASE_ACK_ERROR"
    internal const val EXTRA_REFRESH_USER_IMMEDIATE = "EXTRA_REFRESH_USER_IMMEDIATE"

    /**
     * Bundles both arguments for the overload below. A null PurchaseAckError is stored as null,
     * which makes onViewCreated query purchases.
     */
    fun start(
      fragmentManager: FragmentManager,
      purchaseAckError: PurchaseAckError? = null,
      refreshUserImmediate: Boolean = false
    ) = start(
      fragmentManager,
      bundleOf(
        EXTRA_PURCHASE_ACK_ERROR to purchaseAckError,
        EXTRA_REFRESH_USER_IMMEDIATE to refreshUserImmediate
      )
    )

    /**
     * Pops the whole back stack before replacing the container, so a back press from this screen
     * does not return to earlier signup steps. The fragment is tagged "NewAccountFragment".
     */
    fun start(fragmentManager: FragmentManager, bundle: Bundle? = null) {
      // clear the whole back stack so this fragment becomes the top
      fragmentManager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)

      fragmentManager.beginTransaction()
        .setCustomAnimations(
          R.anim.slide_in_right,
          R.anim.slide_out_left,
          R.anim.slide_in_left,
          R.anim.slide_out_right
        )
        .replace(
          R.id.fragment_container, ActivationErrorFragment::class.java, bundle,
          "NewAccountFragment"
        )
        .commit()
    }
  }
}
