/*
 * Bundles one coachmark's three string resource ids: title, body message and call-to-action.
 */
package com.belvarex.e2etrackingflow.plugin

import androidx.annotation.StringRes

class E2ETutorialText(
    @StringRes
    val title: Int,
    @StringRes
    val message: Int,
    @StringRes
    val cta: Int
)
