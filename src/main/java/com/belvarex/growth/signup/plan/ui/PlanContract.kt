package com.belvarex.growth.signup.plan.ui

import com.belvarex.growth.signup.plan.model.PlanData

interface PlanContract {
    /**
     * MVP view specification for plan selection.
     */

    interface View {
        /**
         * Display a list of signup plans.
         */
        fun addPlans(planData: List<Pair<PlanData, NativeSignUpPlanCardViewFactory.PlanCardType>>)

        /**
         * Adds a single plan with its chosen card type.
         */
        fun addPlan(planData: PlanData, planCardType: NativeSignUpPlanCardViewFactory.PlanCardType)

        /**
         * Display loading screen when we have an async operation
         */
        fun showScreenLoading(loading: Boolean)

        /**
         * Display error message. If we have an operation that resulting in failure.
         */
        fun showLoadingPlanError()

        /**
         * Updates UI with server-side defined sales pitch text. Optional.
         */
        fun setSpecialOffer(programId: Int, specialOffer: String)

        /**
         * Updates UI with server-side defined cta text. Optional.
         */
        fun setCta(programId: Int, cta: String?)

        /**
         * Add legal text
         */
        fun addLegalText(legalText: String)
    }

    /**
     * Presenter specification for plan selection.
     */

    interface Presenter {
        /**
         * Start the presenter.
         */
        fun start()

        /**
         * Stop the presenter.
         */
        fun stop()

        /**
         * Callback method for when a plan is selected.
         */
        fun onPlanSelected(programId: Int)
    }
}
