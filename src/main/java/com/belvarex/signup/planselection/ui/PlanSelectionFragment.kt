/*
 * Shows the subscription plans in a Compose screen and turns plan choices into purchases through a
 * Mavericks view model scoped to the hosting activity. Plans load once the view is created; every
 * view-model state change posts an invalidate, which renders loaded plans, errors or a finished
 * purchase. The sign-up flow's data lives in the activity's signUpState, which this fragment both
 * reads and replaces with copies. The Compose screen reads the config state, so each write to
 * config.value redraws the screen. A card click either sends new users to account creation or
 * starts the purchase; onResume starts it when the shared state asks for it.
 */
package com.belvarex.signup.planselection.ui

import android.content.DialogInterface
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.FragmentManager
import com.airbnb.mvrx.ActivityViewModelContext
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.withState
import com.android.billingclient.api.ProductDetails
import com.belvarex.analytics.Analytics
import com.belvarex.analytics.HasAnalytics
import com.belvarex.analytics.ScreenName
import com.belvarex.analytics.getAnalyticsScreen
import com.belvarex.foundation.getAppComponent
import com.belvarex.foundation.auth.manager.UserPreferencesManager
import com.belvarex.foundation.auth.user.data.RefreshUserEntitlementError
import com.belvarex.foundation.ui.activity.BaseActivity
import com.belvarex.foundation.ui.fragment.BaseFragment
import com.belvarex.foundation.ui.util.alert
import com.belvarex.foundation.ui.util.confirm
import com.belvarex.functional.isNotNull
import com.belvarex.iapbilling.domain.BillingSubscriptionHelper
import com.belvarex.iapbilling.domain.model.BillingException
import com.belvarex.foundation.auth.login.ui.LoginActivity
import com.belvarex.networking.Region
import com.belvarex.signup.R
import com.belvarex.signup.account.activationerror.ui.ActivationErrorFragment
import com.belvarex.signup.account.ui.NewAccountFragment
import com.belvarex.signup.account.welcome.ui.WelcomeFragment
import com.belvarex.signup.analytics.SignUpAnalyticsService
import com.belvarex.signup.analytics.SignUpAnalyticsTags
import com.belvarex.signup.common.model.PurchaseAckError
import com.belvarex.signup.common.model.getAnalyticsMap
import com.belvarex.signup.common.model.SignUpState
import com.belvarex.signup.common.usecase.PurchaseAlreadyAck
import com.belvarex.signup.di.SignUpSingleton
import com.belvarex.signup.planselection.domain.PlanModel
import com.belvarex.signup.planselection.presentation.Action
import com.belvarex.signup.planselection.presentation.PlanSelectionViewModel
import com.belvarex.signup.planselection.presentation.State
import com.belvarex.signup.ui.StartSignUpActivity
import com.belvarex.theme.WWTheme
import javax.inject.Inject
import timber.log.Timber
import timber.log.e

/**
 * Relies on being hosted by StartSignUpActivity, because the view model, startSignUpActivity and
 * signUpState all cast the activity to it.
 */
class PlanSelectionFragment : BaseFragment(), HasAnalytics, MavericksView {

    /**
     * Resolved from the app component on first use, not at construction.
     */
    override val analytics: Analytics by lazy {
        getAppComponent()
            .analytics()
    }

    /**
     * Screen name reported with this fragment's analytics events, including the
     * getAnalyticsScreen() calls below.
     */
    override val screenName: ScreenName = ScreenName(SignUpAnalyticsTags.Page.SIGNUP_PLANS.value)

    /**
     * Holds everything the Compose screen draws. It starts from defaults, and loadPlans and
     * renderLoadPlans replace it with copies rather than changing it in place.
     */
    private val config: MutableState<PlanSelectionScreenConfig> = mutableStateOf(PlanSelectionScreenConfig())

    /**
     * Set by the inject call in onCreate; reading any injected field before that throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    internal lateinit var contentModelMapper: PlanSelectionContentModelMapper

    @Inject
    internal lateinit var region: Region.Provider

    @Inject
    lateinit var userPrefs: UserPreferencesManager

    /**
     * Built lazily against the activity, so the plan state is shared with that activity rather
     * than owned by this fragment. The cast throws ClassCastException under any other host.
     */
    private val planSelectionViewModel: PlanSelectionViewModel by lazy {
        PlanSelectionViewModel.create(
            viewModelContext = ActivityViewModelContext(activity as StartSignUpActivity, null),
            state = State()
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come before the first use of contentModelMapper, region or userPrefs.
        SignUpSingleton.getComponent(requireContext()).plusSignUpComponent().inject(this)

        // Every state emission schedules an invalidate rather than rendering here, so rendering
        // runs on the view path.
        planSelectionViewModel.onEach {
            postInvalidate()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs on each view creation, so coming back to this fragment from the back stack loads
        // the plans again.
        loadPlans()
    }

    override fun onResume() {
        super.onResume()

        // Locals are read once so that a single signUpState snapshot feeds the check and the
        // dispatch. The purchase runs only if product details, a selected plan and its data are
        // all present and launchPurchaseFlow is set.
        val productDetails = signUpState.productDetails
        val selectedPlan = signUpState.selectedPlan
        val selectedPlanData = signUpState.selectedPlanData
        if (productDetails.isNotNull() && selectedPlan.isNotNull()
            && signUpState.launchPurchaseFlow && selectedPlanData.isNotNull()
            && signUpState.launchPurchaseFlow
        ) {
            // Tracking also writes a new ecommerce map and program ID into signUpState. Because
            // signUpState is a getter that rereads the activity, the dispatch below sends these
            // just-stored values.
            trackCardAnalytics(
                selectedPlan,
                selectedPlan.getAnalyticsMap(region.currentRegion.market),
                signUpState.selectedPlanData
            )

            planSelectionViewModel.dispatch(
                Action.PurchasePlan(
                    requireActivity(),
                    productDetails,
                    selectedPlan,
                    selectedPlanData,
                    signUpState.username,
                    signUpState.signUpEcommerceMap,
                    signUpState.signUpProgramId
                )
            )

            // Reset launchPurchaseFlow so the purchase flow is not launched again on the next resume.
            startSignUpActivity.signUpState = signUpState.copy(
                launchPurchaseFlow = false
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // config.value is read inside setContent, so Compose tracks it and recomposes when it is
        // replaced.
        return ComposeView(requireContext()).apply {
            setContent {
                WWTheme {
                    BDSPlanSelectionScreen(
                        config = config.value,
                        backPressed = {
                            activity?.onBackPressedDispatcher?.onBackPressed()
                        },
                        onOk = onOk,
                        onCancel = onCancel,
                        onPrivacyPolicyClick = onPrivacyPolicyClick,
                        onTermsAndConditionsClick = onTermsAndConditionsClick,
                        onCardClick = onCardClick,
                        subscriptionPrice = subscriptionPrice,
                        subscriptionPriceAndPeriod = subscriptionPriceAndPeriod,
                    )
                }
            }
        }
    }

    /**
     * Dialog OK handler: opens the login sign-up screen if an activity is attached, then dismisses
     * the dialog either way.
     */
    private val onOk: (DialogInterface, Int) -> Unit = { dialogInterface, _ ->
        activity?.apply {
            startActivity(LoginActivity.loginSignUpIntent(requireContext()))
        }
        dialogInterface.dismiss()
    }

    /**
     * Dialog cancel handler: backs out of this screen and dismisses the dialog.
     */
    private val onCancel: (DialogInterface, Int) -> Unit = { dialogInterface, _ ->
        activity?.onBackPressedDispatcher?.onBackPressed()
        dialogInterface.dismiss()
    }

    /**
     * Opens the privacy policy URL from resources in a custom tab.
     */
    private val onPrivacyPolicyClick: () -> Unit = {
        val url: String = getString(R.string.privacy_policy_url)
        openCustomWebActivity(url)
    }

    /**
     * Same as the privacy link, but for the website terms.
     */
    private val onTermsAndConditionsClick: () -> Unit = {
        val url: String = getString(R.string.website_terms_conditions_url)
        openCustomWebActivity(url)
    }

    /**
     * Only the offer in plan.first is used; the Boolean half of the pair is ignored here. The
     * selection is saved first, so account creation or the purchase works with it. An unregistered
     * user is sent to account creation with no purchase. A registered user buys at once.
     */
    private val onCardClick: (Pair<ProductDetails.SubscriptionOfferDetails, Boolean>, PlanModel.Data?) -> Unit =
        { plan, data ->
            trackCardAnalytics(
                plan.first,
                plan.first.getAnalyticsMap(region.currentRegion.market),
                data
            )

            startSignUpActivity.signUpState = signUpState.copy(
                selectedPlan = plan.first,
                selectedPlanData = data
            )

            if (!signUpState.isRegisteredUser) {
                // Nothing is bought on this path; this fragment dispatches the purchase only from
                // onResume, once launchPurchaseFlow is set.
                NewAccountFragment.start(parentFragmentManager)
            } else {
                // A missing ecommerce map or program ID is sent as an empty map or an empty
                // string.
                SignUpAnalyticsService.trackPurchaseStarted(
                    screenName = getAnalyticsScreen(),
                    ecommerceMap = signUpState.signUpEcommerceMap ?: emptyMap(),
                    signUpProgramId = signUpState.signUpProgramId ?: "",
                    planData = signUpState.selectedPlanData
                )

                // If product details or plan data are missing, only the started event is tracked
                // and no purchase is dispatched.
                val productDetails = signUpState.productDetails
                val selectedPlanData = signUpState.selectedPlanData
                if (productDetails.isNotNull()
                    && selectedPlanData.isNotNull()
                ) {
                    planSelectionViewModel.dispatch(
                        Action.PurchasePlan(
                            requireActivity(),
                            productDetails,
                            plan.first,
                            selectedPlanData,
                            signUpState.username,
                            signUpState.signUpEcommerceMap,
                            signUpState.signUpProgramId
                        )
                    )
                }
            }
        }

    /**
     * Passthrough functions to [PlanSelectionContentModelMapper] that build the plan strings.
     */
    private val titleString: (Pair<ProductDetails.SubscriptionOfferDetails, Boolean>) -> String =
        { getTitle(contentModelMapper.to(it)) }

    /**
     * Passthrough to [PlanSelectionContentModelMapper]
     */
    private val subscriptionPriceAndPeriod: (Pair<ProductDetails.SubscriptionOfferDetails, Boolean>) -> String =
        { getSubscriptionPrice(contentModelMapper.to(it)) }

    /**
     * Passthrough to [PlanSelectionContentModelMapper]
     */
    private val subscriptionPrice: (Pair<ProductDetails.SubscriptionOfferDetails, Boolean>) -> String =
        { contentModelMapper.to(it).planPrice }

    /**
     * Maps each failure to a UI response. A billing failure shows an alert that also backs out
     * when the user is switching plans. An acknowledgement error opens the activation error screen
     * with its details. An already-acknowledged purchase refreshes entitlements instead of showing
     * an error. An entitlement refresh error opens the activation error screen without details.
     * Any other error offers a retry, which reloads the plans, or going back.
     */
    private fun renderError(error: Throwable) {
        when (error) {
            is BillingException -> {
                requireContext().alert(
                    title = getString(R.string.signup_error_payment_title),
                    message = getString(R.string.signup_error_payment_body),
                    onDismiss = { _, _ ->
                        if (signUpState.isUserSwitchingPlan) {
                            activity?.onBackPressedDispatcher?.onBackPressed()
                        }
                    }
                )
            }
            is PurchaseAckError -> {
                startActivationErrorFragment(error)
            }
            is PurchaseAlreadyAck -> {
                // The username from signUpState identifies whose entitlements are refreshed.
                planSelectionViewModel.dispatch(Action.UpdateUserEntitlements(signUpState.username))
            }
            is RefreshUserEntitlementError -> {
                startActivationErrorFragment()
            }
            else -> {
                requireContext().confirm(
                    title = getString(R.string.signup_error_title),
                    message = getString(R.string.signup_error_body),
                    okButtonText = getString(R.string.signup_error_button_text),
                    cancelButtonText = getString(R.string.signup_error_button_cancel_text),
                    onOK = { dialogInterface, _ ->
                        planSelectionViewModel.dispatch(Action.LoadPlans(signUpState.isUserSwitchingPlan))
                        dialogInterface.dismiss()
                    },
                    onCancel = { dialogInterface, _ ->
                        activity?.onBackPressedDispatcher?.onBackPressed()
                        dialogInterface.dismiss()
                    }
                )
            }
        }
        // Every branch, including the already-acknowledged one, is logged along with the whole
        // sign-up state.
        Timber.e(error) { "${PlanSelectionFragment::class.java.name}: Error occurred with $signUpState" }
    }

    /**
     * With null, the activation error screen gets no acknowledgement details.
     */
    private fun startActivationErrorFragment(purchaseAckError: PurchaseAckError? = null) {
        ActivationErrorFragment.start(parentFragmentManager, purchaseAckError)
    }

    /**
     * Copies the loaded product details and plan data into signUpState before building config, so
     * hasFreeTrial reads the value stored one step earlier. Missing plans or purchases become
     * empty lists.
     */
    private fun renderLoadPlans(state: State) {
        val productsDetails = state.plansLoaded.invoke()?.productDetails
        startSignUpActivity.signUpState = signUpState.copy(
            productDetails = productsDetails,
            plansData = state.plansLoaded.invoke()?.plansData
        )

        // hasFreeTrial is true if any offer's free-trial period string differs from "0". For
        // example, offers returning "0" and "0" give false, while one other value gives true. Null
        // product details give false.
        config.value = config.value.copy(
            state = state,
            isUserSwitchingPlan = signUpState.isUserSwitchingPlan,
            isLoading = state.isLoading,
            plans = state.plansLoaded.invoke()?.planDetails ?: emptyList(),
            purchases = state.plansLoaded.invoke()?.purchases ?: listOf(),
            hasFreeTrial = signUpState.productDetails?.subscriptionOfferDetails?.any { offer ->
                BillingSubscriptionHelper.getFreeTrialPeriod(offer) != "0"
            } ?: false
        )
    }

    /**
     * Moves to the welcome screen, then dispatches Cleanup to the view model.
     */
    private fun renderPlanPurchase() {
        WelcomeFragment.start(parentFragmentManager)
        planSelectionViewModel.dispatch(Action.Cleanup)
    }

    /**
     * Checks the two results separately, so one pass can render both a plan load and a purchase.
     * Loading and uninitialized states render nothing. While plansLoaded stays Success, every pass
     * rewrites config and the shared product details again.
     */
    override fun invalidate() = withState(planSelectionViewModel) { state ->
        when (state.plansLoaded) {
            is Success -> renderLoadPlans(state)
            is Fail -> renderError(state.plansLoaded.error)
            else -> {}
        }

        when (state.planPurchased) {
            is Success -> renderPlanPurchase()
            is Fail -> renderError(state.planPurchased.error)
            else -> {}
        }
    }

    /**
     * Fills the price resource's placeholder with the plan price.
     */
    private fun getSubscriptionPrice(contentModel: PlanSelectionContentModel): String =
        getString(contentModel.priceStringRes, contentModel.planPrice)

    /**
     * Fills the title resource's placeholder with the free-trial length in days.
     */
    private fun getTitle(contentModel: PlanSelectionContentModel): String {
        return getString(contentModel.titleRes, contentModel.freeTrialLengthInDays)
    }

    private fun loadPlans() {
        // Shows loading right away, before the view model emits. renderLoadPlans later overwrites
        // it with the state's own isLoading.
        config.value = config.value.copy(isLoading = true)
        planSelectionViewModel.dispatch(Action.LoadPlans(signUpState.isUserSwitchingPlan))
    }

    /**
     * Throws ClassCastException if the activity is not a BaseActivity.
     */
    private fun openCustomWebActivity(url: String) {
        val activity = activity as BaseActivity
        val urlUri = Uri.parse(url)
        activity.openCustomTab(urlUri)
    }

    /**
     * Reread on every access, so every signUpState write replaces the activity's whole state with
     * a copy of the latest one, and each copy builds on the previous write.
     */
    private val startSignUpActivity: StartSignUpActivity
        get() = activity as StartSignUpActivity

    /**
     * Never cached: two reads around a write see different objects.
     */
    private val signUpState: SignUpState
        get() = startSignUpActivity.signUpState

    companion object {
        /**
         * Replaces the container's content and adds the transaction to the back stack under the
         * same tag. The four animations are enter, exit, pop-enter and pop-exit in that order.
         */
        fun start(fragmentManager: FragmentManager) {
            fragmentManager
                .beginTransaction()
                .setCustomAnimations(
                    R.anim.slide_in_right,
                    R.anim.slide_out_left,
                    R.anim.slide_in_left,
                    R.anim.slide_out_right
                )
                .replace(
                    R.id.fragment_container,
                    PlanSelectionFragment(),
                    "VCCPlanSelectionFragment"
                )
                .addToBackStack("VCCPlanSelectionFragment")
                .commit()
        }
    }

    /**
     * Tracks the selected plan and stores its ecommerce map and program ID in the [SignUpState].
     */
    private fun trackCardAnalytics(
        product: ProductDetails.SubscriptionOfferDetails,
        ecommerceMap: Map<String, Any>?,
        data: PlanModel.Data?,
    ) {
        // A null ecommerce map is tracked as an empty map, but the original null is what gets
        // stored below.
        SignUpAnalyticsService.trackPlanSelected(
            screenName = getAnalyticsScreen(),
            plan = product,
            ecommerceMap = ecommerceMap ?: emptyMap(),
            planData = data
        )

        // The program ID comes from the offer's external ID through the billing helper.
        startSignUpActivity.signUpState = signUpState.copy(
            signUpEcommerceMap = ecommerceMap,
            signUpProgramId = BillingSubscriptionHelper.getExternalId(product)
        )
    }
}
