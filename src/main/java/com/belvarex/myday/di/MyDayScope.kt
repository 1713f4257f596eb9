package com.belvarex.myday.di

import javax.inject.Scope

/**
 * The scope of the bindings that live as long as the My Day component (written from its users: the
 * component, its module and MyDaySingleton).
 */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class MyDayScope
