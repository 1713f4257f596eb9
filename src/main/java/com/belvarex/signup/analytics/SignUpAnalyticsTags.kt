/*
 * Holds the fixed strings for sign-up analytics: action names, ecommerce parameter keys, the event
 * category and page names, each carried in value.
 */
package com.belvarex.signup.analytics

object SignUpAnalyticsTags {

    /**
     * Callers send value rather than the enum name, so renaming a constant keeps reported events
     * unchanged while editing a value string changes them.
     */
    internal enum class Action(val value: String) {
        SIGNUP_NEW_ACCOUNT_SHOW_INFO(value = "show_info"),
        SIGNUP_ASSESSMENT_EMAIL_OVERRIDE(value = "assessment_email_override"),
        PRODUCT_TAB(value = "product_tab"),
        CAROUSEL_HORIZ_SCROLL(value = "carousel_horiz_scroll"),
        SCROLL(value = "scroll"),
        PLAN_SELECT(value = "plan_select"),
        SAVE_OFFER_CONTINUE(value = "save_offer_continue"),
        BACK_FROM_PRICING_SCREEN(value = "back_from_pricing_screen"),
        BACK_FROM_SIGNUP(value = "back_from_signup"),
        PRIVACY_LINK(value = "privacy_link"),
    }

    internal enum class Ecommerce(val value: String) {
        /**
         * Keys added to the params of the checkout and purchase events.
         */
        SIGN_UP_PROGRAM_ID(value = "signup_program_id"),
        SIGNUP_BG_ID(value = "signup_bg_id"),
        SIGNUP_SKU_ID(value = "signup_sku_id"),
    }

    internal enum class Categories(val value: String) {
        SIGN_UP(value = "signup"),
    }

    internal enum class Page(val value: String) {
        SIGNUP_PLANS(value="signup_plans"),
        SIGN_UP_PAGE_PURCHASE_ACK(value = "signup_purchaseack"),
        SIGN_UP_REGISTRATION(value = "signup_registration"),
    }
}
