/*
 * Supplies an Intent that opens the secondary page from an origin Context; path and title default
 * to null.
 */
package com.belvarex.space.contenthub.landing.ui

import android.content.Context
import android.content.Intent

interface ContentHubSecondaryPageIntentBuilder {
    fun getIntent(
        origin: Context,
        path: String? = null,
        title: String? = null
    ): Intent
}
