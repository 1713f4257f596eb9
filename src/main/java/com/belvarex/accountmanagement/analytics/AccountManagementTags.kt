/*
 * Defines the fixed analytics strings for account management and turns them into action events.
 * Each enum carries a lowercase string that is sent instead of the constant's name. The track
 * functions pair an action's string with one of three categories. They pass the event to Analytics
 * together with the caller's ScreenData, or, for account deletion, to an AnalyticsScreen.
 */
package com.belvarex.accountmanagement.analytics

import com.belvarex.analytics.Analytics
import com.belvarex.analytics.AnalyticsEvent
import com.belvarex.analytics.AnalyticsScreen
import com.belvarex.analytics.ScreenData

object AccountManagementTags {
    /**
     * Screen identifiers, where the constant name and the sent string can differ:
     * MANAGE_MY_ACCOUNT_FLOW is sent as "acct_mgmt_mainpage".
     */
    enum class Screen(val value: String) {
        ACCOUNT_DELETION("account_deletion"),
        ACCT_MGMT_EMAIL_UPDATE("acct_mgmt_email_update"),
        ACCT_MGMT_USERNAME_UPDATE("acct_mgmt_username_update"),
        ACCT_MGMT_ELEVATED_LOGIN("acct_mgmt_elevated_login"),
        MANAGE_MY_ACCOUNT_FLOW("acct_mgmt_mainpage"),
        ACCOUNT_INFO("acct_mgmt_account_info"),
        CONTACT_UPDATE("acct_mgmt_contact_update"),
        PASSWORD_UPDATE_SCREEN("acct_mgmt_password_update")
    }

    /**
     * Category strings are internal, so callers choose a category only by which track function
     * they call.
     */
    internal enum class Categories(val value: String) {
        ACCT_MGMT("acct_mgmt"),
        MANAGE_ACCOUNT("manage_account"),
        DELETE_ACCOUNT("delete_account")
    }

    /**
     * One action set serves three trackers, so the same constant can be reported under different
     * categories depending on the function used.
     */
    enum class Action(val value: String) {
        OPEN_SUPPORT("open_support"),
        EMAIL_UPDATE("email_update"),
        USERNAME_UPDATE("username_update"),
        CONTINUE("continue"),
        FORGOT_PASSWORD("forgot_password"),
        SEND_LINK("send_link"),
        ANONYMIZE_ACCOUNT("anonymize_account"),
        ACCOUNT("account"),
        BILLING("billing"),
        CANCEL_MY_MEMBERSHIP("cancel_my_membership"),
        DELETE_MY_ACCOUNT("delete_my_account"),
        PASSWORD_UPDATE("password_update")
    }

    /**
     * Actions for the account info screen, which trackAccountInfoAction reports under the
     * acct_mgmt category.
     */
    enum class AccountInfoAction(val value: String) {
        BACK("back"), EMAIL("email"), USERNAME("username"),
        PASSWORD("password"), CONTACT_NUMBER("contact_number")
    }

    enum class ContactNumberAction(val value: String) {
        CONTACT_NUMBER_UPDATE("contact_number_update")
    }

    fun trackAccountInfoAction(
        analytics: Analytics,
        action: AccountInfoAction,
        screenData: ScreenData.Immutable
    ) {
        analytics.track(
            AnalyticsEvent.Action(name = action.value, category = Categories.ACCT_MGMT.value),
            screenData = screenData
        )
    }

    fun trackContactNumberAction(
        analytics: Analytics,
        action: ContactNumberAction,
        screenData: ScreenData.Immutable
    ) {
        analytics.track(
            AnalyticsEvent.Action(name = action.value, category = Categories.ACCT_MGMT.value),
            screenData = screenData
        )
    }

    /**
     * Unlike the other trackers, this takes an AnalyticsScreen instead of ScreenData and reports
     * under the delete_account category.
     */
    fun trackAccountDeletionAction(analyticsScreen: AnalyticsScreen, action: Action) {
        analyticsScreen.track(
            AnalyticsEvent.Action(
                name = action.value,
                category = Categories.DELETE_ACCOUNT.value
            )
        )
    }

    /**
     * Reports an Action under acct_mgmt: SEND_LINK is sent with name "send_link" and category
     * "acct_mgmt".
     */
    internal fun trackAcctMgmtAction(
        analytics: Analytics,
        action: AccountManagementTags.Action,
        screenData: ScreenData.Immutable
    ) {
        analytics.track(
            event = acctMgmtAction(action), screenData = screenData
        )
    }

    private fun acctMgmtAction(action: AccountManagementTags.Action): AnalyticsEvent.Action =
        AnalyticsEvent.Action(
            name = action.value,
            category = Categories.ACCT_MGMT.value
        )

    /**
     * Same as trackAcctMgmtAction except for the category: BILLING here is sent with name
     * "billing" and category "manage_account".
     */
    internal fun trackManageAccountAction(
        analytics: Analytics,
        action: AccountManagementTags.Action,
        screenData: ScreenData.Immutable
    ) {
        analytics.track(
            event = acctManageAccount(action), screenData = screenData
        )
    }

    private fun acctManageAccount(action: AccountManagementTags.Action): AnalyticsEvent.Action =
        AnalyticsEvent.Action(
            name = action.value,
            category = Categories.MANAGE_ACCOUNT.value
        )
}
