package com.belvarex.growth.iaf.di

import javax.inject.Scope

/**
 * One instance per invite-a-friend component.
 */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class IafScope
