/*
 * Builds a Gson with ActivityGsonAdapterFactory registered, so that factory's adapters handle any
 * type it recognizes.
 */
package com.belvarex.activity.di;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class NetworkModule {
   Gson provideGson() {
        return new GsonBuilder()
                .registerTypeAdapterFactory(ActivityGsonAdapterFactory.create())
                .create();
    }
}
