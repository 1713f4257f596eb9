/*
 * Defines the three theme choices, each bound to a label string resource, with helpers that map
 * options to labels and parse stored names back into options.
 */
package com.belvarex.mobile.settings.ui

import android.content.Context
import androidx.annotation.StringRes
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.mobile.settings.R
import timber.log.Timber

enum class ThemeOption(@StringRes val userFriendlyName: Int) {
    SYSTEM(R.string.theme_option_system),
    LIGHT(R.string.theme_option_light),
    DARK(R.string.theme_option_dark);

    companion object {

        internal fun getOptionNameMap(context: Context) = values().associateWith { option ->
            `$InternalALPlugin`.getStringNoDefaultValue(context, option.userFriendlyName)
        }

        /**
         * valueOf is case-sensitive, so an input like "dark" logs an error and yields SYSTEM
         * instead of throwing.
         */
        internal fun from(name: String) = try {
            valueOf(name)
        } catch (ex: IllegalArgumentException) {
            Timber.e(ex, "Invalid enum name. Returning default value.")
            SYSTEM
        }
    }
}
