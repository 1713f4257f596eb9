/*
 * Turns a list of subscription offers into display items for a plan picker.
 * createSubscriptionItems is the entry point. For each offer it parses the ISO 8601 billing period
 * with Joda-Time, turns it into a month count, and uses the other helpers to pick string resource
 * ids for period length, billing frequency and free-trial text. Savings are a percentage below
 * paying minPlanPrice every month, and the last offer's price decides which items start selected.
 * The object holds no state, so its functions can be called in any order.
 */
package com.belvarex.signup.exploreplans.domain

import com.android.billingclient.api.ProductDetails
import com.belvarex.iapbilling.domain.BillingSubscriptionHelper
import com.belvarex.signup.R
import com.belvarex.signup.exploreplans.model.SubscriptionItem
import kotlin.math.roundToInt
import org.joda.time.Period

internal object ExplorePlansUseCase {
    fun createSubscriptionItems(
        list: List<ProductDetails.SubscriptionOfferDetails>,
        minPlanPrice: Long
    ): List<SubscriptionItem> {
        // Savings for every offer. For example, a P1Y offer of 100,000,000 micros with
        // minPlanPrice 10,000,000 gives 17, and a P1M offer priced at minPlanPrice gives 0.
        val savings = list.map { product -> calculateSaving(product, minPlanPrice) }
        val usedSavings = savings.filter { saving -> saving != 0 }
        // The smallest non-zero saving is shared by all items as minimumSave. It is null when
        // every offer saves 0.
        val saving = usedSavings.minByOrNull { saving -> saving }
        // list.last() throws NoSuchElementException on an empty list, so callers must pass at
        // least one offer. The last offer's price in micros becomes maximumPrice for every item.
        val annualTotal = BillingSubscriptionHelper.getOfferPricing(list.last()).priceAmountMicros
        return list.mapIndexed { index, product ->
            val subscriptionPeriod = Period.parse(BillingSubscriptionHelper.getOfferPricing(product).billingPeriod)
            val subscriptionMonths = getSubscriptionMonths(subscriptionPeriod)
            val freeTrialPeriod = BillingSubscriptionHelper.getFreeTrialPeriod(product)
            val textFreeTrialPeriod = when {
                /* A plan without a free trial only gets the free trial text when some other plan
                 in the list has a free trial; otherwise the text stays null. */
                freeTrialPeriod == "0" -> {
                    val freeTrialProductExists =
                        list.firstOrNull { other -> BillingSubscriptionHelper.getFreeTrialPeriod(other) != "0" }
                            ?.let { other -> BillingSubscriptionHelper.getFreeTrialPeriod(other) != "0" }
                            ?: false
                    when (freeTrialProductExists) {
                        // Here freeTrialPeriod is "0", so getFreeTrialText returns the
                        // no-free-trial string, not the trial one.
                        true -> freeTrialPeriod.getFreeTrialText()
                        else -> null
                    }
                }
                else -> freeTrialPeriod.getFreeTrialText()
            }
            SubscriptionItem(
                list = list,
                index = index,
                offerDetails = product,
                minimumSave = saving,
                maximumPrice = annualTotal,
                subscriptionLengthText = getSubscriptionText(subscriptionMonths),
                subscriptionLength = subscriptionMonths,
                freeTrialText = textFreeTrialPeriod,
                freeTrialLength = freeTrialPeriod,
                price = BillingSubscriptionHelper.getOfferPricing(product).formattedPrice,
                billingPeriod = getBillFrequency(subscriptionMonths, subscriptionPeriod.months == 0),
                savingPercent = calculateSaving(product, minPlanPrice),
                selected = BillingSubscriptionHelper.getOfferPricing(product).priceAmountMicros == annualTotal
            )
        }
    }

    // Percentage saved against paying the minimum monthly price for every month of the plan's period.
    private fun calculateSaving(
        offerDetails: ProductDetails.SubscriptionOfferDetails?,
        minPlanPrice: Long
    ): Int {
        // Worked case: P1Y at 100,000,000 micros with minPlanPrice 10,000,000 gives totalPrice
        // 120,000,000, a ratio of 0.833, a percentage of 83 and a returned saving of 17.
        val planPrice = offerDetails?.let { BillingSubscriptionHelper.getOfferPricing(it) }?.priceAmountMicros?.toDouble()
        val totalPrice = getPeriodInMonths(offerDetails?.let { BillingSubscriptionHelper.getOfferPricing(it) }?.billingPeriod) * minPlanPrice
        val percentage =
            planPrice?.let { ((planPrice / totalPrice) * 100).roundToInt() }
        return 100 - (percentage ?: 0)
    }

    // A period without months is counted as a full year.
    private fun getPeriodInMonths(
        billingPeriod: String?
    ): Int {
        val period = Period.parse(billingPeriod)
        // P3M gives 3 and P1Y gives 12. Any period whose months field is zero, including week-only
        // or day-only periods, also gives 12.
        return period?.let { if (period.months == 0) 12 else period.months } ?: 0
    }

    fun getSubscriptionMonths(subscriptionPeriod: Period): Int {
        // Works like getPeriodInMonths but on an already parsed Period: P6M gives 6 and P1Y gives
        // 12.
        return if (subscriptionPeriod.months != 0) subscriptionPeriod.months else 12
    }

    fun getSubscriptionText(months: Int): Int {
        return when {
            // Only counts above 1 use the plural resource, so 1, zero and negative counts take the
            // singular one.
            months > 1 -> R.string.explore_plans_subscription_period_months
            else -> R.string.explore_plans_subscription_period_month
        }
    }

    private fun String.getFreeTrialText(): Int {
        return when {
            // toInt() throws NumberFormatException when the text is not a plain integer. Any
            // non-zero count selects the trial text.
            this.toInt() == 0 -> R.string.explore_plans_no_free_trial_period
            else -> R.string.explore_plans_free_trial_period
        }
    }

    fun getBillFrequency(
        subscriptionPeriod: Int,
        isSubscriptionInYears: Boolean
    ): Int {
        return when {
            // The yearly flag is checked before the month count, so a P1Y period reports yearly
            // even though its count is 12.
            isSubscriptionInYears -> R.string.explore_plans_bill_frequency_billed_yearly
            // A count of 1 gives the monthly resource, and so does any count other than 3 and 6.
            subscriptionPeriod == 1 -> R.string.explore_plans_bill_frequency_billed_monthly
            subscriptionPeriod == 3 -> R.string.explore_plans_bill_frequency_billed_quarterly
            subscriptionPeriod == 6 -> R.string.explore_plans_bill_frequency_billed_twice_annually
            else -> R.string.explore_plans_bill_frequency_billed_monthly
        }
    }
}
