/*
 * Two privacy levels; getLocalizedName returns the private title for PRIVATE and the public title
 * for every other constant.
 */
package com.belvarex.community.preference.settings

import android.content.Context

import com.belvarex.community.R

enum class PrivacyOption {
    PUBLIC,
    PRIVATE;

    fun getLocalizedName(context: Context): String {
        return when (this) {
            PrivacyOption.PRIVATE -> context.getString(R.string.settings_privacy_private_title)
            else -> context.getString(R.string.settings_privacy_public_title)
        }
    }
}
