package com.belvarex.networking

import android.app.Application

/**
 * Must be set before application is read; an earlier read throws
 * UninitializedPropertyAccessException.
 */
internal lateinit var applicationInternal: Application

/**
 * The application the networking module was initialized with.
 */
val application: Application
    get() = applicationInternal
