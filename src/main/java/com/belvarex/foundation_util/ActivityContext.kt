package com.belvarex.foundation_util

import android.app.Activity
import android.content.Context

/**
 * The activity as the context its screens hand on.
 */
val Activity.context: Context
    get() = this
