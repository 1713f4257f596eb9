package com.belvarex.systemsettings

import android.app.Application

/**
 * Reading application before this is assigned throws UninitializedPropertyAccessException.
 */
private lateinit var applicationInternal: Application

internal val application: Application
    get() = applicationInternal
