package com.belvarex.weight.weightsettings.di

import javax.inject.Scope

/**
 * One instance per weight settings subcomponent.
 */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class WeightSettingScope
