package com.belvarex.deviceid

import android.app.Application

// Holds the application so the other library classes can use it without needing a context parameter directly.

private lateinit var applicationInternal: Application

internal fun getApplication(): Application {
    // Throws UninitializedPropertyAccessException if read before the application is assigned.
    return applicationInternal
}
