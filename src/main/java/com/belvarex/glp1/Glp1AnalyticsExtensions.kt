/*
 * Composable getter for the app's Analytics that falls back to Analytics.Empty when the
 * appComponent lookup from LocalContext throws ClassCastException.
 */
@file:JvmName("Glp1AnalyticsKt")

package com.belvarex.glp1

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import com.belvarex.analytics.Analytics
import com.belvarex.foundation.appComponent

public val analytics: Analytics
    @Composable
    get() {
        val context = LocalContext.current
        return try {
            context.appComponent.analytics()
        } catch (e: ClassCastException) {
            Analytics.Empty
        }
    }
