/*
 * Parcelable platform entitlements, each exposing a path-like suffix that IOS and Android override
 * with their own defaults.
 */
package com.belvarex.accountmanagement.manageaccount.ui

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class Entitlement(open val suffix: String = "") : Parcelable {
    @Parcelize
    class IOS(
        override val suffix: String = "message/ios",
    ) : Entitlement()

    @Parcelize
    class Android(
        override val suffix: String = "message/android",
    ) : Entitlement()

    /**
     * Web overrides nothing, so its suffix is the base default.
     */
    @Parcelize
    class Web : Entitlement()
}
