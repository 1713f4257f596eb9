package com.belvarex.foundation.ui

import android.content.Context
import android.view.View

/**
 * An interface for providing a custom app bar for a Fragment.
 */
interface HasAppBarLayout {
    /**
     * Returns a relevant app bar view.
     */
    fun getAppBarLayout(context: Context): View
}
