package com.belvarex.foundation.di

import javax.inject.Scope

/**
 * Scope of a component that lives as long as the screen or service that builds it.
 */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class ActivityScope
