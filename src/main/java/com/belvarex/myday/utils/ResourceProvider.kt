/*
 * Loads strings and plurals from the Application's resources, so callers need no Context; the
 * format arguments are passed through unchanged.
 */
package com.belvarex.myday.utils

import android.app.Application
import androidx.annotation.PluralsRes
import androidx.annotation.StringRes

class ResourceProvider(private val application: Application) {

    fun getString(@StringRes id: Int): String = application.resources.getString(id)

    fun getString(@StringRes resId: Int, vararg varArgs: Any?): String =
        application.getString(resId, *varArgs)

    /**
     * quantity only picks the plural form, so a count that should also appear in the text must be
     * passed again in varArgs.
     */
    fun getQuantityString(@PluralsRes resId: Int, quantity: Int, vararg varArgs: Any?): String =
        application.resources.getQuantityString(resId, quantity, *varArgs)
}
