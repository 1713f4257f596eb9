package com.belvarex.analytics_amplitude

import javax.inject.Scope

/**
 * One instance per [AmplitudeAnalyticsComponent].
 */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class AmplitudeAnalyticsScope
