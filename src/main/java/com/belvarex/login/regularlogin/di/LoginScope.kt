package com.belvarex.login.regularlogin.di

import javax.inject.Scope

/**
 * One instance per login component.
 */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class LoginScope
