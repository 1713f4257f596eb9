/*
 * Shows the subscription plans in a Compose screen, lets the user pick one, and then either starts
 * a purchase or sends the user to account creation. Plan loading and purchasing go through
 * PlanSelectionViewModel: the fragment dispatches actions, and each state change posts an
 * invalidate that renders the loaded plans, the purchase result or an error. Sign-up data lives on
 * the hosting StartSignUpActivity's signUpState, which each step reads and replaces with a changed
 * copy. The Compose UI reads one config state, which is also replaced rather than mutated. Plans
 * are requested once the view exists, and a pending purchase is launched on resume when the
 * sign-up state asks for it.
 */
package com.belvarex.signup.exploreplans.ui

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.FragmentManager
import com.airbnb.mvrx.ActivityViewModelContext
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.withState
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.belvarex.analytics.Analytics
import com.belvarex.analytics.HasAnalytics
import com.belvarex.analytics.ScreenName
import com.belvarex.analytics.getAnalyticsScreen
import com.belvarex.foundation.getAppComponent
import com.belvarex.foundation.auth.manager.UserPreferencesManager
import com.belvarex.foundation.auth.user.data.RefreshUserEntitlementError
import com.belvarex.foundation.ui.fragment.BaseFragment
import com.belvarex.foundation.ui.util.alert
import com.belvarex.foundation.ui.util.confirm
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
import com.belvarex.signup.common.model.SignUpState
import com.belvarex.signup.common.model.getAnalyticsMap
import com.belvarex.signup.common.usecase.PurchaseAlreadyAck
import com.belvarex.signup.di.SignUpSingleton
import com.belvarex.signup.exploreplans.domain.ExplorePlansUseCase
import com.belvarex.signup.exploreplans.model.ExplorePlanProduct
import com.belvarex.signup.exploreplans.model.SubscriptionItem
import com.belvarex.signup.planselection.domain.PlanModel
import com.belvarex.signup.planselection.presentation.Action
import com.belvarex.signup.planselection.presentation.PlanSelectionViewModel
import com.belvarex.signup.planselection.presentation.State
import com.belvarex.signup.shortfreetrial.ShortFreeTrialExperiment
import com.belvarex.signup.ui.StartSignUpActivity
import com.belvarex.theme.WWTheme
import javax.inject.Inject
import timber.log.Timber

/**
 * Must be hosted by StartSignUpActivity, because several members cast activity to it and that cast
 * throws for any other host.
 */
class ExplorePlansFragment : BaseFragment(), HasAnalytics, MavericksView {
    /**
     * Lazy, so the app component is looked up on first use rather than at construction, when no
     * context is attached yet.
     */
    override val analytics: Analytics by lazy { getAppComponent(this).analytics() }
    override val screenName: ScreenName = ScreenName(SignUpAnalyticsTags.Page.SIGNUP_PLANS.value)

    /**
     * Filled by the injection in onCreate, so reading region or userPrefs before then throws
     * UninitializedPropertyAccessException.
     */
    @Inject internal lateinit var region: Region
    @Inject lateinit var userPrefs: UserPreferencesManager
    /**
     * Built on first access from the hosting StartSignUpActivity with an empty State() as its
     * initial state, so it must not be touched before the fragment is attached.
     */
    private val planSelectionViewModel: PlanSelectionViewModel by lazy {
        PlanSelectionViewModel.create(ActivityViewModelContext(activity as StartSignUpActivity, null), State())
    }
    /**
     * Compose snapshot state that holds everything the screen draws; code changes it only by
     * assigning a copy, and each assignment triggers recomposition.
     */
    internal val config = mutableStateOf(ExplorePlansScreenConfig())

    private fun getStartSignUpActivity() = activity as StartSignUpActivity

    /**
     * Each read goes back to the activity, so a read that follows an assignment in the same method
     * sees the new value.
     */
    private val signUpState: SignUpState
        get() = getStartSignUpActivity().signUpState

    // region lifecycle

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to come before any code that reads region, which onPlanSelected does
        // through trackCardAnalytics.
        SignUpSingleton.getComponent(requireContext()).plusSignUpComponent().inject(this)
        // Every view-model state emission schedules invalidate(), which is where loading, plans,
        // purchases and errors get rendered.
        planSelectionViewModel.onEach {
            postInvalidate()
        }
        config.value = config.value.copy()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Reading config.value inside setContent ties recomposition to that state, so the
        // callbacks below only have to assign a new config.
        return ComposeView(requireContext()).apply {
            setContent {
                WWTheme {
                    BDSMultiplePlanSelection(
                        analyticsScreen = getAnalyticsScreen(),
                        config = config.value,
                        onBackPressed = onBackPressed,
                        onSubscriptionClicked = { onSubscriptionClicked(it) },
                        onContinueClicked = onContinueClicked,
                        onPrivacyPolicyClicked = onPrivacyPolicyClicked,
                        onTermsAndConditionsClicked = onTermsAndConditionsClicked,
                    )
                }
            }
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Runs on each view creation, so returning to this fragment with a new view requests the
        // plans again.
        loadPlans()
    }

    private fun reStartThePlansScreen() {
        // With a null name and the inclusive flag, the whole back stack of the parent manager is
        // popped, and a fresh instance of this screen is then pushed.
        parentFragmentManager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        start(parentFragmentManager)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so a purchase that another step flagged through launchPurchaseFlow
        // starts as soon as this screen is visible again.
        makePurchase()
    }

    private fun makePurchase() {

        val productDetails: ProductDetails? = signUpState.productDetails
        val selectedPlan = signUpState.selectedPlan
        val selectedPlanData: PlanModel.Data? = signUpState.selectedPlanData
        val startSignUpActivity = getStartSignUpActivity()

        // A purchase needs a chosen offer, its plan data and the product details, and
        // launchPurchaseFlow acts as a one-shot gate for it.
        if (selectedPlan != null && productDetails != null
            && getStartSignUpActivity() != null && signUpState.launchPurchaseFlow && selectedPlanData != null) {

            planSelectionViewModel.dispatch(Action.PurchasePlan(
                startSignUpActivity,
                productDetails,
                selectedPlan,
                selectedPlanData,
                signUpState.username,
                signUpState.signUpEcommerceMap,
                signUpState.signUpProgramId,
            ))

            // Reset the flag so the purchase isn't launched again on the next resume
            getStartSignUpActivity().signUpState = signUpState.copy(launchPurchaseFlow = false)
        }
    }

    // endregion

    // region rendering

    private fun loadPlans() {
        // The spinner is shown at once; invalidate later clears it when plansLoaded succeeds.
        renderLoading(true)
        planSelectionViewModel.dispatch(Action.LoadPlans(signUpState.isUserSwitchingPlan))
    }

    private fun renderLoading(isLoading: Boolean) {
        config.value = config.value.copy(
            isLoading = isLoading
        )
    }

    /**
     * Registered users go straight to purchase. New users go to account creation unless they are
     * switching plans, and in that case nothing happens after the state update.
     */
    private fun onPlanSelected(
        selectedPlan: ProductDetails.SubscriptionOfferDetails,
        planData: PlanModel.Data
    ) {
        // Must run first: it stores the ecommerce map and program id, and the copy below and
        // trackPurchaseStarted then read those fresh values through signUpState.
        trackCardAnalytics(
            selectedPlan,
            selectedPlan.getAnalyticsMap(region.market),
            planData
        )

        getStartSignUpActivity().signUpState =
            signUpState.copy(
                selectedPlan = selectedPlan, selectedPlanData = planData
            )
        if (signUpState.isRegisteredUser) {
            SignUpAnalyticsService.trackPurchaseStarted(
                getAnalyticsScreen(),
                signUpState.signUpEcommerceMap ?: emptyMap(),
                signUpState.signUpProgramId ?: "",
                signUpState.selectedPlanData
            )

            // If product details were never stored by renderPlansLoaded, only the analytics event
            // is sent and no purchase starts.
            signUpState.productDetails?.let {
                planSelectionViewModel.dispatch(
                    Action.PurchasePlan(
                        activity = requireActivity(),
                        productDetails = it,
                        offerDetails = selectedPlan,
                        planData = planData,
                        username = signUpState.username,
                        analyticsMap = signUpState.signUpEcommerceMap,
                        signUpProgramId = signUpState.signUpProgramId
                    )
                )
            }
        } else if (!signUpState.isUserSwitchingPlan) {
            NewAccountFragment.start(getStartSignUpActivity().supportFragmentManager)
        }
    }

    /**
     * Works on copies of the items, clears every selection, then selects the first copy whose
     * price equals the clicked item's price. With items priced 4.99, 9.99 and 9.99, clicking the
     * second marks only the second, and clicking the third also marks the second. A null click
     * clears the selection unless some item has a null price.
     */
    private val onSubscriptionClicked: (SubscriptionItem?) -> Unit = { subscriptionView ->
        val subscriptionItemList = config.value.subscriptionItems?.map {
            it.copy()
        }
        subscriptionItemList?.forEach { it.selected = false }
        val selectedSubscription = subscriptionItemList?.firstOrNull {
            it.price == subscriptionView?.price
        }
        selectedSubscription?.let {
            it.selected = true
        }
        config.value = config.value.copy(subscriptionItems = subscriptionItemList)
    }

    /**
     * Sends the plan-selected event, then stores the map and the offer's external id on the
     * sign-up state for the later purchase and analytics calls.
     */
    private fun trackCardAnalytics(
        offerDetails: ProductDetails.SubscriptionOfferDetails,
        ecommerceMap: Map<String, Any>?,
        planData: PlanModel.Data?
    ) {
        SignUpAnalyticsService.trackPlanSelected(getAnalyticsScreen(), offerDetails, ecommerceMap ?: emptyMap(), planData)

        // Keep the selected plan's analytics info on the sign-up state
        getStartSignUpActivity().signUpState = signUpState.copy(
            signUpEcommerceMap = ecommerceMap,
            signUpProgramId = BillingSubscriptionHelper.getExternalId(offerDetails)
        )
    }

    private fun renderPlansLoaded(
        productDetails: ProductDetails?,
        planDetails: List<Pair<ProductDetails.SubscriptionOfferDetails, Boolean>>,
        purchases: List<Purchase>?,
        plansData: List<PlanModel.Data>?,
        shortFreeTrialDetails: List<ProductDetails.SubscriptionOfferDetails>?,
        shortFreeTrialPlansData: List<PlanModel.Data>?
    ) {
        renderLoading(false)
        getStartSignUpActivity().signUpState =
            signUpState.copy(productDetails = productDetails, plansData = plansData)
        // A null or empty purchase list, or a user switching plans, leads to setupPlans. Otherwise
        // the login prompt is shown and config gets no product or items, although the product
        // details are still stored.
        if (purchases?.isNotEmpty() == true && !signUpState.isUserSwitchingPlan) {
            requireContext().confirm(
                title = getString(R.string.signup_error_title),
                message = getString(R.string.signup_error_you_have_already_subscribed),
                okButtonText = getString(R.string.login),
                cancelButtonText = getString(R.string.signup_error_button_cancel_text),
                onOK = { dialog, _ ->
                    activity?.let {
                        it.startActivity(LoginActivity.loginSignUpIntent(requireContext()))
                    }
                    dialog.dismiss()
                },
                onCancel = { dialog, _ ->
                    activity?.onBackPressedDispatcher?.onBackPressed()
                    dialog.dismiss()
                })
        } else {
            setupPlans(planDetails, plansData, shortFreeTrialDetails, shortFreeTrialPlansData)
        }
    }

    private fun setupPlans(
        planDetails: List<Pair<ProductDetails.SubscriptionOfferDetails, Boolean>>,
        plansData: List<PlanModel.Data>?,
        shortFreeTrialDetails: List<ProductDetails.SubscriptionOfferDetails>?,
        shortFreeTrialPlansData: List<PlanModel.Data>?
    ) {
        // The short free trial is used only when both of its lists came back non-null and the
        // experiment says to show it; otherwise the regular offers are used.
        val shouldShowShortFreeTrial = shortFreeTrialDetails != null &&
                shortFreeTrialPlansData != null &&
                ShortFreeTrialExperiment.shouldShowShortFreeTrial()

        val subscriptionDetails = getSubscriptionOfferDetails(
            shouldShowShortFreeTrial,
            shortFreeTrialDetails,
            planDetails
        )

        val product = getProduct(
            subscriptionDetails,
            shouldShowShortFreeTrial,
            shortFreeTrialPlansData,
            plansData
        )
        // The product is stored on the sign-up state as well as in config.
        val subscriptionItems = getSubscriptionItems(product, subscriptionDetails)
        getStartSignUpActivity().signUpState =
            signUpState.copy(planProduct = product)
        config.value = config.value.copy(
            product = product,
            subscriptionItems = subscriptionItems
        )
    }

    private val onBackPressed: () -> Unit = {
        activity?.onBackPressedDispatcher?.onBackPressed()
    }

    private fun getSubscriptionItems(
        product: ExplorePlanProduct.ExploreDigitalPlanProduct?,
        subscriptionDetails: List<ProductDetails.SubscriptionOfferDetails>?,
    ): List<SubscriptionItem>? {
        // From setupPlans the offer list is never null, because a true short-trial flag means its
        // list was checked for null and the other branch maps a non-null list.
        return if (product == null || subscriptionDetails == null) null
        else {
            // firstOrNull() gives null on an empty offer list, and the safe call after it then
            // leaves no items.
            val offerPricing = subscriptionDetails.firstOrNull()
                ?.let { BillingSubscriptionHelper.getOfferPricing(it) }
            // The first offer's price sets the minimum. Billing prices are in micros, so an offer
            // of 9.99 passes 9,990,000.
            offerPricing?.let {
                ExplorePlansUseCase.createSubscriptionItems(
                    list = product.offerDetails,
                    minPlanPrice = it.priceAmountMicros
                )
            }
        }
    }

    private fun getProduct(
        subscriptionDetails: List<ProductDetails.SubscriptionOfferDetails>?,
        shouldShowShortFreeTrial: Boolean,
        shortFreeTrialPlansData: List<PlanModel.Data>?,
        plansData: List<PlanModel.Data>?
    ): ExplorePlanProduct.ExploreDigitalPlanProduct? {
        // The plan data follows the same choice as the offers, so the short-trial offers are shown
        // with the short-trial plan data and never mixed with the regular set.
        return subscriptionDetails?.let {
            ExplorePlanProduct.ExploreDigitalPlanProduct(
                offerDetails = subscriptionDetails,
                plansData = if (shouldShowShortFreeTrial && shortFreeTrialPlansData != null)
                    shortFreeTrialPlansData else plansData
            )
        }
    }

    private fun getSubscriptionOfferDetails(
        shouldShowShortFreeTrial: Boolean,
        shortFreeTrialDetails: List<ProductDetails.SubscriptionOfferDetails>?,
        planDetails: List<Pair<ProductDetails.SubscriptionOfferDetails, Boolean>>
    ): List<ProductDetails.SubscriptionOfferDetails>? {
        // Regular offers arrive paired with a Boolean, which is dropped here, so only the offer
        // objects reach the product.
        return if (shouldShowShortFreeTrial)
            shortFreeTrialDetails
        else
            planDetails.map {
                it.first
            }
    }

    private fun renderError(error: Throwable) {
        // Order matters: the specific BillingException subtypes are checked before the general
        // BillingException branch, which would otherwise catch them all.
        when (error) {
            is BillingException.UserCanceled -> renderUserCancelledPurchase()
            is BillingException.BillingUnavailable -> {
                handleBillingErrors(
                    getString(R.string.billing_unavailable_error)
                )
            }
            is BillingException.ItemUnavailable -> {
                handleBillingErrors(
                    getString(R.string.billing_item_unavailable_error)
                )
            }
            is BillingException.ItemAlreadyOwned -> {
                handleBillingErrors(
                    getString(R.string.billing_item_already_owned_error)
                )
            }
            is BillingException -> {
                requireContext().alert(
                    getString(R.string.signup_error_payment_title),
                    getString(R.string.signup_error_payment_body)
                ) { _, _ ->
                    if (signUpState.isUserSwitchingPlan) {
                        activity?.onBackPressedDispatcher?.onBackPressed()
                    }
                }
            }
            is PurchaseAckError -> startActivationErrorFragment(error)

            is PurchaseAlreadyAck -> {
                // An already acknowledged purchase is not shown as an error; the user's
                // entitlements are refreshed instead.
                planSelectionViewModel.dispatch(
                    Action.UpdateUserEntitlements(username = signUpState.username)
                )
            }
            is RefreshUserEntitlementError -> startActivationErrorFragment()
            else -> {
                // Any other failure, such as a plan load failure that is not a billing error,
                // offers a retry dialog.
                handleDefaultErrorCase(true)
            }
        }
        // Logs every error after its dialog or navigation is started, user cancellations included,
        // together with the current sign-up state.
        Timber.e(error) {
            "${ExplorePlansFragment::class.java.name}: Error occurred with ${getStartSignUpActivity().signUpState}"
        }
    }

    /**
     * Shows the payment title with the given message; as in the general billing case, dismissing
     * it goes back only while switching plans.
     */
    private fun handleBillingErrors(error: String) {
        requireContext().alert(
            getString(R.string.signup_error_payment_title),
            error
        ) { _, _ ->
            if (signUpState.isUserSwitchingPlan) {
                activity?.onBackPressedDispatcher?.onBackPressed()
            }
        }
    }

    private fun handleDefaultErrorCase(errorCase: Boolean) {
        if (errorCase) {
            // Retry dispatches LoadPlans again with the same switching flag, and the view model's
            // loading state then shows the spinner through invalidate; cancel leaves the screen.
            requireContext().confirm(
                getString(R.string.signup_error_title),
                getString(R.string.signup_error_body),
                getString(R.string.signup_error_button_text),
                getString(R.string.signup_error_button_cancel_text),
                onOK = { dialog, _ ->
                    dialog.dismiss()
                    planSelectionViewModel.dispatch(
                        Action.LoadPlans(signUpState.isUserSwitchingPlan)
                    )
                },
                onCancel = { dialog, _ ->
                    dialog.dismiss()
                    activity?.onBackPressedDispatcher?.onBackPressed()
                }
            )
        } else {
            // Here a user switching plans goes back, and anyone else gets a fresh plans screen.
            requireContext().alert(
                getString(R.string.signup_error_payment_title),
                getString(R.string.signup_error_payment_body)
            ) { _, _ ->
                if (signUpState.isUserSwitchingPlan) {
                    activity?.onBackPressedDispatcher?.onBackPressed()
                } else
                    reStartThePlansScreen()
            }
        }
    }

    private fun renderUserCancelledPurchase() {
        // After a cancelled purchase, the screen is rebuilt from a cleared back stack.
        reStartThePlansScreen()
    }

    private fun startActivationErrorFragment(error: PurchaseAckError? = null) {
        ActivationErrorFragment.start(parentFragmentManager, error)
    }

    private fun renderPlanPurchase() {
        // The welcome screen is pushed first, and then the view model is told to clean up.
        WelcomeFragment.start(parentFragmentManager)
        planSelectionViewModel.dispatch(Action.Cleanup)
    }

    /**
     * Maps the selected item to its plan data by comparing the offer's external id with each
     * plan's externalProductId; nothing happens unless both a selected item and a matching plan
     * exist.
     */
    private val onContinueClicked: () -> Unit = {
        val selectedSubscription = config.value.subscriptionItems?.firstOrNull { it.selected }
        val selectedPlan = config.value.product?.plansData?.firstOrNull {
            it.externalProductId == selectedSubscription?.offerDetails?.let { offerDetails ->
                BillingSubscriptionHelper.getExternalId(offerDetails)
            }
        }
        if (selectedSubscription != null && selectedPlan != null){
            onPlanSelected(selectedSubscription.offerDetails, selectedPlan)
        }
    }

    /**
     * Opens the URL from resources in the hosting activity's custom tab.
     */
    private val onPrivacyPolicyClicked: () -> Unit = {
        val activity = getStartSignUpActivity()
        val url = Uri.parse(getString(R.string.privacy_policy_url))
        activity.openCustomTab(url)
    }

    private val onTermsAndConditionsClicked: () -> Unit = {
        val activity = getStartSignUpActivity()
        val url = Uri.parse(getString(R.string.website_terms_conditions_url))
        activity.openCustomTab(url)
    }

    // endregion

    override fun invalidate() {
        // Both when blocks run on every call, so a successful plan load is rendered again on each
        // later state change. In one pass, a Success for plans turns loading off, and a Loading
        // purchase turns it back on afterwards.
        withState(planSelectionViewModel) { state ->
            if (state.isLoading) {
                renderLoading(true)
            }
            when (val billingPlansLoaded = state.plansLoaded) {
                is Success -> {
                    val results = billingPlansLoaded.invoke()
                    renderPlansLoaded(
                        productDetails = results.productDetails,
                        planDetails = results.planDetails ?: emptyList(),
                        purchases = results.purchases,
                        plansData = results.plansData,
                        shortFreeTrialDetails = results.shortFreeTrialDetails,
                        shortFreeTrialPlansData = results.shortFreeTrialPlansData
                    )
                }
                is Fail -> renderError(billingPlansLoaded.error)
                else -> {}
            }

            when (val planPurchased = state.planPurchased) {
                is Success -> renderPlanPurchase()
                is Loading -> renderLoading(true)
                is Fail -> renderError(planPurchased.error)
                else -> {}
            }
        }
    }

    companion object {
        /**
         * Replaces the container content with a new instance, using the same string as its tag and
         * back-stack name, and slide animations for both directions.
         */
        fun start(
            fragmentManager: FragmentManager
        ) {
            fragmentManager.beginTransaction()
                .setCustomAnimations(
                    R.anim.slide_in_right,
                    R.anim.slide_out_left,
                    R.anim.slide_in_left,
                    R.anim.slide_out_right
                )
                .replace(
                    R.id.fragment_container,
                    ExplorePlansFragment(),
                    "ExplorePlansFragment"
                )
                .addToBackStack("ExplorePlansFragment")
                .commit()
        }
    }
}
