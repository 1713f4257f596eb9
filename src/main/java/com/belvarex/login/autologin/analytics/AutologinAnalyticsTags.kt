/*
 * Holds the fixed strings sent to analytics for the autologin flow: action names, the login
 * category, a yes/no label and page names.
 */
package com.belvarex.login.autologin.analytics

class AutologinAnalyticsTags {
    internal enum class Action(val action: String) {
        LOGIN_QR("log_in_qr_code"),
        QR_SCAN_ABLE("scan_allowed"),
        QR_SCANNED("qr_scanned"),
        AUTO_LOGIN("auto_login")
    }

    internal enum class Category(val category: String) {
        LOGIN("login")
    }

    internal enum class Label(val result: String) {
        YES("yes"),
        NO("no")
    }

    /**
     * Page names are colon-separated paths that tell the auto-login screen apart from the two QR
     * scan screens.
     */
    internal enum class Page(val page: String) {
        AUTOLOGIN("foundation:auth:autologin:auto_login"),
        AUTOLOGIN_QR_SCAN("foundation:auth:autologin:qr_code_scan"),
        AUTOLOGIN_DEEPLINK_QR_SCAN("foundation:auth:autologin:deep_link_qr_code_scan")
    }
}
