/*
 * Context helpers: one looks up a plural string for a count through the plugin, the other launches
 * the custom web view activity for a URL.
 */
package com.belvarex.mole.blocks.util

import android.content.Context
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.analytics.Gruid
import com.belvarex.foundation.ui.activity.CustomWebViewActivity

@Suppress("NOTHING_TO_INLINE")
public inline fun Context.getQuantityString(
    pluralResId: Int,
    numberOfItems: Int,
): String = `$InternalALPlugin`.getQuantityStringNoDefaultValue(resources, pluralResId, numberOfItems, numberOfItems)

/**
 * A null title becomes an empty string for the intent, and whether the title is null or empty is
 * passed as its own flag.
 */
public fun Context.openWebView(title: String?, url: String, detailGruid: Gruid? = null) {
    startActivity(
        CustomWebViewActivity.getIntent(
            this, url, title ?: "", true, false, "article", detailGruid,
            title.isNullOrEmpty(), false,
        ),
    )
}
