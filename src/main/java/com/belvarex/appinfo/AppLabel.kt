/*
 * Defines a label resolved on demand for a locale; ApplicationInfo.label wraps the info in
 * AppLabelImpl.
 */
package com.belvarex.appinfo

import android.app.Application
import android.content.pm.ApplicationInfo
import java.util.Locale

interface AppLabel {
    fun get(app: Application, locale: Locale): String
}

internal val ApplicationInfo.label: AppLabel
    get() = AppLabelImpl(this)
