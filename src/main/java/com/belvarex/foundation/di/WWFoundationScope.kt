package com.belvarex.foundation.di

import javax.inject.Scope

/**
 * One instance per [FoundationComponent].
 */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class WWFoundationScope
