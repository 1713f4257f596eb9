package com.belvarex.e2etrackingflow.di

import javax.inject.Scope

/** The tracking flow graph's scope: one instance per [TrackingFlowComponent]. */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class ClassSingleton
