/*
 * Builds terms-and-conditions text for a plan. The disclaimer and promo content items are joined
 * with a line break and stripped of formatting. Placeholder tokens are then replaced with the
 * product title, plan label, billing duration and formatted prices. Price text comes from
 * CurrencyUtil.formatNumberWithCurrency and is quoted before being used as a regex replacement.
 */
package com.belvarex.growth.signup.common.ui.util

import com.belvarex.growth.common.appendLineBreak
import com.belvarex.growth.common.stripFormatting
import com.belvarex.growth.signup.plan.model.DrupalItem
import com.belvarex.growth.signup.plan.model.PlanData
import java.util.Locale
import java.util.regex.Matcher

object PlanUtil {
    @JvmStatic
    fun formatTermsAndConditions(productTitle: String?, planData: PlanData, locale: Locale): String {
        val drupalBuilder = StringBuilder()
        appendDrupalItem(drupalBuilder, planData.disclaimer())
        appendDrupalItem(drupalBuilder, planData.promoContent())

        val rawRCDrupal = drupalBuilder.toString()
        val strippedDrupal = rawRCDrupal.stripFormatting()
        return processReplacementVariables(strippedDrupal, productTitle, planData, locale)
    }

    /**
     * Returns null and appends nothing for a null item. A line break is added only when text is
     * already present, so it separates items and never leads. filtered_html and full_html items
     * use value(), and every other format uses safeValue().
     */
    private fun appendDrupalItem(drupalBuilder: StringBuilder, drupalItem: DrupalItem?): StringBuilder? {
        drupalItem?.let {
            if (drupalBuilder.isNotEmpty()) {
                drupalBuilder.appendLineBreak()
            }

            when (drupalItem.format()) {
                "filtered_html", "full_html" -> drupalBuilder.append(drupalItem.value())
                else -> drupalBuilder.append(drupalItem.safeValue())
            }

            return drupalBuilder

        } ?: return null
    }

    private fun processReplacementVariables(original: String, productTitle: String?, planData: PlanData, locale: Locale): String {
        //Programmatically replace text variables for terms and condition text
        var tacText = original

        // With a null product title, the [productTitle] token stays in the text.
        productTitle?.let { tacText = tacText.replace("\\[productTitle]".toRegex(), Matcher.quoteReplacement(productTitle)) }
        tacText = tacText.replace("\\[programTitle]".toRegex(), Matcher.quoteReplacement(planData.label()))
        // Regex replacements treat $ and backslash in the replacement as special, so the title,
        // label and prices are quoted.
        tacText = tacText.replace("\\[billingTerm]".toRegex(), planData.cspDuration().toString())

        if (tacText.contains("[totalPrice]")) {
            //Only format string if [totalPrice] key is included
            tacText = tacText.replace("\\[totalPrice]".toRegex(), getFormattedPrice(planData.planTotal().price().toFloat(), planData.currency(), locale))
        }

        // newProgram() may be null; the price passed on is then null, and CurrencyUtil writes it
        // as the text null next to the currency.
        if (tacText.contains("[RbTotalPrice]")) {
            tacText = tacText.replace("\\[RbTotalPrice]".toRegex(), getFormattedPrice(planData.newProgram()?.netSubtotalAmount(), planData.currency(), locale))
        }

        return tacText
    }

    private fun getFormattedPrice(price: Float?, currency: String, locale: Locale): String {
        //Quote the replacement so currency symbols such as $ are inserted literally
        return Matcher.quoteReplacement(CurrencyUtil.formatNumberWithCurrency(price, currency, locale))
    }
}
