package com.belvarex.achievements.di

import javax.inject.Scope

/**
 * One instance per achievements component.
 */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class PerApp
