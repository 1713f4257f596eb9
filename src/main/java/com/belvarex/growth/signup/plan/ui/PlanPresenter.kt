/*
 * Loads plan and rule data together when started, shows a loading state, then either renders the
 * plans or an error. Call start before onPlanSelected, because start reads the order details from
 * the navigator and the combined load fills the plan and rule fields. Selecting a plan rebuilds
 * the order details from those fields, records analytics and A/B attributes, and then navigates.
 * stop cancels any load that is still pending.
 */
package com.belvarex.growth.signup.plan.ui

import com.belvarex.foundation.auth.abtesting.ABTestingHelper
import com.belvarex.foundation.auth.abtesting.data.Attributes
import com.belvarex.foundation.auth.analytics.signup.SignupExperimentsPlanSelection
import com.belvarex.growth.common.model.Rule
import com.belvarex.growth.signup.SignupNavigator
import com.belvarex.growth.signup.analytics.firebase.AnalyticsHelper
import com.belvarex.growth.signup.common.model.OrderDetails
import com.belvarex.growth.signup.common.ui.util.PlanUtil
import com.belvarex.growth.signup.common.usecase.GetRule
import com.belvarex.growth.signup.plan.model.Csp
import com.belvarex.growth.signup.plan.model.Plan
import com.belvarex.growth.signup.plan.model.PlanData
import com.belvarex.growth.signup.plan.usecase.GetPlanData
import java.util.Locale
import rx.Observable
import rx.subscriptions.CompositeSubscription
import timber.log.Timber

class PlanPresenter(private val getPlan: GetPlanData,
                    private val getRule: GetRule,
                    private val planViewImpl: PlanContract.View,
                    private val locale: Locale,
                    private val analyticsHelper: AnalyticsHelper,
                    private val abTestingHelper: ABTestingHelper,
                    private val navigator: SignupNavigator)
    : PlanContract.Presenter {

    /**
     * All three are set only by start and the zipped load, so reading them before those finish
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var orderDetails: OrderDetails
    private lateinit var plan: Plan // Data retrieved from useCase call
    private lateinit var rule: Rule

    /**
     * Worked out once at construction from the current experiment, falling back to
     * CSP_CURRENT_DEFAULT; the same value drives the plan request and is stored in the order
     * details.
     */
    private val csp: Csp = NativeSignupPlanUtil.createCspOrReturnDefault(SignupExperimentsPlanSelection.currentTest(), CSP_CURRENT_DEFAULT)

    private val subscriptions = CompositeSubscription()

    private fun getPlans(csp: Csp): Observable<Plan> {
        // Wrapping the error with a source-specific message lets the single error log in
        // getPlansAndRules tell which request failed, while the original error stays as the cause.
        return getPlan.defer(GetPlanData.RequestValues.create(csp))
                .onErrorResumeNext { Observable.error(IllegalStateException("Error getting plans", it)) }
    }

    private fun getRules(): Observable<Rule> {
        return getRule.defer(GetRule.RequestValues.create())
                .onErrorResumeNext { Observable.error(IllegalStateException("Error getting rules", it)) }
    }

    override fun start() {
        // This snapshot is the base that updateOrderDetails copies and then overrides.
        orderDetails = navigator.orderDetailsSubject.value
        getPlansAndRules()
    }

    override fun stop() {
        // clear unsubscribes pending work but leaves the composite usable, so a later start can
        // add a new subscription.
        subscriptions.clear()
    }

    /**
     * When a plan is selected, updates the order details and navigates to account creation or login
     * @param programId of the chosen plan
     */
    override fun onPlanSelected(programId: Int) {
        // An unknown programId gives null, so nothing is updated, recorded or navigated.
        plan.data().getPlanData(programId)?.apply {
            // This runs before navigation so the next screen already receives the new order
            // details.
            updateOrderDetails(this)
            analyticsHelper.addPlanAttributes(plan, this)
            abTestingHelper.addAttribute(Attributes.PROGRAM_ID.value, programId.toString())
            abTestingHelper.addAttribute(Attributes.CSP.value, plan.data().csp())
            navigator.toCreateAccountFragmentOrLogin()
        }
    }

    private fun getPlansAndRules() {
        planViewImpl.showScreenLoading(true)
        // zip waits for one item from each source before storing both fields; an error from either
        // source skips onNext and goes to the error handler.
        val disposable = Observable.zip(getPlans(csp), getRules(),
                { plans, rules ->
                    plans?.let { this.plan = plans }
                    rules?.let { this.rule = rules }
                }
        ).subscribe({
            planViewImpl.showScreenLoading(false)
            // A response that arrives but reports no success still shows the plan error rather
            // than an empty screen.
            val success = (plan.success())
            if (success) {
                setupPlanViews(plan)
            } else {
                planViewImpl.showLoadingPlanError()
            }
        }, { e ->
            Timber.e(e, "Error getting rules and plans for locale")
            planViewImpl.showScreenLoading(false)
            planViewImpl.showLoadingPlanError()
        })

        subscriptions.add(disposable)
    }

    private fun setupPlanViews(plan: Plan) {
        val orderedPlans = NativeSignupPlanUtil.getOrderedPlanDataForVariation(plan.data().planData())
        val currentVariation = SignupExperimentsPlanSelection.currentTest().currentVariation

        // The carousel variation hands the whole ordered list to the view at once; every other
        // variation adds plans one by one with CTA, offer and legal text.
        if (currentVariation?.key == SignupExperimentsPlanSelection.PlanSelectionVariation.CAROUSEL_FULL_MIDDLE.variationKey) {
            planViewImpl.addPlans(orderedPlans)
        } else {
            orderedPlans.forEachIndexed { index, orderedPlan ->
                val programId = orderedPlan.first.programId()
                val tAndC = PlanUtil.formatTermsAndConditions(plan.data().product().name(), orderedPlan.first, locale)
                planViewImpl.addPlan(orderedPlan.first, orderedPlan.second)
                // The sales pitch may be null; when present it is lowercased before being shown as
                // the CTA.
                planViewImpl.setCta(programId, orderedPlan.first.salesPitch()?.lowercase())
                planViewImpl.setSpecialOffer(programId, orderedPlan.first.specialOffer())
                //Only display terms and conditions for the 1st element.
                if (index == 0 && !tAndC.isBlank()) {
                    planViewImpl.addLegalText(tAndC)
                }
            }
        }
    }

    private fun updateOrderDetails(orderedPlan: PlanData) {
        // The builder keeps the other existing fields and replaces only the product title, chosen
        // plan, csp and rule.
        orderDetails = orderDetails.toBuilder()
                .productTitle(plan.data().product().name())
                .planData(orderedPlan)
                .csp(csp)
                .rule(rule)
                .build()

        // Pass the updated order details along
        navigator.updateOrderDetails(orderDetails)
    }

    companion object {
        /**
         * Used whenever the current experiment yields no csp.
         */
        private val CSP_CURRENT_DEFAULT = CSP_ANNUAL_AND_MONTHLY_RENEWING
    }
}
