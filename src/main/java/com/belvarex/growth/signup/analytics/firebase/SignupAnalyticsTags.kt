package com.belvarex.growth.signup.analytics.firebase

/**
 * Page values are sent as page_name, Event pairs as key and value, and Attribute keys name the
 * attributes collected by AnalyticsHelper.
 */
class SignupAnalyticsTags {

    /**
     * Pages involved in the "Sign up" flow.
     */
    enum class Page(@JvmField val value: String) {
        INFO("sign_info"),
        INFO_VIDEO("sign_info_video"),
        PLANS("sign_plans"),
        REGISTRATION("sign_registration"),
        PAYMENT("sign_payment"),
        REVIEW("sign_review"),
        CONFIRMATION("sign_confirmation")
    }

    /**
     * Events involved in the "Sign up" flow.
     */
    enum class Event(val key: String, val value: String) {
        /**
         * createEvent adds this pair to every event.
         */
        SIGNUP("event_category", "app_signup"),
        /**
         * createEvent only uses this key; the page's own value replaces default_page.
         */
        PAGE_NAME("page_name", "default_page"),
        // For tracking when a video is played at the info screen.
        PLAY_VIDEO("event_action", "play_video"),
        // For tracking when "view meetings plan" on the plan sign up screen is pressed.
        VIEW_MEETING_PLAN("event_action", "view_meetings_plan")
    }

    /**
     * Attributes involved in the "Sign up" flow.
     */
    enum class Attribute(val key: String) {
        SIGNUP_PRODUCT_TYPE_ID("signup_product_type_id"),
        SIGNUP_PROGRAM_ID("signup_program_id"),
        SIGNUP_CHANNEL_ID("signup_channel_id"),
        SIGNUP_SPONSOR_ID("signup_sponsor_id"),
        SIGNUP_PROMOTION_ID("signup_promotion_id"),
        /**
         * Price charged today.
         */
        SIGNUP_AMOUNT("signup_amount"),
        SIGNUP_SUBSCRIPTION_LENGTH("signup_subscription_length"),
        /**
         * The key string spells "commmitment" with three m's; changing it would split the data
         * reported under this attribute.
         */
        SIGNUP_COMMITMENT_LENGTH("signup_commmitment_length"),
        SIGNUP_IS_SWITCHABLE("signup_is_switchable"),
        SIGNUP_MEMBER_COUNT_CYCLE("signup_member_count_cycle"),
        USER_UUID("user_uuid"),
        USER_NEWLY_REGISTERED("user_newly_registered"),
        USER_OPTIN("user_optin"),
        USER_UNSUBSCRIBE_URL("user_unsubscribe_url"),
        SIGNUP_PLAN_TOTAL("signup_plan_total"),
        SIGNUP_REFERENCE_NUMBER("signup_reference_number"),
        SIGNUP_UNIQUE_ID("signup_unique_id"),
    }

}
