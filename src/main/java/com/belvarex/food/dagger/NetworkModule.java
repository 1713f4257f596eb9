/*
 * Each provideGson call builds a new Gson whose type adapters include those from
 * FoodGsonTypeAdapterFactory.
 */
package com.belvarex.food.dagger;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.belvarex.food.common.FoodGsonTypeAdapterFactory;

public class NetworkModule {
    protected Gson provideGson() {
        return new GsonBuilder().registerTypeAdapterFactory(FoodGsonTypeAdapterFactory.create())
                .create();
    }
}
