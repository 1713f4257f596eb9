package com.belvarex.networking

import android.content.Context
import android.content.res.Resources

import com.belvarex.locale.getResourcesForLocale

/**
 * Get [Resources] for a [Region].
 */
fun Context.getResourcesForRegion(region: Region = Region.Provider.currentRegion): Resources =
    getResourcesForLocale(locale = region.locale)
