package com.belvarex.e2etrackingflow.di

import javax.inject.Scope

/** A scope for bindings of the tracking flow graph that each screen's class holds on to. */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class ClassScoped
