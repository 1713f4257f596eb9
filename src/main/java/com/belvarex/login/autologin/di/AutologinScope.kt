package com.belvarex.login.autologin.di

import javax.inject.Scope

/**
 * One instance per autologin component.
 */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class AutologinScope
