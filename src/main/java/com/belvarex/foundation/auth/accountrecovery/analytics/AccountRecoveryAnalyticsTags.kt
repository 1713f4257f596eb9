/*
 * Defines the fixed string tags used for account recovery analytics, split into nested enums for
 * pages, a category, screens and user actions. Each constant keeps its tag in value, separate from
 * the constant's own name. Nothing here records events; the object only holds constants.
 */
package com.belvarex.foundation.auth.accountrecovery.analytics

object AccountRecoveryAnalyticsTags {

    /**
     * Page tags are colon-separated paths that all start with growth:accountrecovery, unlike the
     * underscore style of the other enums.
     */
    enum class Page(val value: String) {
        ACCOUNT_RECOVERY_PAGE_CONFIRMATION("growth:accountrecovery:confirmation"),
        ACCOUNT_RECOVERY_PAGE_DEEP_LINK("growth:accountrecovery:deeplink"),
        ACCOUNT_RECOVERY_PAGE_ENTRY_POINT("growth:accountrecovery:entrypoint"),
        ACCOUNT_RECOVERY_PAGE_LINK_EXPIRED("growth:accountrecovery:linkexpired"),
        ACCOUNT_RECOVERY_PAGE_RESET_PASSWORD("growth:accountrecovery:resetpassword"),
        ACCOUNT_RECOVERY_PAGE_USERNAME_SELECT("growth:accountrecovery:usernameselect")
    }

    enum class Categories(val value: String) {
        LOGIN("login")
    }

    /**
     * Screen tags are lowercase with underscores; each value is its constant name lowercased.
     */
    enum class Screen(val value: String) {
        LOGIN_RECOVERY_ENTER7_CODE("login_recovery_enter7_code"),
        LOGIN_RECOVERY_CREATE_PASSWORD_PAGE("login_recovery_create_password_page"),
        LOGIN_RECOVER_USERNAME("login_recover_username"),
        LOGIN_RECOVER_PASSWORD("login_recover_password"),
        LOGIN_RECOVER_CONFIRMATION("login_recover_confirmation"),
        LOGIN_SELECT_USERNAME("login_select_username"),
        LOGIN_NEW_PASSWORD("login_new_password"),
        LOGIN_RESET_LINK_EXPIRED("login_reset_link_expired"),
        LOGIN_IDENTITY_CLEANUP("login_identity_cleanup")
    }

    /**
     * Action tags; forgot_password here carries the same string as a magic link action in
     * MagicLinkTags.
     */
    enum class Action(val value: String) {
        RECOVER_USERNAME("recover_username"),
        RECOVER_PASSWORD("recover_password"),
        TRY_AGAIN("try_again"),
        BACK_TO_LOGIN("back_to_login"),
        RESET_PASSWORD_ACTIVE("reset_password_active"),
        USERNAMES_WITHOUT_SUBSCRIPTIONS("usernames_without_subscriptions"),
        RESET_PASSWORD_INACTIVE("reset_password_inactive"),
        CHANGE_PASSWORD("change_password"),
        HIDE_ICON("hide_icon"),
        REQUEST_AGAIN("request_again"),
        RECOVER_ACCOUNT("recover_account"),
        OTHER_ACCOUNTS("other_accounts"),
        FORGOT_PASSWORD("forgot_password")
    }

}
