/*
 * Stores the coaching user phone in temporary preferences under a fixed key, using a fresh
 * TempPreferencesManager per call.
 */
package com.belvarex.crm.experts.utils

import android.content.Context

import com.belvarex.foundation.manager.TempPreferencesManager

object Utils {

    private fun getTempPreferencesManager(context: Context) = TempPreferencesManager(context)

    fun setUserPhone(context: Context, phone: String?) {
        getTempPreferencesManager(context).putString("coaching_user_phone_key", phone)
    }
}
