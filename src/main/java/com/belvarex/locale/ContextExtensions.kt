/*
 * Builds Resources bound to a single chosen Locale while leaving the calling Context's own
 * configuration unchanged. Each path copies an existing Configuration, replaces its locale list
 * with the one given locale, and then resolves Resources from that copy, either through the
 * package manager or through createConfigurationContext.
 */
package com.belvarex.locale

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build
import android.os.LocaleList

import java.util.Locale

/**
 * Returns Resources modified with the provided [locale] without side effects.
 */
fun Context.getResourcesForLocale(locale: Locale): Resources =
    resources.withLocale(context = this, locale = locale)

/**
 * Retrieves the resources for the given [ApplicationInfo] and [Locale].
 */
@Suppress(names = ["DEPRECATION"])
fun Context.getResourcesForApplication(appInfo: ApplicationInfo, locale: Locale): Resources =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        // From API 31 the package manager accepts the locale-adjusted configuration directly, so
        // no extra context is created.
        packageManager.getResourcesForApplication(
            appInfo,
            resources.getConfigurationForLocale(locale)
        )
    } else {
        // Below API 31 the resources load first and are then re-resolved through a configuration
        // context of this Context.
        packageManager.getResourcesForApplication(appInfo)
            .withLocale(context = this, locale = locale)
    }

/**
 * The copy constructor keeps the receiver's configuration untouched.
 */
fun Resources.getConfigurationForLocale(locale: Locale): Configuration =
    Configuration(configuration).apply {
        // Any fallback locales in the original list are dropped.
        setLocales(LocaleList(locale))
    }

fun Resources.withLocale(context: Context, locale: Locale): Resources =
    context.createConfigurationContext(getConfigurationForLocale(locale))
        .resources
