package com.belvarex.growth.signup.di

import javax.inject.Scope

/**
 * One instance per sign-up component.
 */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class Signup
