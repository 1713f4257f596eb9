/*
 * Lists the override keys as constants, each carrying the string key code that getKeyCode returns.
 * Every code is the constant's name in lower case, so IA_LOCALE carries ia_locale and
 * IA_RETRY_INTERVAL_MILS carries ia_retry_interval_mils.
 */
package com.welvitix.interapp;

/**
 * The keys of the values InterAppOverrideConfig holds; each key code names its entry in the override map.
 */
public enum OVERRIDE {
    IA_AUTH_TOKEN("ia_auth_token"),
    IA_AUTH_USERTYPE("ia_auth_usertype"),
    IA_COMPONENT_APP_NAME("ia_component_app_name"),
    IA_DEBUG_BACKGROUND_PROCESS("ia_debug_background_process"),
    IA_FORCE_ERROR("ia_force_error"),
    IA_HOST_APPNAME("ia_host_appname"),
    IA_HOST_APPVERSION("ia_host_appversion"),
    IA_HOST_APP_DESCR("ia_host_app_descr"),
    IA_LOCALE("ia_locale"),
    IA_NAVIGATOR_NAME("ia_navigator_name"),
    IA_NETWORK_ERROR_MESSAGE("ia_network_error_message"),
    IA_ORGANIZATION_NAME("ia_organization_name"),
    IA_PASSWORD("ia_password"),
    IA_PROGRESS_DIALOG("ia_progress_dialog"),
    IA_RETRY_INTERVAL_MILS("ia_retry_interval_mils"),
    IA_RETRY_LOGIN_CANCEL("ia_retry_login_cancel"),
    IA_RETRY_LOGIN_ENABLED("ia_retry_login_enabled"),
    IA_RUNTIME_ENVIRONMENT("ia_runtime_environment"),
    IA_SERVICE_ERROR_MESSAGE("ia_service_error_message"),
    IA_UI_TESTING_PASSWORD("ia_ui_testing_password"),
    IA_USERNAME("ia_username"),
    IA_USER_IDENTIFIER("ia_user_identifier"),
    IA_USER_PROFILE("ia_user_profile"),
    IA_USER_PROFILE_ENABLED("ia_user_profile_enabled"),
    IA_USER_PROFILE_HAS_CHANGED("ia_user_profile_has_changed"),
    IA_USER_SERVICE_LEVEL("ia_user_service_level");

    /**
     * Set once per constant by the constructor and never changed afterwards.
     */
    private final String keyCode;

    OVERRIDE(String keyCode) {
        this.keyCode = keyCode;
    }

    /**
     * Differs from name() only in case, so this is the accessor to use wherever the lowercase
     * string is wanted.
     */
    public String getKeyCode() {
        return keyCode;
    }
}
