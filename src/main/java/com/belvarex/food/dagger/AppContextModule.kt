/*
 * Binds the Application as Context, and JvmName sets the JVM name that internal would otherwise
 * mangle.
 */
package com.belvarex.food.dagger

import android.app.Application
import android.content.Context
import dagger.Module
import dagger.Provides

@Module
class AppContextModule {
    @Provides
    @JvmName("appContext\$_food")
    internal fun appContext(application: Application): Context = application
}
