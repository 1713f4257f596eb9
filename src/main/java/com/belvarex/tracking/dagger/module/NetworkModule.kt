/*
 * Supplies a plain Moshi, with no custom adapters, for injection.
 */
package com.belvarex.tracking.dagger.module

import com.squareup.moshi.Moshi
import dagger.Module
import dagger.Provides

@Module
class NetworkModule {

  @Provides
  fun provideMoshi(): Moshi = Moshi.Builder().build()
}
