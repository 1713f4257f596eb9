/*
 * Maps a user to an entitlement by purchase platform, checking Android purchase before iOS and
 * otherwise falling back to web.
 */
package com.belvarex.accountmanagement

import com.belvarex.accountmanagement.manageaccount.ui.Entitlement
import com.belvarex.foundation.auth.user.model.User

fun User.getEntitlement(): Entitlement {
    return when {
        isAndroidIap -> Entitlement.Android()
        isIOSIap -> Entitlement.IOS()
        else -> Entitlement.Web()
    }
}
