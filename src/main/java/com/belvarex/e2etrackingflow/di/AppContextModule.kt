/*
 * Exposes the Application as the singleton Context binding, so any class injecting Context
 * receives the application itself.
 */
package com.belvarex.e2etrackingflow.di

import android.app.Application
import android.content.Context
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class AppContextModule {
    @Provides
    @Singleton
    @JvmName("appContext\$_e2etrackingflow")
    internal fun appContext(application: Application): Context = application
}
