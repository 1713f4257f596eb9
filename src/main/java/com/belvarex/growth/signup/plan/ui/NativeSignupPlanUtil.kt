/*
 * Decides how the signup plan screen lays out and orders its plans, driven by the current
 * plan-selection A/B test variation. Layout and ordering both read that variation, so only the
 * carousel variation gets the carousel layout and the middle ordering. Plans are sorted by the
 * number leading their label, then reversed or rearranged, then paired with a card type for the
 * adapter. It also reads a CSP override from an experiment and turns HTML legal links into custom
 * web view spans.
 */
package com.belvarex.growth.signup.plan.ui

import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.style.URLSpan
import com.belvarex.foundation.auth.abtesting.common.ABTestingExperiment
import com.belvarex.foundation.auth.analytics.signup.SignupExperimentsPlanSelection.PlanSelectionVariables.CSP
import com.belvarex.foundation.auth.analytics.signup.SignupExperimentsPlanSelection.PlanSelectionVariation
import com.belvarex.foundation.auth.analytics.signup.SignupExperimentsPlanSelection.PlanSelectionVariation.*
import com.belvarex.foundation.auth.analytics.signup.SignupExperimentsPlanSelection.currentTest
import com.belvarex.foundation.util.span.CustomWebViewUrlSpan
import com.belvarex.growth.R
import com.belvarex.growth.signup.plan.model.Csp
import com.belvarex.growth.signup.plan.model.PlanData

object NativeSignupPlanUtil {

    fun getPlanSelectionLayoutId(): Int {
        val currentVariation = currentTest().currentVariation
        // A null variation falls through to the stacked layout, matching the default ordering
        // below.
        return if (currentVariation?.key == CAROUSEL_FULL_MIDDLE.variationKey)
            R.layout.native_signup_carousel_plan_selection
        else
            R.layout.native_signup_stacked_plan_selection
    }

    fun createCspOrReturnDefault(experiment: ABTestingExperiment, default: Csp): Csp {
        // Only when the variable is present, not blank and parsed does the inner return exit with
        // that Csp; otherwise the default is returned.
        experiment.getVariable(CSP)
                ?.takeIf { it.isNotBlank() }
                ?.let { variable -> Csp.from(variable) }
                ?.let { csp -> return csp }
        return default
    }

    fun getOrderedPlanDataForVariation(planData: List<PlanData>): List<Pair<PlanData, NativeSignUpPlanCardViewFactory.PlanCardType>> {
        val currentVariationKey = currentTest().currentVariation?.key
        val planCardTypes = when (currentVariationKey) {
            STACKED_COLLAPSIBLE_CLOSED_OPEN_DESC.variationKey -> {
                getPlanDataDesc(planData, STACKED_COLLAPSIBLE_CLOSED_OPEN_DESC)
            }
            STACKED_COLLAPSIBLE_CLOSED_DESC.variationKey -> {
                getPlanDataDesc(planData, STACKED_COLLAPSIBLE_CLOSED_DESC)
            }
            STACKED_FULL_ASC.variationKey -> {
                getPlanDataAsc(planData, STACKED_FULL_ASC)
            }
            STACKED_FULL_DESC.variationKey -> {
                getPlanDataDesc(planData, STACKED_FULL_DESC)
            }
            CAROUSEL_FULL_MIDDLE.variationKey -> {
                getPlanDataMiddle(planData, CAROUSEL_FULL_MIDDLE)
            }
            else -> {
                // Unknown or missing keys get the descending, all-collapsed ordering.
                getPlanDataDesc(planData, STACKED_COLLAPSIBLE_CLOSED_DESC)
            }
        }
        return planCardTypes
    }

    /**
     * This converts url spans to Custom Webview spans.
     */
    fun getCustomWebViewSpannableText(legalText: String): SpannableString {
        // Html.fromHtml parses the legal text, and copying it into a SpannableString lets its
        // spans be replaced.
        val stringWithUrls = SpannableString(Html.fromHtml(legalText))
        stringWithUrls.getSpans(0, stringWithUrls.length, URLSpan::class.java)
                .forEach {
                    val start = stringWithUrls.getSpanStart(it)
                    val end = stringWithUrls.getSpanEnd(it)
                    val url = it.url
                    // The old span is removed before the new one is set over the same start and
                    // end, so each link keeps one span and its original url.
                    stringWithUrls.removeSpan(it)
                    stringWithUrls.setSpan(
                            CustomWebViewUrlSpan(url),
                            start,
                            end,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
        return stringWithUrls
    }

    /**
     * Descending is the ascending sort reversed, so plans whose label has no leading number end up
     * last.
     */
    private fun getPlanDataDesc(planData: List<PlanData>, variation: PlanSelectionVariation) = planData
            .sortByPlanLength().reversed().getVariation(variation)

    private fun getPlanDataAsc(planData: List<PlanData>, variation: PlanSelectionVariation) = planData
            .sortByPlanLength().getVariation(variation)

    private fun getPlanDataMiddle(planData: List<PlanData>, variation: PlanSelectionVariation): List<Pair<PlanData, NativeSignUpPlanCardViewFactory.PlanCardType>> {
        return planData.sortByPlanLength()
                .toMutableList()
                .apply {
                    // The best value index is taken from the sorted list, so it points at the
                    // same plan that is moved.
                    getBestValuePlan()?.let { bestValuePlanIndex ->
                        val indexToSwap = if (size == 3) 1 else 0
                        // Example: sorted plans of 1, 6 and 12 months with a pitch only on the
                        // 12-month plan give index 2. It is removed and reinserted at 1, giving 1,
                        // 12, 6. Any other size moves it to the front.
                        swapElement(bestValuePlanIndex, indexToSwap)
                    }
                }.getVariation(variation)
    }

    private fun List<PlanData>.getBestValuePlan(): Int? {
        // Returns the index of the last plan with a non-null sales pitch, or null when none has
        // one.
        return this.mapIndexed { index, plan -> if (plan.salesPitch() != null) index else null }.lastOrNull { it != null }
    }

    private fun List<PlanData>.sortByPlanLength(): List<PlanData> {
        // Sorting uses the leading digits of the label, so "12 months" sorts as 12; a label
        // without leading digits gives null, which sortedBy puts first.
        return sortedBy { plan ->
            plan.label().takeWhile { it.isDigit() }.toIntOrNull()
        }
    }

    private fun <T> MutableList<T>.swapElement(indexItemToSwap: Int, indexOfItemToBeReplaced: Int) = apply {
        // Moves rather than exchanges: removal shifts later items left, then insertion at the
        // target shifts items right.
        add(indexOfItemToBeReplaced, removeAt(indexItemToSwap))
    }


    /**
     * The when must cover every variation, so adding a variation needs a branch here.
     */
    private fun List<PlanData>.getVariation(variation: PlanSelectionVariation) = mapIndexed { index, plan ->
        val cardType = when (variation) {
            STACKED_COLLAPSIBLE_CLOSED_OPEN_DESC -> {
                // Only the best-value plan, the last with a sales pitch in this already ordered
                // list, starts open; the index is recomputed for each item.
                if (this@getVariation.getBestValuePlan() == index) {
                    NativeSignUpPlanCardViewFactory.PlanCardType.COLLAPSIBLE_CARD_OPEN
                } else {
                    NativeSignUpPlanCardViewFactory.PlanCardType.COLLAPSIBLE_CARD_CLOSED
                }

            }
            STACKED_COLLAPSIBLE_CLOSED_DESC -> {
                NativeSignUpPlanCardViewFactory.PlanCardType.COLLAPSIBLE_CARD_CLOSED
            }
            STACKED_FULL_ASC -> {
                NativeSignUpPlanCardViewFactory.PlanCardType.FULL_CARD
            }
            STACKED_FULL_DESC -> {
                NativeSignUpPlanCardViewFactory.PlanCardType.FULL_CARD
            }
            CAROUSEL_FULL_MIDDLE -> {
                NativeSignUpPlanCardViewFactory.PlanCardType.FULL_CARD
            }
        }
        Pair(plan, cardType)
    }

}
