/*
 * Maps each autologin failure kind to the string resource shown for it.
 */
package com.belvarex.login.autologin.ui

import com.belvarex.login.R

enum class AutologinError(val resource: Int) {
    GENERAL(R.string.autologin_error_general),
    QR_SCAN(R.string.autologin_error_qr_scan),
    USER(R.string.autologin_error_user_info)
}
